/*
 * Holds int tables that map the ordinals of five SDK enums to case numbers for switch statements.
 * Each table is indexed by `ordinal()` and holds 1, 2, 3… in the order the constants are listed
 * here, or 0 for any slot left unset. All five arrays are public static state shared across the
 * package. They are filled once, when the class is first initialized, so a switch that reads
 * `table[value.ordinal()]` always sees complete tables.
 */
package app.pos.dao;

import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;
import com.calmeza.dm_sdk.external.model.TransactionStatus;
import com.calmeza.dm_sdk.external.model.TypeTransaction;

/* Switch tables mapping enum ordinals to case indexes. */
public abstract class EnumMappings {
    /**
     * Sized by `values().length` so every ordinal has a slot. This one is allocated where it is
     * declared, while the other four are allocated inside the static block just before their
     * entries are written.
     */
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode = new int[ParameterResponse.EncryptMode.values().length];
    /**
     * The remaining tables are final but have no initializer, so the static block must assign each
     * of them exactly once.
     */
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$AuthTypeEnum;
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$ReasonUndoEnum;
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus;
    public static final int[] $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction;

    static {
        // Each write sits in its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError only for that entry. Its slot stays 0 and the later writes still run;
        // for example, without CHALLENGE, CBC still maps to 1 and NONE to 3.
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode[ParameterResponse.EncryptMode.CBC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode[ParameterResponse.EncryptMode.CHALLENGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ParameterResponse$EncryptMode[ParameterResponse.EncryptMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The table must be allocated before the writes below, since writing into the still-null
        // field would throw NullPointerException during class initialization.
        $SwitchMap$com$calmeza$dm_sdk$external$model$AuthTypeEnum = new int[AuthTypeEnum.values().length];
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$AuthTypeEnum[AuthTypeEnum.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$AuthTypeEnum[AuthTypeEnum.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$AuthTypeEnum[AuthTypeEnum.NOPASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calmeza$dm_sdk$external$model$ReasonUndoEnum = new int[ReasonUndoEnum.values().length];
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ReasonUndoEnum[ReasonUndoEnum.TIME_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ReasonUndoEnum[ReasonUndoEnum.DENIED_BY_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$ReasonUndoEnum[ReasonUndoEnum.REMOVED_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow this listing, not the enum's declaration order. A switch on UNDONE
        // reads `table[UNDONE.ordinal()]` and gets 2 whatever UNDONE's real ordinal is.
        $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus = new int[TransactionStatus.values().length];
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.UNDONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.PENDING_CONFIRMATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.PENDING_UNDO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.REJECTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TransactionStatus[TransactionStatus.PENDING_CANCELLATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // NONE gets case 6, a real case number, which is distinct from the 0 left in any unmapped
        // slot.
        $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction = new int[TypeTransaction.values().length];
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.DEBIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.CREDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.VOUCHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.PIX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.PICPAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calmeza$dm_sdk$external$model$TypeTransaction[TypeTransaction.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
