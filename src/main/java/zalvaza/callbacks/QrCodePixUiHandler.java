package zalvaza.callbacks;

import V5.N_2;

import com.calmeza.dm_sdk.external.model.QrCodePixResponse;

import app.payment6.PaymentStepLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Manipulador de resposta para pagamentos PIX.
 *
 * Acionado tanto em caso de sucesso quanto de falha; em falha HTTP tenta extrair e
 * desserializar o body JSON da exceção, encaminhando o resultado (ou nulo) para o listener.
 */
public final class QrCodePixUiHandler extends Lambda implements Function1 {

    public final int mode;
    public final PaymentStepLambda listener;

    public QrCodePixUiHandler(PaymentStepLambda value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa o QrCodePixResponse diretamente.
    // Chamado em caso de falha; tenta extrair o body JSON da exceção HTTP.
    // Retorna nulo se o body não puder ser desserializado.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a QrCodePixResponse; any other mode takes a Throwable, and a mismatched
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                QrCodePixResponse res = (QrCodePixResponse) it;
                this.listener.invoke(res);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) it;
                th.printStackTrace();
                QrCodePixResponse responseObj = null;
                // Only V5.n_2 throwables are inspected, and no content type check is made before
                // parsing.
                if (th instanceof V5.n_2) {
                    N_2 paymentError = ((V5.n_2) th).d;
                    String bodyStr = paymentError != null && paymentError.c != null ? paymentError.c.C() : null;
                    if (bodyStr != null && !f5.e_2.V(bodyStr)) {
                        try {
                            responseObj = (QrCodePixResponse) new A2.n_2().c(bodyStr, new H2.a_2<>(QrCodePixResponse.class));
                        } catch (Exception e2) {
                            // Any parse exception is printed and leaves responseObj null.
                            e2.printStackTrace();
                        }
                    }
                }
                // The listener is called once on this path, with null when no body could be
                // parsed.
                this.listener.invoke(responseObj);
                return Unit.INSTANCE;
        }
    }
}
