package app.payment.flow;

import com.calmeza.dm_sdk.external.model.ConnectorCallback;

import app.emv.DisplayState;
import app.emv.PinpadStatus;

import java.util.List;

/**
 * One class covers fifteen fixed callback reports, and label picks which one m sends. Labels 0 to
 * 13 each have their own branch, and any other value behaves as 14.
 */
public final class ActivationCoroutine extends Q4.g_2 implements Y4.p_2 {
    public final int label;
    public final ConnectorCallback callback;

    /**
     * label is fixed at construction. g and j build fresh copies with the same label, so every run
     * of a copy sends the same report.
     */
    public ActivationCoroutine(ConnectorCallback connectorCallback, O4.d_2 continuation, int primaryConstructorTag) {
        this.label = primaryConstructorTag;
        this.callback = connectorCallback;
        super(2, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        J4.m_2 unit;
        switch (this.label) {
            case 0:
                O4.d_2 continuation = (O4.d_2) completion;
                ConnectorCallback connectorCallback = this.callback;
                ActivationCoroutine activationCoroutine = new ActivationCoroutine(connectorCallback, continuation, 0);
                unit = J4.m_2.a;
                activationCoroutine.m(unit);
                return unit;
            case 1:
                O4.d_2 continuation2 = (O4.d_2) completion;
                ConnectorCallback connectorCallback2 = this.callback;
                ActivationCoroutine activationCoroutine2 = new ActivationCoroutine(connectorCallback2, continuation2, 1);
                unit = J4.m_2.a;
                activationCoroutine2.m(unit);
                return unit;
            case 2:
                O4.d_2 continuation3 = (O4.d_2) completion;
                ConnectorCallback connectorCallback3 = this.callback;
                ActivationCoroutine activationCoroutine3 = new ActivationCoroutine(connectorCallback3, continuation3, 2);
                unit = J4.m_2.a;
                activationCoroutine3.m(unit);
                return unit;
            case 3:
                O4.d_2 continuation4 = (O4.d_2) completion;
                ConnectorCallback connectorCallback4 = this.callback;
                ActivationCoroutine activationCoroutine4 = new ActivationCoroutine(connectorCallback4, continuation4, 3);
                unit = J4.m_2.a;
                activationCoroutine4.m(unit);
                return unit;
            case 4:
                O4.d_2 continuation5 = (O4.d_2) completion;
                ConnectorCallback connectorCallback5 = this.callback;
                ActivationCoroutine activationCoroutine5 = new ActivationCoroutine(connectorCallback5, continuation5, 4);
                unit = J4.m_2.a;
                activationCoroutine5.m(unit);
                return unit;
            case 5:
                O4.d_2 continuation6 = (O4.d_2) completion;
                ConnectorCallback connectorCallback6 = this.callback;
                ActivationCoroutine activationCoroutine6 = new ActivationCoroutine(connectorCallback6, continuation6, 5);
                unit = J4.m_2.a;
                activationCoroutine6.m(unit);
                return unit;
            case 6:
                O4.d_2 continuation7 = (O4.d_2) completion;
                ConnectorCallback connectorCallback7 = this.callback;
                ActivationCoroutine activationCoroutine7 = new ActivationCoroutine(connectorCallback7, continuation7, 6);
                unit = J4.m_2.a;
                activationCoroutine7.m(unit);
                return unit;
            case 7:
                O4.d_2 continuation8 = (O4.d_2) completion;
                ConnectorCallback connectorCallback8 = this.callback;
                ActivationCoroutine activationCoroutine8 = new ActivationCoroutine(connectorCallback8, continuation8, 7);
                unit = J4.m_2.a;
                activationCoroutine8.m(unit);
                return unit;
            case 8:
                O4.d_2 continuation9 = (O4.d_2) completion;
                ConnectorCallback connectorCallback9 = this.callback;
                ActivationCoroutine activationCoroutine9 = new ActivationCoroutine(connectorCallback9, continuation9, 8);
                unit = J4.m_2.a;
                activationCoroutine9.m(unit);
                return unit;
            case 9:
                O4.d_2 continuation10 = (O4.d_2) completion;
                ConnectorCallback connectorCallback10 = this.callback;
                ActivationCoroutine activationCoroutine10 = new ActivationCoroutine(connectorCallback10, continuation10, 9);
                unit = J4.m_2.a;
                activationCoroutine10.m(unit);
                return unit;
            case 10:
                O4.d_2 continuation11 = (O4.d_2) completion;
                ConnectorCallback connectorCallback11 = this.callback;
                ActivationCoroutine activationCoroutine11 = new ActivationCoroutine(connectorCallback11, continuation11, 10);
                unit = J4.m_2.a;
                activationCoroutine11.m(unit);
                return unit;
            case 11:
                O4.d_2 continuation12 = (O4.d_2) completion;
                ConnectorCallback connectorCallback12 = this.callback;
                ActivationCoroutine activationCoroutine12 = new ActivationCoroutine(connectorCallback12, continuation12, 11);
                unit = J4.m_2.a;
                activationCoroutine12.m(unit);
                return unit;
            case 12:
                O4.d_2 continuation13 = (O4.d_2) completion;
                ConnectorCallback connectorCallback13 = this.callback;
                ActivationCoroutine activationCoroutine13 = new ActivationCoroutine(connectorCallback13, continuation13, 12);
                unit = J4.m_2.a;
                activationCoroutine13.m(unit);
                return unit;
            case 13:
                O4.d_2 continuation14 = (O4.d_2) completion;
                ConnectorCallback connectorCallback14 = this.callback;
                ActivationCoroutine activationCoroutine14 = new ActivationCoroutine(connectorCallback14, continuation14, 13);
                unit = J4.m_2.a;
                activationCoroutine14.m(unit);
                return unit;
            // Any label outside 0 to 13, for example 20 or -1, produces a copy with label 14.
            default:
                O4.d_2 continuation15 = (O4.d_2) completion;
                ConnectorCallback connectorCallback15 = this.callback;
                ActivationCoroutine activationCoroutine15 = new ActivationCoroutine(connectorCallback15, continuation15, 14);
                unit = J4.m_2.a;
                activationCoroutine15.m(unit);
                return unit;
        }
    }

    @Override
    public final O4.d_2 j(O4.d_2 continuation, Object value) {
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

    @Override
    public final Object m(Object result) {
        // The suspension marker is never returned. Every branch calls the callback once and
        // returns unit synchronously.
        P4.a_2 suspended = P4.a_2.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                j1.a_2.W(result);
                ConnectorCallback connectorCallback = this.callback;
                // Label 0 is the only report with two messages in one list. The other error labels
                // wrap a single message with a.a_2.G.
                List messages = K4.m_2.V(new String[]{"Código de ativação inválido.", "O código de ativação deve possuir no mínimo 8 caracteres."});
                connectorCallback.onError(PinpadStatus.INVALID_VALUE, messages, null);
                return J4.m_2.a;
            case 1:
                j1.a_2.W(result);
                // Labels 1, 2, 4, 7, 9 and 10 report progress through onMessage with
                // SUCCESS_MESSAGE and never call onError.
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando permissões...");
                return J4.m_2.a;
            case 2:
                j1.a_2.W(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando configurações...");
                return J4.m_2.a;
            case 3:
                j1.a_2.W(result);
                this.callback.onError(PinpadStatus.LOGON_NOT_PERFORMED, a.a_2.G("Código de ativação não encontrado."), null);
                return J4.m_2.a;
            case 4:
                j1.a_2.W(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Atualizando dados do estabelecimento...");
                return J4.m_2.a;
            case 5:
                j1.a_2.W(result);
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, a.a_2.G("Transação inválida, não foi possível identificar a entidade."), null);
                return J4.m_2.a;
            case 6:
                j1.a_2.W(result);
                // Labels 6 and 8 send the same status and the same text, so the callback alone
                // cannot tell them apart.
                this.callback.onError(PinpadStatus.EMPTY_TRANSACTION, a.a_2.G("Transação não encontrada."), null);
                return J4.m_2.a;
            case 7:
                j1.a_2.W(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Consultando transação PIX na API.");
                return J4.m_2.a;
            case 8:
                j1.a_2.W(result);
                this.callback.onError(PinpadStatus.EMPTY_TRANSACTION, a.a_2.G("Transação não encontrada."), null);
                return J4.m_2.a;
            case 9:
                j1.a_2.W(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Iniciando transação via Pix");
                return J4.m_2.a;
            case 10:
                j1.a_2.W(result);
                this.callback.onMessage(DisplayState.SUCCESS_MESSAGE, "Consultando status da transação via Pix");
                return J4.m_2.a;
            case 11:
                j1.a_2.W(result);
                // Labels 5, 11 and the fallback all use INVALID_TRANSACTION. Only the message text
                // separates them.
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, a.a_2.G("Permissão para cancelar a transação negada."), null);
                return J4.m_2.a;
            case 12:
                j1.a_2.W(result);
                this.callback.onError(PinpadStatus.REJECTED_TRANSACTION, a.a_2.G("Tempo de espera para pagamento do Pix expirado."), null);
                return J4.m_2.a;
            case 13:
                j1.a_2.W(result);
                this.callback.onError(PinpadStatus.CANCELED_OPERATION, a.a_2.G("Operação Pix abortada."), null);
                return J4.m_2.a;
            default:
                j1.a_2.W(result);
                // Reached by label 14 and by any label outside 0 to 13. All onError calls here
                // pass null as the third argument.
                this.callback.onError(PinpadStatus.INVALID_TRANSACTION, a.a_2.G("Tipo de operação não suportada! Suporte limitado a PIX, CREDIT e DEBIT."), null);
                return J4.m_2.a;
        }
    }
}
