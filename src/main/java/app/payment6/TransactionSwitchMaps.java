/*
 * Translates TypeTransaction and ParameterResponse.EncryptMode constants into small case numbers
 * for switch statements. Each array is indexed by ordinal and holds 1, 2 or 3 for the listed
 * constants and 0 for all others. A constant missing from the enum at runtime raises
 * NoSuchFieldError, which is caught so that its entry simply stays 0.
 */
package app.payment6;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

public abstract class TransactionSwitchMaps {
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction;
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode;

    static {
        int[] typeTransactionMap = new int[TypeTransaction.values().length];
        try {
            typeTransactionMap[TypeTransaction.DEBIT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeTransactionMap[TypeTransaction.VOUCHER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            typeTransactionMap[TypeTransaction.CREDIT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction = typeTransactionMap;
        int[] encryptModeMap = new int[ParameterResponse.EncryptMode.values().length];
        try {
            encryptModeMap[ParameterResponse.EncryptMode.CBC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            encryptModeMap[ParameterResponse.EncryptMode.CHALLENGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode = encryptModeMap;
    }
}
