package zalvaza.callbacks;

import A2.v_2;

import C5.J_2;
import C5.w_2;

import V5.N_2;

import com.calmeza.dm_sdk.external.model.CancellationResponse;

import app.payment6.CancelTransactionStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Função que processa a resposta do cancelamento de transação.
 *
 * Encaminha [CancellationResponse] ao listener ou, em caso de erro HTTP com corpo JSON,
 * desserializa o corpo antes de repassá-lo; nos demais casos repassa nulo.
 */
public final class CancellationHandler extends Lambda implements Function1 {

    public final int mode;
    public final CancelTransactionStep listener;

    public CancellationHandler(CancelTransactionStep value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Em sucesso: repassa o CancellationResponse ao listener.
    // Em erro: tenta extrair o corpo JSON da resposta HTTP de erro antes de reportar falha.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a CancellationResponse; every other mode takes a Throwable, and a
        // mismatched type throws ClassCastException.
        switch (this.mode) {
            case 0:
                CancellationResponse cancellationResponse = (CancellationResponse) it;
                this.listener.invoke(cancellationResponse);
                return Unit.INSTANCE;
            default:
                CancelTransactionStep cancelTransactionStep = this.listener;
                Throwable th = (Throwable) it;
                try {
                    th.printStackTrace();
                    // Throwables other than W5.c_2 always end in a call with null.
                    if (th instanceof W5.c_2) {
                        N_2 paymentError = ((W5.c_2) th).d;
                        J_2 responseBody = paymentError != null ? paymentError.c : null;
                        w_2 responseHeaders = responseBody != null ? (w_2) responseBody.g : null;
                        String contentType = responseHeaders != null ? responseHeaders.a : null;
                        String errorBodyString = responseBody != null ? responseBody.C() : null;
                        // The parsed body is sent only when a body string and a content type both
                        // exist and both checks pass; otherwise the listener gets null.
                        if (errorBodyString == null || f5.e_2.V(errorBodyString) || contentType == null || !f5.e_2.O(contentType, "application/json")) {
                            cancelTransactionStep.invoke(null);
                        } else {
                            try {
                                cancelTransactionStep.invoke(new A2.n_2().c(errorBodyString, new H2.a_2<>(CancellationResponse.class)));
                            } catch (v_2 e) {
                                cancelTransactionStep.invoke(null);
                            }
                        }
                    } else {
                        cancelTransactionStep.invoke(null);
                    }
                } catch (Exception e2) {
                    // Any other exception here, including one thrown by the listener itself, ends
                    // in another call with null.
                    e2.printStackTrace();
                    cancelTransactionStep.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
