/*
 * Post-processes each card-read result before it reaches the caller's callback. GetCardAction
 * builds one handler per read from its own arguments. invoke does one of three things: it forwards
 * a cancellation untouched, retries a failed contact-chip read once through CardFlow.startGetCard,
 * or fills in a missing reader type and forwards the result.
 */
package app.payment7;


import app.emv.CardReaderType;
import app.emv.CommandResult;
import app.emv.PinpadStatus;

import app.payment2.PaymentImplementation;

import app.payment6.MenuSelectionHandler;

import app.pos.dao.ParamDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.Log;

import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TransactionParams;

/**
 * Keeps every GetCardAction argument so that a retry can issue the same request again. Note that
 * ctlsEnabled is filled from the chipPresent argument.
 */
public final class CardOutputHandler extends Lambda implements Function1 {
   public final Lambda callback;
   public final boolean ctlsEnabled;
   public final CardReaderType cardType;
   public final boolean swipeMode;
   public final Context appContext;
   public final PaymentImplementation terminalInterface;
   public final MenuSelectionHandler terminalSession;
   public final Device device;
   public final TransactionParams transactionParams;
   public final boolean pinPadPresent;
   public final ParamDao paramDao;

   public CardOutputHandler(CardReaderType cardType, PaymentImplementation terminalInterface, Function1 callback, Context appContext, Device device, TransactionParams transactionParams, MenuSelectionHandler terminalSession, ParamDao paramDao, boolean chipPresent, boolean swipeOnly, boolean pinPadPresent) {
      super(1);
      this.callback = (Lambda)callback;
      this.ctlsEnabled = chipPresent;
      this.cardType = cardType;
      this.swipeMode = swipeOnly;
      this.appContext = appContext;
      this.terminalInterface = terminalInterface;
      this.terminalSession = terminalSession;
      this.device = device;
      this.transactionParams = transactionParams;
      this.pinPadPresent = pinPadPresent;
      this.paramDao = paramDao;
   }

   @Override
   public final Object invoke(Object getCardOutput) {
      CommandResult res = (CommandResult)getCardOutput;
      Intrinsics.checkNotNullParameter(res, "getCardOutput");
      // A cancelled operation goes straight to callback. It never triggers a retry, and its
      // readerType is left as reported.
      if (res.status == PinpadStatus.CANCELED_OPERATION) {
         ((Function1)this.callback).invoke(res);
      } else {
         CardReaderType readerType;
         // The retry passes false as chipPresent, so the handler built for the second read has
         // ctlsEnabled false and cannot take this branch again. The first failure is not passed to
         // callback; only the outcome of the retried read is.
         if (this.ctlsEnabled && res.status != PinpadStatus.OK && this.cardType == CardReaderType.EMV_CONTACT && !this.swipeMode) {
            // Contact read failed: retry the card read once with the chip flag cleared
            CardFlow.startGetCard(
                this.cardType,
                this.terminalInterface,
                (Function1)this.callback,
                this.appContext,
                this.device,
                this.transactionParams,
                this.terminalSession,
                this.paramDao,
                false,
                this.swipeMode,
                this.pinPadPresent
            );
         } else {
            Log.e("CARDTYPE", new StringBuilder("CardType: ").append(res.readerType).append(' ').append(this.cardType).toString());
            // When the reader reports no type, the requested cardType is used instead. For
            // example, a null result readerType with cardType EMV_CONTACT reaches the callback as
            // EMV_CONTACT. The result object itself is modified, not copied.
            readerType = res.readerType;
            CardReaderType resolvedType;
            if (readerType == null) {
               readerType = this.cardType;
            }

            resolvedType = readerType;
            res.readerType = resolvedType;
            Log.e("CARDTYPE", "CardType: " + res.readerType);
            ((Function1)this.callback).invoke(res);
         }
      }

      // The return value carries nothing; results reach the caller only through callback.
      return Unit.INSTANCE;
   }
}
