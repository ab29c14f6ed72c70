/*
 * Builds four lookup tables that turn enum constants into small case numbers starting at 1. Each
 * table is sized to its enum's constant count and indexed by ordinal, and any slot not written
 * stays 0. All four are filled once in the static initializer and shared as public static arrays.
 */
package app.payment3;

import app.emv.CardReaderType;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction;
    public static final int[] $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus;
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus;
    public static final int[] cardReaderTypeMap;

    static {
        // Each write sits in its own try block, so a constant missing at runtime raises a
        // NoSuchFieldError that is caught. That slot then stays 0 instead of failing class
        // initialisation.
        int[] typeMap = new int[TypeTransaction.values().length];
        try {
            // With CREDIT, DEBIT and PIX at ordinals 0, 1 and 2, the table reads [1, 2, 3]. A
            // constant with no write here would read 0, matching no numbered case.
            typeMap[TypeTransaction.CREDIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TypeTransaction.DEBIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TypeTransaction.PIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction = typeMap;

        // The SDK status table numbers its five listed constants 1 to 5 in the order written here,
        // not in declaration order.
        int[] sdkStatusMap = new int[PayOsSdkTransactionStatus.values().length];
        try {
            sdkStatusMap[PayOsSdkTransactionStatus.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sdkStatusMap[PayOsSdkTransactionStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sdkStatusMap[PayOsSdkTransactionStatus.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sdkStatusMap[PayOsSdkTransactionStatus.REFUNDED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sdkStatusMap[PayOsSdkTransactionStatus.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$paytime$payossdk$external$model$transaction$PayOsSdkTransactionStatus = sdkStatusMap;

        // The eight statuses get 1 to 8 in the order written here. For example, PENDING maps to 3
        // wherever it sits among the constants.
        int[] statusMap = new int[TransactionStatus.values().length];
        try {
            statusMap[TransactionStatus.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.PENDING_CONFIRMATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.PENDING_CANCELLATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.PENDING_UNDO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.REJECTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[TransactionStatus.UNDONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus = statusMap;

        // indices are the constants' ordinals
        int[] uiStateMap = new int[CardReaderType.values().length];
        // Case numbers follow the order of these writes, not the ordinals: ordinal 0 gives 1, 3
        // gives 2, 2 gives 3, 1 gives 4, 4 gives 5 and 5 gives 6.
        try {
            uiStateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uiStateMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            uiStateMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            uiStateMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            uiStateMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            uiStateMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        cardReaderTypeMap = uiStateMap;
    }

}
