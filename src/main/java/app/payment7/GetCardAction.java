/*
 * Runs one card-read request on the thread that CardFlow.startGetCard starts. From the reader
 * type, chip flag and transaction type it picks an application type. In some cases it also builds
 * an AID index list, filtered from the stored parameter tables. Both go into a TransactionLog,
 * which is logged and then copied field by field into the native EntradaFuncaoGetCard request. The
 * request is sent to the terminal's InterfaceFuncoesBC with a GetCardCallback that feeds results
 * into a CardOutputHandler.
 */
package app.payment7;


import app.emv.AidEntry;
import app.emv.AidRecordList;
import app.emv.CardReaderType;
import app.emv.TransactionLog;

import app.payment2.GetCardCallback;
import app.payment2.PaymentImplementation;

import app.payment6.MenuSelectionHandler;

import app.pos.dao.ParamDao;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.util.Log;

import br.com.zentarex.bcinterfacetectoy.InterfaceFuncoesBC;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.model.ListaRegistrosAID;

import com.calmeza.dm_sdk.external.converter.ConnectorConverterKt;
import com.calmeza.dm_sdk.external.model.Device;
import com.calmeza.dm_sdk.external.model.TableContainer;
import com.calmeza.dm_sdk.external.model.TransactionParams;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import kotlin.text.StringsKt;

public final class GetCardAction extends Lambda implements Function0 {
   public final Context appContext;
   public final Lambda callback;
   public final Device device;
   public final boolean chipPresent;
   public final CardReaderType cardType;
   public final ParamDao paramDao;
   public final boolean pinPadPresent;
   public final boolean swipeOnly;
   public final MenuSelectionHandler terminalSession;
   public final PaymentImplementation terminalInterface;
   public final TransactionParams transactionParams;

   public GetCardAction(CardReaderType cardType, PaymentImplementation terminalInterface, Function1 callback, Context appContext, Device device, TransactionParams transactionParams, MenuSelectionHandler terminalSession, ParamDao paramDao, boolean chipPresent, boolean swipeOnly, boolean pinPadPresent) {
      super(0);
      this.appContext = appContext;
      this.paramDao = paramDao;
      this.device = device;
      this.transactionParams = transactionParams;
      this.chipPresent = chipPresent;
      this.cardType = cardType;
      this.swipeOnly = swipeOnly;
      this.terminalInterface = terminalInterface;
      this.pinPadPresent = pinPadPresent;
      this.terminalSession = terminalSession;
      this.callback = (Lambda)callback;
   }

   @Override
   public final Object invoke() {
      CardReaderType readerType = this.cardType;
      boolean isCtlsCard;
      // Only CONTACTLESS_EMV counts as contactless. Every other reader type, swipe included, takes
      // the chip or non-chip branches below.
      if (readerType == CardReaderType.CONTACTLESS_EMV) {
         isCtlsCard = true;
      } else {
         isCtlsCard = false;
      }

      // getClass() throws NullPointerException when terminalInterface is null, which stops the
      // read before any table is loaded.
      this.terminalInterface.getClass();
      Context context = this.appContext;
      Intrinsics.checkNotNullParameter(context, "context");
      ParamDao paramDao = this.paramDao;
      Intrinsics.checkNotNullParameter(paramDao, "paramDAO");
      Device device = this.device;
      TransactionParams transactionParams = this.transactionParams;
      // loadTableContainer must return a container whose AID list is non-null. If either is null,
      // checkNotNull throws and the callback is never invoked.
      TableContainer tableContainer = paramDao.loadTableContainer(context);
      Intrinsics.checkNotNull(tableContainer);
      List<String> aidList = tableContainer.getTableBC().getAids();
      Intrinsics.checkNotNull(aidList);
      // collectionSizeOrDefault only presizes the copy; the loop then copies every AID string in
      // order.
      int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(aidList, 10);
      ArrayList<String> arrayList = new ArrayList<>(collectionSizeOrDefault);
      Iterator<String> aidIterator = aidList.iterator();

      while(aidIterator.hasNext()) {
         arrayList.add(aidIterator.next());
      }

      List<AidEntry> emvAidList = ConnectorConverterKt.toAidTableList(arrayList);
      ArrayList emvApplicationList = new ArrayList();
      boolean isDebit;
      // VOUCHER is grouped with DEBIT here, so both pick the debit application types below.
      if (transactionParams.getType() != TypeTransaction.DEBIT && transactionParams.getType() != TypeTransaction.VOUCHER) {
         isDebit = false;
      } else {
         isDebit = true;
      }

      // Contactless gives 0 for debit/voucher and 1 otherwise. With chipPresent, debit/voucher
      // gives 12, CREDIT 11 and anything else 0. Otherwise debit/voucher gives 2, CREDIT 1 and
      // anything else 0. For example, a chip CREDIT sale gives 11 and a swipe-only VOUCHER sale
      // gives 2.
      int applicationType;
      if (isCtlsCard) {
         if (isDebit) {
            applicationType = 0;
         } else {
            applicationType = 1;
         }
      } else if (this.chipPresent) {
         if (isDebit) {
            applicationType = 12;
         } else if (transactionParams.getType() == TypeTransaction.CREDIT) {
            applicationType = 11;
         } else {
            applicationType = 0;
         }
      } else if (isDebit) {
         applicationType = 2;
      } else if (transactionParams.getType() != TypeTransaction.CREDIT) {
         applicationType = 0;
      } else {
         applicationType = 1;
      }

      // The list always holds exactly this one value.
      emvApplicationList.add(applicationType);
      AidRecordList responseParam;
      AidRecordList aidRecords;
      // There are three cases. Contactless debit/voucher keeps AID entries of type 2 or 12. A NONE
      // contact read keeps types 11 or 12 with chipPresent, and types 1 or 2 without it. Every
      // other case sends no AID list (null).
      if (isCtlsCard && isDebit) {
         Log.e("TAG", "isCtlsCard && isDebit");
         aidRecords = null;
         Iterator<AidEntry> entryIterator = emvAidList.iterator();

         // index moves in step with the iterator, so aidList.get(index) is the raw string at the
         // same position as aid. emvAidList must not be longer than aidList, or get throws.
         for(int index = 0; entryIterator.hasNext(); ++index) {
            AidEntry aid = entryIterator.next();
            if (aid.cardApplicationType == 2 || aid.cardApplicationType == 12) {
               // The list is created on the first type match, even if no prefix matches
               // afterwards. So the result is null only when no entry has a matching type, and
               // otherwise it may be empty.
               if (aidRecords == null) {
                  aidRecords = new AidRecordList();
               }

               // Only entries whose AID string passes startsWith against "314" or "340" contribute
               // their acquirer index.
               if (StringsKt.startsWith(aidList.get(index), "314", false) || StringsKt.startsWith(aidList.get(index), "340", false)) {
                  StringBuilder message = new StringBuilder("Item added ").append(4).append(' ');
                  int acquirerIndex = aid.registryIndex;
                  Log.e("GCR", message.append(acquirerIndex).toString());
                  aidRecords.addRecord(acquirerIndex);
               }
            }
         }

         responseParam = aidRecords;
      } else if (transactionParams.getType() == TypeTransaction.NONE && !isCtlsCard) {
         Log.e("TAG", "transactionParams.type == TypeTransaction.NONE && !isCtlsCard");
         if (this.chipPresent) {
            aidRecords = null;
            Iterator<AidEntry> entryIterator = emvAidList.iterator();

            for(int index = 0; entryIterator.hasNext(); ++index) {
               AidEntry aid = entryIterator.next();
               if (aid.cardApplicationType == 11 || aid.cardApplicationType == 12) {
                  if (aidRecords == null) {
                     aidRecords = new AidRecordList();
                  }

                  if (StringsKt.startsWith(aidList.get(index), "314", false) || StringsKt.startsWith(aidList.get(index), "340", false)) {
                     StringBuilder message = new StringBuilder("Item added ").append(4).append(' ');
                     int acquirerIndex = aid.registryIndex;
                     Log.e("GCR", message.append(acquirerIndex).toString());
                     aidRecords.addRecord(acquirerIndex);
                  }
               }
            }
         } else {
            aidRecords = null;
            Iterator<AidEntry> entryIterator = emvAidList.iterator();

            // Without a chip, the same prefix filter applies to entries of type 1 or 2.
            for(int index = 0; entryIterator.hasNext(); ++index) {
               AidEntry aid = entryIterator.next();
               if (aid.cardApplicationType == 1 || aid.cardApplicationType == 2) {
                  if (aidRecords == null) {
                     aidRecords = new AidRecordList();
                  }

                  if (StringsKt.startsWith(aidList.get(index), "314", false) || StringsKt.startsWith(aidList.get(index), "340", false)) {
                     StringBuilder message = new StringBuilder("Item added ").append(4).append(' ');
                     int acquirerIndex = aid.registryIndex;
                     Log.e("GCR", message.append(acquirerIndex).toString());
                     aidRecords.addRecord(acquirerIndex);
                  }
               }
            }
         }

         responseParam = aidRecords;
      } else {
         responseParam = null;
      }

      // kind is 20 when a pin pad is present and 0 otherwise. It becomes the native request's
      // transaction type.
      byte kind = Byte.parseByte(this.pinPadPresent ? "20" : "0");
      long amount = transactionParams.getAmount();
      Date requestDate = new Date();
      String timestamp = device.getTimestamp();
      String displayMessage;
      // Contactless gets the approach text, a non-swipe read gets the insert text and swipe-only
      // gets the swipe text. This string is kept in the log and is not among the fields copied
      // into the native request.
      if (isCtlsCard) {
         displayMessage = "Aproxime, insira ou passe o cartão";
      } else if (!this.swipeOnly) {
         displayMessage = "Insira o cartão";
      } else {
         displayMessage = "Passe o cartão";
      }

      TransactionLog transactionLog = new TransactionLog(kind, emvApplicationList, responseParam, amount, requestDate, timestamp, isCtlsCard, displayMessage);
      // The handler receives readerType, the requested cardType, which it falls back to when the
      // result reports none. It also receives every argument needed to restart the read.
      CardOutputHandler outputHandler = new CardOutputHandler(readerType, this.terminalInterface, (Function1)this.callback, this.appContext, device, transactionParams, this.terminalSession, this.paramDao, this.chipPresent, this.swipeOnly, this.pinPadPresent);
      PaymentImplementation sdkTerminal = this.terminalInterface;
      // The SDK-level log object and, further on, the native request are both serialized with
      // objectFormatter and logged before the call.
      sdkTerminal.log("getCard", "GetCard Request SDK: " + sdkTerminal.objectFormatter.toJson(transactionLog));
      // menuHandler is replaced with this read's session before getCard is issued.
      sdkTerminal.menuHandler = this.terminalSession;
      ListaRegistrosAID aidRegistry = new ListaRegistrosAID();
      // If there is no response list, or its acquirerIndexList is null, aidRegistry is sent empty.
      if (responseParam != null) {
         Iterable acquirerIndexes = responseParam.acquirerIndexList;
         if (acquirerIndexes != null) {
            Iterable recordIndexes = responseParam.registerIndexList;
            Intrinsics.checkNotNullParameter(recordIndexes, "other");
            // Pair the two index lists element by element, stopping at the shorter one
            Iterator firstIterator = acquirerIndexes.iterator();
            Iterator secondIterator = recordIndexes.iterator();
            int min = Math.min(CollectionsKt.collectionSizeOrDefault(acquirerIndexes, 10), CollectionsKt.collectionSizeOrDefault(recordIndexes, 10));
            ArrayList<Pair> pairs = new ArrayList<>(min);
            while (firstIterator.hasNext() && secondIterator.hasNext()) {
               Object first = firstIterator.next();
               Object second = secondIterator.next();
               pairs.add(new Pair(first, second));
            }

            for (Pair pair : pairs) {
               // Each pair becomes one adicionaEntrada call, with both values narrowed to int.
               aidRegistry.adicionaEntrada(((Number)pair.getFirst()).intValue(), ((Number)pair.getSecond()).intValue());
            }
         }
      }

      Date transactionDate = transactionLog.date;
      // The acquirer index is fixed at 4 for every request. The other fields come from the log,
      // with entries.get(0) used as the application type.
      EntradaFuncaoGetCard.Builder builder = new EntradaFuncaoGetCard.Builder(transactionDate).setTipoDeTransacao(transactionLog.kind)
            .setIndiceAdquirente(4).setTipoAplicacao(((Number)transactionLog.entries.get(0)).intValue()).setListaRegistrosAID(aidRegistry)
            .setValorTotal(transactionLog.amount).setPermiteCtls(transactionLog.approved);
      String fullTimestamp = transactionLog.timestamp;
      // Only the last 10 characters of the device timestamp are sent; a 14-character value keeps
      // characters 4 to 13. A value shorter than 10 characters makes substring throw.
      String shortTimestamp = fullTimestamp.substring(fullTimestamp.length() - 10);
      Intrinsics.checkNotNullExpressionValue(shortTimestamp, "this as java.lang.String).substring(startIndex)");
      EntradaFuncaoGetCard getCardInput = builder.setTimestamp(shortTimestamp).build();
      Intrinsics.checkNotNullExpressionValue(getCardInput, "Builder(this.transaction\u2026h - 10))\n        .build()");
      sdkTerminal.log("getCard", "GetCard Request Native: " + sdkTerminal.objectFormatter.toJson(getCardInput));
      // When the terminal has no device interface, no request is sent and the callback is never
      // called.
      InterfaceFuncoesBC bcInterface = sdkTerminal.device;
      if (bcInterface != null) {
         bcInterface.getCard(getCardInput, new GetCardCallback(sdkTerminal, outputHandler));
      }

      return Unit.INSTANCE;
   }
}
