/*
 * Sends one fixed status report to a ConnectorCallback from a coroutine and finishes without
 * suspending. Labels 1, 2, 4, 7, 9 and 10 send a progress text through onMessage with
 * SUCCESS_MESSAGE. Labels 0, 3, 5, 6, 8, 11, 12, 13 and any other value send onError with a
 * PinpadStatus, a list of message texts and null as the third argument. invoke and create each
 * build a new instance with the same callback and label, bound to the given completion. invoke
 * then runs invokeSuspend on that copy at once and returns Unit.
 */
package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import java.util.List;

/**
 * One class covers fifteen fixed callback reports, and label picks which one invokeSuspend sends. Labels 0 to
 * 13 each have their own branch, and any other value behaves as 14.
 */
public final class ActivationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Never changes after construction, and every switch in the class reads it. A value outside 0
     * to 13 ends up as 14 in any copy.
     */
    public final int label;
    /**
     * The receiver of every report; copies share this same reference.
     */
    public final ConnectorCallback callback;

    /**
     * label is fixed at construction. invoke and create build fresh copies with the same label, so every run
     * of a copy sends the same report.
     */
    public ActivationCoroutine(ConnectorCallback connectorCallback, kotlin.coroutines.Continuation continuation, int primaryConstructorTag) {
        super(2, continuation);
        this.label = primaryConstructorTag;
        this.callback = connectorCallback;
    }

    /**
     * Each case builds the copy with its own label as a literal, so for 0 to 13 the copy matches
     * the original. Example: label 20 reaches default and the copy gets 14, which invokeSuspend
     * also sends through its default branch, so the report is unchanged. The value returned by
     * invokeSuspend is dropped because every branch returns Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        kotlin.Unit unit;
        switch (this.label) {
            // Only completion reaches the copy; scope plays no part.
            case 0:
                kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback = this.callback;
                ActivationCoroutine activationCoroutine = new ActivationCoroutine(connectorCallback, continuation, 0);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine.invokeSuspend(unit);
                return unit;
            case 1:
                kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback2 = this.callback;
                ActivationCoroutine activationCoroutine2 = new ActivationCoroutine(connectorCallback2, continuation2, 1);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine2.invokeSuspend(unit);
                return unit;
            case 2:
                kotlin.coroutines.Continuation continuation3 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback3 = this.callback;
                ActivationCoroutine activationCoroutine3 = new ActivationCoroutine(connectorCallback3, continuation3, 2);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine3.invokeSuspend(unit);
                return unit;
            case 3:
                kotlin.coroutines.Continuation continuation4 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback4 = this.callback;
                ActivationCoroutine activationCoroutine4 = new ActivationCoroutine(connectorCallback4, continuation4, 3);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine4.invokeSuspend(unit);
                return unit;
            case 4:
                kotlin.coroutines.Continuation continuation5 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback5 = this.callback;
                ActivationCoroutine activationCoroutine5 = new ActivationCoroutine(connectorCallback5, continuation5, 4);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine5.invokeSuspend(unit);
                return unit;
            case 5:
                kotlin.coroutines.Continuation continuation6 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback6 = this.callback;
                ActivationCoroutine activationCoroutine6 = new ActivationCoroutine(connectorCallback6, continuation6, 5);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine6.invokeSuspend(unit);
                return unit;
            case 6:
                kotlin.coroutines.Continuation continuation7 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback7 = this.callback;
                ActivationCoroutine activationCoroutine7 = new ActivationCoroutine(connectorCallback7, continuation7, 6);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine7.invokeSuspend(unit);
                return unit;
            case 7:
                kotlin.coroutines.Continuation continuation8 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback8 = this.callback;
                ActivationCoroutine activationCoroutine8 = new ActivationCoroutine(connectorCallback8, continuation8, 7);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine8.invokeSuspend(unit);
                return unit;
            case 8:
                kotlin.coroutines.Continuation continuation9 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback9 = this.callback;
                ActivationCoroutine activationCoroutine9 = new ActivationCoroutine(connectorCallback9, continuation9, 8);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine9.invokeSuspend(unit);
                return unit;
            case 9:
                kotlin.coroutines.Continuation continuation10 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback10 = this.callback;
                ActivationCoroutine activationCoroutine10 = new ActivationCoroutine(connectorCallback10, continuation10, 9);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine10.invokeSuspend(unit);
                return unit;
            case 10:
                kotlin.coroutines.Continuation continuation11 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback11 = this.callback;
                ActivationCoroutine activationCoroutine11 = new ActivationCoroutine(connectorCallback11, continuation11, 10);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine11.invokeSuspend(unit);
                return unit;
            case 11:
                kotlin.coroutines.Continuation continuation12 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback12 = this.callback;
                ActivationCoroutine activationCoroutine12 = new ActivationCoroutine(connectorCallback12, continuation12, 11);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine12.invokeSuspend(unit);
                return unit;
            case 12:
                kotlin.coroutines.Continuation continuation13 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback13 = this.callback;
                ActivationCoroutine activationCoroutine13 = new ActivationCoroutine(connectorCallback13, continuation13, 12);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine13.invokeSuspend(unit);
                return unit;
            case 13:
                kotlin.coroutines.Continuation continuation14 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback14 = this.callback;
                ActivationCoroutine activationCoroutine14 = new ActivationCoroutine(connectorCallback14, continuation14, 13);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine14.invokeSuspend(unit);
                return unit;
            default:
                kotlin.coroutines.Continuation continuation15 = (kotlin.coroutines.Continuation) completion;
                ConnectorCallback connectorCallback15 = this.callback;
                ActivationCoroutine activationCoroutine15 = new ActivationCoroutine(connectorCallback15, continuation15, 14);
                unit = kotlin.Unit.INSTANCE;
                activationCoroutine15.invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Uses the same label mapping as invoke, without running the copy; value plays no part.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.label) {
            case 0:
                return new ActivationCoroutine(this.callback, continuation, 0);
            case 1:
                return new ActivationCoroutine(this.callback, continuation, 1);
            case 2:
                return new ActivationCoroutine(this.callback, continuation, 2);
            case 3:
                return new ActivationCoroutine(this.callback, continuation, 3);
            case 4:
                return new ActivationCoroutine(this.callback, continuation, 4);
            case 5:
                return new ActivationCoroutine(this.callback, continuation, 5);
            case 6:
                return new ActivationCoroutine(this.callback, continuation, 6);
            case 7:
                return new ActivationCoroutine(this.callback, continuation, 7);
            case 8:
                return new ActivationCoroutine(this.callback, continuation, 8);
            case 9:
                return new ActivationCoroutine(this.callback, continuation, 9);
            case 10:
                return new ActivationCoroutine(this.callback, continuation, 10);
            case 11:
                return new ActivationCoroutine(this.callback, continuation, 11);
            case 12:
                return new ActivationCoroutine(this.callback, continuation, 12);
            case 13:
                return new ActivationCoroutine(this.callback, continuation, 13);
            default:
                return new ActivationCoroutine(this.callback, continuation, 14);
        }
    }

    /**
     * Runs the branch for label in one pass and returns Unit, never COROUTINE_SUSPENDED, so the
     * callback is called before this method returns.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                // throwOnFailure rethrows the exception of a failed result before the callback is
                // reached. The same check opens every branch.
                kotlin.ResultKt.throwOnFailure(result);
                ConnectorCallback connectorCallback = this.callback;
                // Label 0 is the only branch whose error carries two messages. Both concern an
                // invalid activation code, and the second states a minimum of 8 characters.
                List messages = kotlin.collections.CollectionsKt.listOf(new String[]{"Código de ativação inválido.", "O código de ativação deve possuir no mínimo 8 caracteres."});
                connectorCallback.onError(PinpadStatus.INVALID_VALUE, messages, null);
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.ResultKt.throwOnFailure(result);
                // Progress branches pass one text and no list.
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando permissões...");
                return kotlin.Unit.INSTANCE;
            case 2:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando configurações...");
                return kotlin.Unit.INSTANCE;
            case 3:
                kotlin.ResultKt.throwOnFailure(result);
                // LOGON_NOT_PERFORMED here reports an activation code that was not found.
                this.callback.onError(PinpadStatus.LOGON_NOT_PERFORMED, kotlin.collections.CollectionsKt.listOf("Código de ativação não encontrado."), null);
                return kotlin.Unit.INSTANCE;
            case 4:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando dados do estabelecimento...");
                return kotlin.Unit.INSTANCE;
            case 5:
                kotlin.ResultKt.throwOnFailure(result);
                // Labels 5, 11 and the default share INVALID_TRANSACTION and differ only in their
                // text.
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Transação inválida, não foi possível identificar a entidade."), null);
                return kotlin.Unit.INSTANCE;
            case 6:
                kotlin.ResultKt.throwOnFailure(result);
                // Labels 6 and 8 send the same status and the same transaction-not-found text, so
                // a receiver cannot tell them apart.
                this.callback.onError(PinpadStatus.EMPTY_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Transação não encontrada."), null);
                return kotlin.Unit.INSTANCE;
            case 7:
                kotlin.ResultKt.throwOnFailure(result);
                // Labels 7, 9 and 10 report Pix progress: a query to the API, the start of a
                // transaction, and a status check.
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Consultando transação PIX na API.");
                return kotlin.Unit.INSTANCE;
            case 8:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onError(PinpadStatus.EMPTY_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Transação não encontrada."), null);
                return kotlin.Unit.INSTANCE;
            case 9:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Iniciando transação via Pix");
                return kotlin.Unit.INSTANCE;
            case 10:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Consultando status da transação via Pix");
                return kotlin.Unit.INSTANCE;
            case 11:
                kotlin.ResultKt.throwOnFailure(result);
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Permissão para cancelar a transação negada."), null);
                return kotlin.Unit.INSTANCE;
            case 12:
                kotlin.ResultKt.throwOnFailure(result);
                // An expired wait for Pix payment is reported as REJECTED_TRANSACTION.
                this.callback.onError(PinpadStatus.REJECTED_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Tempo de espera para pagamento do Pix expirado."), null);
                return kotlin.Unit.INSTANCE;
            case 13:
                kotlin.ResultKt.throwOnFailure(result);
                // An aborted Pix operation uses CANCELED_OPERATION, the only branch with that
                // status.
                this.callback.onError(PinpadStatus.CANCELED_OPERATION, kotlin.collections.CollectionsKt.listOf("Operação Pix abortada."), null);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.ResultKt.throwOnFailure(result);
                // Reached for label 14 and any out-of-range label. The text says only PIX, CREDIT
                // and DEBIT are supported.
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, kotlin.collections.CollectionsKt.listOf("Tipo de operação não suportada! Suporte limitado a PIX, CREDIT e DEBIT."), null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
