/*
 * Bundles several unrelated single-argument functions behind Function1; the mode passed to the
 * constructor decides which one invoke runs. Modes 1 to 3 work on a SQLiteConnection against the
 * payOsSdkTransactionStore table: they read every row into PayOsSdkTransactionStore objects,
 * delete rows older than a cutoff, or delete all rows. Modes 6 and 7 consume a statement the
 * caller has already prepared. Modes 0, 4 and 5 return fixed values after at most a null check,
 * and any other mode picks a CoroutineDispatcher out of a coroutine context element. Throwables
 * raised by a mode leave invoke unwrapped.
 */
package app.flow;

import android.content.Context;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.emv.CardReaderType;
import app.result.ApiResult;
import app.transactions.TransactionStoreDao;
import app.utils.Logger2;

import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStatus;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionStore;
import com.dormenix.payossdk.external.model.transaction.PayOsSdkTransactionType;
import com.calmeza.dm_sdk.external.model.AuthTypeEnum;
import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.ReasonUndoEnum;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * An instance always runs the same body, because mode is final and only the constructors set it.
 */
public final class TransactionStoreQuery implements Function1 {
    // Selects which of the function bodies below this instance runs.
    public final int mode;

    public TransactionStoreQuery(int mode) {
        this.mode = mode;
    }

    public TransactionStoreQuery(int mode, Object extra) {
        this.mode = mode;
    }

    /**
     * The argument must match the mode: a SQLiteConnection for 1 to 3, a SQLiteStatement for 6 and
     * 7, an ApiResult for 0 and 5, a Context for 4, and a coroutine context element otherwise. A
     * mismatched type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            switch (mode) {
                case 0:
                    // Only rejects a null result; its content is ignored, and Unit is returned.
                    Intrinsics.checkNotNullParameter((ApiResult) input, "manageTerminalResult");
                    return Unit.INSTANCE;
                case 1:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Selects every column of every row without an ordering clause, so the
                        // list follows whatever order SQLite returns.
                        SQLiteStatement statement = connection.prepare("SELECT * FROM payOsSdkTransactionStore");
                        ArrayList list;
                        try {
                            // Each column position is looked up once by name before the first step
                            // and reused for every row.
                            int nsuRequestIndex = Logger2.columnIndexOf(statement, "nsuRequest");
                            int amountIndex = Logger2.columnIndexOf(statement, "amount");
                            int typeIndex = Logger2.columnIndexOf(statement, "typeTransaction");
                            int installmentsIndex = Logger2.columnIndexOf(statement, "installments");
                            int statusIndex = Logger2.columnIndexOf(statement, "transactionStatus");
                            int dateIndex = Logger2.columnIndexOf(statement, "date");
                            int nsuResponseIndex = Logger2.columnIndexOf(statement, "nsuResponse");
                            int emvSecondIndex = Logger2.columnIndexOf(statement, "emvDataSecond");
                            int reasonUndoIndex = Logger2.columnIndexOf(statement, "reasonUndo");
                            int receiptIndex = Logger2.columnIndexOf(statement, "transactionReceipt");
                            int track2Index = Logger2.columnIndexOf(statement, "track2");
                            int brandIndex = Logger2.columnIndexOf(statement, "brand");
                            int authenticationIndex = Logger2.columnIndexOf(statement, "authentication");
                            int entryModeIndex = Logger2.columnIndexOf(statement, "entryMode");
                            int emvFirstIndex = Logger2.columnIndexOf(statement, "emvDataFirst");
                            int merchantCodeIndex = Logger2.columnIndexOf(statement, "merchantCode");
                            int logicalNumberIndex = Logger2.columnIndexOf(statement, "logicalNumber");
                            int hashCardIndex = Logger2.columnIndexOf(statement, "hashCard");
                            int nsuAcquirerIndex = Logger2.columnIndexOf(statement, "nsuAcquirer");
                            int authAcquirerIndex = Logger2.columnIndexOf(statement, "authAcquirer");
                            int issuerScriptsIndex = Logger2.columnIndexOf(statement, "issuerScriptsResults");
                            int printReceiptIndex = Logger2.columnIndexOf(statement, "printReceipt");
                            int isPreAuthIndex = Logger2.columnIndexOf(statement, "isPreAuth");
                            int encryptModeIndex = Logger2.columnIndexOf(statement, "encryptMode");
                            int keyIdIndex = Logger2.columnIndexOf(statement, "keyId");
                            int workingKeyIndex = Logger2.columnIndexOf(statement, "workingKey");
                            int tidIndex = Logger2.columnIndexOf(statement, "tID");
                            int challengeIndex = Logger2.columnIndexOf(statement, "challenge");
                            int indexKeyDataIndex = Logger2.columnIndexOf(statement, "indexKeyData");
                            int panMaskedIndex = Logger2.columnIndexOf(statement, "panMasked");
                            int acquirerNameIndex = Logger2.columnIndexOf(statement, "acquirerName");
                            int cardHolderIndex = Logger2.columnIndexOf(statement, "cardHolderName");
                            int nsuAcquirerCancellationIndex = Logger2.columnIndexOf(statement, "nsuAcquirerCancellation");
                            int expirationIndex = Logger2.columnIndexOf(statement, "expiration");
                            int gatewayKeyIndex = Logger2.columnIndexOf(statement, "gatewayKey");
                            int syncedAtIndex = Logger2.columnIndexOf(statement, "syncedToCloudAt");
                            int cancelledAtIndex = Logger2.columnIndexOf(statement, "cancelledAt");
                            // An empty table skips the loop and yields an empty list, not null.
                            list = new ArrayList<>();
                            while (statement.step()) {
                                // The six values read here have no isNull check and feed the
                                // constructor. A null status text fails the check below, and a
                                // status name that matches no constant makes valueOf throw
                                // IllegalArgumentException, which ends the whole read.
                                String nsuRequest = statement.getText(nsuRequestIndex);
                                // amount is read as a raw 64-bit integer, with no conversion.
                                long amount = statement.getLong(amountIndex);
                                PayOsSdkTransactionType type = TransactionStoreDao.parseTransactionType(statement.getText(typeIndex));
                                // installments is read as a 64-bit integer and truncated to int by
                                // the cast.
                                int installments = (int) statement.getLong(installmentsIndex);
                                String statusText = statement.getText(statusIndex);
                                Intrinsics.checkNotNullParameter(statusText, "value");
                                PayOsSdkTransactionStatus status = PayOsSdkTransactionStatus.valueOf(statusText);
                                long date = statement.getLong(dateIndex);
                                // The store is built from the six required values; every other
                                // property is then set one by one below.
                                PayOsSdkTransactionStore store = new PayOsSdkTransactionStore(nsuRequest, amount, type, installments, status, date);
                                // Nullable text columns follow one pattern: SQL NULL becomes a
                                // null property, and anything else is read as text.
                                boolean nsuResponseIsNull = statement.isNull(nsuResponseIndex);
                                // Declared inside the loop, so each row starts from null and an
                                // entry mode never carries over from the previous row.
                                CardReaderType entryMode = null;
                                if (nsuResponseIsNull) {
                                    store.setNsuResponse(null);
                                } else {
                                    store.setNsuResponse(statement.getText(nsuResponseIndex));
                                }
                                if (statement.isNull(emvSecondIndex)) {
                                    store.setEmvDataSecond(null);
                                } else {
                                    store.setEmvDataSecond(statement.getText(emvSecondIndex));
                                }
                                String reasonUndoText;
                                if (statement.isNull(reasonUndoIndex)) {
                                    reasonUndoText = null;
                                } else {
                                    reasonUndoText = statement.getText(reasonUndoIndex);
                                }
                                // Enum columns are stored by constant name. NULL gives a null
                                // property, while a name that matches no ReasonUndoEnum constant
                                // throws from valueOf.
                                store.setReasonUndo(reasonUndoText != null ? ReasonUndoEnum.valueOf(reasonUndoText) : null);
                                if (statement.isNull(receiptIndex)) {
                                    store.setTransactionReceipt(null);
                                } else {
                                    store.setTransactionReceipt(statement.getText(receiptIndex));
                                }
                                if (statement.isNull(track2Index)) {
                                    store.setTrack2(null);
                                } else {
                                    store.setTrack2(statement.getText(track2Index));
                                }
                                if (statement.isNull(brandIndex)) {
                                    store.setBrand(null);
                                } else {
                                    store.setBrand(statement.getText(brandIndex));
                                }
                                String authenticationText;
                                if (statement.isNull(authenticationIndex)) {
                                    authenticationText = null;
                                } else {
                                    authenticationText = statement.getText(authenticationIndex);
                                }
                                // Authentication follows the same rule: NULL stays null, and any
                                // other text must name an AuthTypeEnum constant.
                                store.setAuthentication(authenticationText != null ? AuthTypeEnum.valueOf(authenticationText) : null);
                                String entryModeText;
                                if (statement.isNull(entryModeIndex)) {
                                    entryModeText = null;
                                } else {
                                    entryModeText = statement.getText(entryModeIndex);
                                }
                                if (entryModeText != null) {
                                    // Text that names no CardReaderType constant throws here and
                                    // aborts the read.
                                    entryMode = CardReaderType.valueOf(entryModeText);
                                }
                                store.setEntryMode(entryMode);
                                if (statement.isNull(emvFirstIndex)) {
                                    store.setEmvDataFirst(null);
                                } else {
                                    store.setEmvDataFirst(statement.getText(emvFirstIndex));
                                }
                                if (statement.isNull(merchantCodeIndex)) {
                                    store.setMerchantCode(null);
                                } else {
                                    store.setMerchantCode(statement.getText(merchantCodeIndex));
                                }
                                if (statement.isNull(logicalNumberIndex)) {
                                    store.setLogicalNumber(null);
                                } else {
                                    store.setLogicalNumber(statement.getText(logicalNumberIndex));
                                }
                                if (statement.isNull(hashCardIndex)) {
                                    store.setHashCard(null);
                                } else {
                                    store.setHashCard(statement.getText(hashCardIndex));
                                }
                                if (statement.isNull(nsuAcquirerIndex)) {
                                    store.setNsuAcquirer(null);
                                } else {
                                    store.setNsuAcquirer(statement.getText(nsuAcquirerIndex));
                                }
                                if (statement.isNull(authAcquirerIndex)) {
                                    store.setAuthAcquirer(null);
                                } else {
                                    store.setAuthAcquirer(statement.getText(authAcquirerIndex));
                                }
                                if (statement.isNull(issuerScriptsIndex)) {
                                    store.setIssuerScriptsResults(null);
                                } else {
                                    store.setIssuerScriptsResults(statement.getText(issuerScriptsIndex));
                                }
                                // Flags are stored as integers: 0 maps to false, and any other
                                // value, such as 1 or -1, maps to true. The long is cast to int
                                // first, so 4294967296 truncates to 0 and reads as false.
                                store.setPrintReceipt((int) statement.getLong(printReceiptIndex) != 0);
                                store.setPreAuth((int) statement.getLong(isPreAuthIndex) != 0);
                                // encryptMode is treated as required: there is no isNull check,
                                // null text fails the null check, and a name that matches no
                                // constant throws from valueOf.
                                String encryptModeText = statement.getText(encryptModeIndex);
                                Intrinsics.checkNotNullParameter(encryptModeText, "value");
                                store.setEncryptMode(ParameterResponse.EncryptMode.valueOf(encryptModeText));
                                if (statement.isNull(keyIdIndex)) {
                                    store.setKeyId(null);
                                } else {
                                    store.setKeyId(statement.getText(keyIdIndex));
                                }
                                if (statement.isNull(workingKeyIndex)) {
                                    store.setWorkingKey(null);
                                } else {
                                    store.setWorkingKey(statement.getText(workingKeyIndex));
                                }
                                if (statement.isNull(tidIndex)) {
                                    store.setTID(null);
                                } else {
                                    store.setTID(statement.getText(tidIndex));
                                }
                                if (statement.isNull(challengeIndex)) {
                                    store.setChallenge(null);
                                } else {
                                    store.setChallenge(statement.getText(challengeIndex));
                                }
                                if (statement.isNull(indexKeyDataIndex)) {
                                    store.setIndexKeyData(null);
                                } else {
                                    // indexKeyData is read as an integer and cast to int, unlike
                                    // the text columns around it.
                                    store.setIndexKeyData((int) statement.getLong(indexKeyDataIndex));
                                }
                                if (statement.isNull(panMaskedIndex)) {
                                    store.setPanMasked(null);
                                } else {
                                    store.setPanMasked(statement.getText(panMaskedIndex));
                                }
                                // acquirerName is read without an isNull check and passed to the
                                // setter exactly as getText returns it.
                                store.setAcquirerName(statement.getText(acquirerNameIndex));
                                if (statement.isNull(cardHolderIndex)) {
                                    store.setCardHolderName(null);
                                } else {
                                    store.setCardHolderName(statement.getText(cardHolderIndex));
                                }
                                if (statement.isNull(nsuAcquirerCancellationIndex)) {
                                    store.setNsuAcquirerCancellation(null);
                                } else {
                                    store.setNsuAcquirerCancellation(statement.getText(nsuAcquirerCancellationIndex));
                                }
                                if (statement.isNull(expirationIndex)) {
                                    store.setExpiration(null);
                                } else {
                                    // These three long columns (expiration, syncedToCloudAt,
                                    // cancelledAt) keep their raw value, and NULL maps to a null
                                    // property.
                                    store.setExpiration(statement.getLong(expirationIndex));
                                }
                                if (statement.isNull(gatewayKeyIndex)) {
                                    store.setGatewayKey(null);
                                } else {
                                    store.setGatewayKey(statement.getText(gatewayKeyIndex));
                                }
                                if (statement.isNull(syncedAtIndex)) {
                                    store.setSyncedToCloudAt(null);
                                } else {
                                    store.setSyncedToCloudAt(statement.getLong(syncedAtIndex));
                                }
                                if (statement.isNull(cancelledAtIndex)) {
                                    store.setCancelledAt(null);
                                } else {
                                    store.setCancelledAt(statement.getLong(cancelledAtIndex));
                                }
                                // The row is added only after every column is mapped, so a row
                                // that throws partway is never added half-filled.
                                list.add(store);
                            }
                        } finally {
                            // Closing in finally releases the statement whether the loop finishes
                            // or a row throws.
                            statement.close();
                        }
                        return list;
                    }
                case 2:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Deletes rows whose date is strictly earlier than now minus the bound
                        // value. strftime('%s','now') gives the current time in whole seconds, and
                        // multiplying by 1000 puts it on the millisecond scale of the dates. At
                        // 300000 seconds the cutoff is 300000000 − 259200000 = 40800000, so a row
                        // dated 40799999 is deleted and one dated exactly 40800000 stays.
                        SQLiteStatement statement = connection.prepare("DELETE FROM payOsSdkTransactionStore WHERE date < (strftime('%s','now') * 1000) - ?");
                        try {
                            // 3 days in milliseconds
                            statement.bindLong(1, 259200000L);
                            // The DELETE finishes in a single step and yields no row, so the
                            // returned boolean is not read.
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        SQLiteConnection connection = (SQLiteConnection) input;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // Removes every row with no condition; the table and its schema stay.
                        SQLiteStatement statement = connection.prepare("DELETE FROM payOsSdkTransactionStore");
                        try {
                            statement.step();
                        } finally {
                            statement.close();
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    // Rejects a null Context and otherwise always returns an empty list, whatever
                    // the context holds.
                    Intrinsics.checkNotNullParameter((Context) input, "it");
                    return CollectionsKt.emptyList();
                case 5:
                    {
                        // Only casts the argument, so an input that is not an ApiResult throws
                        // ClassCastException; null passes, and Unit is returned.
                        ApiResult result = (ApiResult) input;
                        return Unit.INSTANCE;
                    }
                case 6:
                    {
                        SQLiteStatement statement = (SQLiteStatement) input;
                        Intrinsics.checkNotNullParameter(statement, "it");
                        // Advances the caller's statement by one row and returns true if a row is
                        // now available, or false once results are exhausted. The statement is
                        // neither read nor closed here, so the caller still owns it.
                        return statement.step();
                    }
                case 7:
                    {
                        SQLiteStatement statement = (SQLiteStatement) input;
                        Intrinsics.checkNotNullParameter(statement, "statement");
                        // A LinkedHashSet keeps first-seen order and drops repeats: first-column
                        // values 3, 1, 3 give the set [3, 1].
                        java.util.LinkedHashSet<Integer> indices = new java.util.LinkedHashSet<>();
                        while (statement.step()) {
                            // Only column 0 is read, truncated from long to int; the statement is
                            // left open for the caller.
                            indices.add((int) statement.getLong(0));
                        }
                        return indices;
                    }
                default:
                    {
                        CoroutineContext.Element value = (CoroutineContext.Element) input;
                        // A null element, or one that is not a CoroutineDispatcher, yields null
                        // instead of throwing.
                        return value instanceof CoroutineDispatcher ? (CoroutineDispatcher) value : null;
                    }
            }
        } catch (Throwable undeclared) {
            // Every throwable from a mode, checked or not, is rethrown as the same object. The
            // helper's declared RuntimeException return type only lets this line be a throw
            // statement; the helper itself never returns.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original throwable propagates without
     * wrapping, and the compiler asks for no throws clause for checked exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
