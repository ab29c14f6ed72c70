/*
 * Builds, once at class initialization, two static int tables that map enum positions to case
 * numbers starting at 1. Switch statements over CardReaderType and TypeTransaction use these
 * tables.
 */
package app.payment7;

import app.emv.CardReaderType;

import com.calmeza.dm_sdk.external.model.TypeTransaction;

// Ordinal-to-case tables used by switches over these enums
public abstract class EnumMapping {
   public static final int[] $SwitchMap$app$emv$CardReaderType;
   public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction;

   static {
      int[] cardReaderTypes = new int[CardReaderType.values().length];
      try {
         // Slots are set by fixed array position, not by ordinal() lookup: positions 2, 0, 1 and 3
         // get cases 1 to 4. Any slot left unset stays 0, which sends a switch to its default
         // branch.
         cardReaderTypes[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         cardReaderTypes[0] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         cardReaderTypes[1] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         cardReaderTypes[3] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$emv$CardReaderType = cardReaderTypes;
      int[] transactionTypes = new int[TypeTransaction.values().length];
      try {
         // DEBIT, CREDIT and VOUCHER map to 1, 2 and 3, and other constants such as NONE stay 0. A
         // constant missing at run time raises NoSuchFieldError, which is caught, so its slot also
         // stays 0.
         transactionTypes[TypeTransaction.DEBIT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         transactionTypes[TypeTransaction.CREDIT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         transactionTypes[TypeTransaction.VOUCHER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction = transactionTypes;
   }
}
