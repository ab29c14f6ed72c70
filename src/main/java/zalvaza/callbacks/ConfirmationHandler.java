package zalvaza.callbacks;

import A2.v_2;

import C5.J_2;
import C5.w_2;

import V5.N_2;

import com.calmeza.dm_sdk.external.model.ConfirmationResponse;

import app.payment6.PixPaymentStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Manipulador de retorno para a confirmação de transação.
 *
 * Em caso de sucesso, encaminha a resposta recebida ao listener. Em caso de erro,
 * reconstrói a resposta a partir do corpo JSON se possível, ou repassa nulo.
 */
public final class ConfirmationHandler extends Lambda implements Function1 {

    public final int mode;
    public final PixPaymentStep listener;

    public ConfirmationHandler(PixPaymentStep value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa a resposta de confirmação tipada ao listener.
    // Chamado em caso de erro; tenta desserializar o corpo JSON da resposta HTTP de erro.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a ConfirmationResponse; every other mode takes a Throwable, and a
        // mismatched type throws ClassCastException.
        switch (this.mode) {
            case 0:
                ConfirmationResponse confirmationResponse = (ConfirmationResponse) it;
                this.listener.invoke(confirmationResponse);
                return Unit.INSTANCE;
            default:
                PixPaymentStep pixPaymentStep = this.listener;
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
                            pixPaymentStep.invoke(null);
                        } else {
                            try {
                                pixPaymentStep.invoke(new A2.n_2().c(errorBodyString, new H2.a_2<>(ConfirmationResponse.class)));
                            } catch (v_2 ex1) {
                                pixPaymentStep.invoke(null);
                            }
                        }
                    } else {
                        pixPaymentStep.invoke(null);
                    }
                } catch (Exception e2) {
                    // Any other exception here, including one thrown by the listener itself, ends
                    // in another call with null.
                    e2.printStackTrace();
                    pixPaymentStep.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
