/*
 * Chooses the card prompt for a transaction and starts card reads on a separate thread. selectCvm
 * turns the swipe-only flag, transaction type, amount and contactless flag into a display state
 * and prompt text. The two start methods null-check their inputs, wrap every argument in a
 * Function0 action and hand it to O_2.startThread. startGetCard is also where CardOutputHandler
 * re-enters for its retry.
 */
package app.payment7;

import app.emv.CardReaderType;
import app.emv.DisplayState;

import app.payment2.PaymentImplementation;

import app.payment6.MenuSelectionHandler;

import app.pos.dao.ParamDao;

import androidx.room.O_2;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

public abstract class CardFlow {
   /**
    * The checks run in a fixed order: swipe-only first, then a NONE transaction type, then the
    * amount and contactless test. For example, swipeOnly false, type CREDIT, amount 5000 and
    * ctlsEnabled true gives APPROACH_INSERT_PASS_CARD with the approach text.
    */
   public static final Pair selectCvm(TransactionParams transactionParams, boolean swipeOnly, CardReaderType cardType, boolean ctlsEnabled) {
      Log.e("CVM", "Ctls enable: " + ctlsEnabled);
      Object outputText;
      Object requestedState;
      if (swipeOnly) {
         Log.e("CVM", "1");
         requestedState = DisplayState.PASS_CARD;
         outputText = "Passe o cartão";
         return new Pair(requestedState, outputText);
      } else {
         requestedState = DisplayState.INSERT_PASS_CARD;
         if (transactionParams.getType() == TypeTransaction.NONE) {
            Log.e("CVM", "3");
            requestedState = DisplayState.INSERT_PASS_CARD;
            outputText = "Insira ou passe o cartão";
            return new Pair(requestedState, outputText);
         } else {
            Log.e("CVM", "4");
            requestedState = DisplayState.APPROACH_INSERT_PASS_CARD;
            Log.e("CVM", "5");
            // The approach wording needs both conditions. With ctlsEnabled false, or an amount
            // above 4294967295, the text falls back to insert-or-swipe, but the state set just
            // above stays APPROACH_INSERT_PASS_CARD.
            if (transactionParams.getAmount() <= 4294967295L && ctlsEnabled) {
               Log.e("CVM", "7");
               outputText = "Aproxime, insira ou passe o cartão";
            } else {
               Log.e("CVM", "6");
               outputText = "Insira ou passe o cartão";
            }

            return new Pair(requestedState, outputText);
         }
      }
   }

   /**
    * Takes the same arguments as startGetCard plus a leading timeout, all passed unchanged to
    * CheckEventLambda. It returns once the action is handed over, without waiting for a read.
    */
   public static final void startCardReadWithTimeout(long timeout, CardReaderType cardType, PaymentImplementation terminalInterface, Function1 callback, Context context, Device device, TransactionParams transactionParams, MenuSelectionHandler terminalSession, ParamDao paramDao, boolean chipPresent, boolean swipeOnly) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(terminalInterface, "terminalInterface");
      Intrinsics.checkNotNullParameter(paramDao, "paramDAO");
      // The three null checks throw before the action is handed to O_2.startThread.
      O_2.startThread(31, new CheckEventLambda(timeout, cardType, terminalInterface, callback, context, device, transactionParams, terminalSession, paramDao, chipPresent, swipeOnly));
   }

   public static final void startGetCard(CardReaderType cardType, PaymentImplementation terminalInterface, Function1 callback, Context context, Device device, TransactionParams transactionParams, MenuSelectionHandler terminalSession, ParamDao paramDao, boolean chipPresent, boolean swipeOnly, boolean pinPadPresent) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(terminalInterface, "terminalInterface");
      Intrinsics.checkNotNullParameter(paramDao, "paramDAO");
      // Returns right after scheduling. The card result arrives later through callback, wrapped by
      // the CardOutputHandler that GetCardAction builds.
      O_2.startThread(31, new GetCardAction(cardType, terminalInterface, callback, context, device, transactionParams, terminalSession, paramDao, chipPresent, swipeOnly, pinPadPresent));
   }
}
