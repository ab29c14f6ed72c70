package zalvaza.callbacks;

import V5.N_2;

import com.calmeza.dm_sdk.external.model.QrCodePixResponse;

import app.payment6.PixPaymentStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Manipulador de resposta dos métodos de interação com o gateway PIX.
 *
 * Em caso de sucesso, encaminha o objeto QrCodePixResponse repassado.
 * Em caso de exceção HTTP, tenta converter o corpo do erro JSON para [QrCodePixResponse];
 * caso contrário repassa nulo ao listener.
 */
public final class QrCodePixHandler extends Lambda implements Function1 {

    public final int mode;
    public final PixPaymentStep listener;

    public QrCodePixHandler(PixPaymentStep value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa a resposta PIX tipada ao listener.
    // Chamado em caso de erro; tenta extrair o body JSON da exceção HTTP.
    // Retorna nulo se o body não puder ser desserializado.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a QrCodePixResponse; any other mode takes a Throwable, and a mismatched
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                QrCodePixResponse qrCodePixResponse = (QrCodePixResponse) it;
                this.listener.invoke(qrCodePixResponse);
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
