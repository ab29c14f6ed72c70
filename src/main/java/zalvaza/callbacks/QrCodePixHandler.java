package zalvaza.callbacks;

import retrofit2.HttpException;
import retrofit2.Response;

import com.calmeza.dm_sdk.external.model.QrCodePixResponse;

import app.payment6.ExpiryDateStep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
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
    public final ExpiryDateStep listener;

    public QrCodePixHandler(ExpiryDateStep value, int i) {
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
                // Only HttpException throwables are inspected, and no content type check is made before
                // parsing.
                if (th instanceof HttpException) {
                    Response paymentError = ((HttpException) th).response();
                    String bodyStr = paymentError != null && paymentError.errorBody() != null ? TextStreamsKt.readText(paymentError.errorBody().charStream()) : null;
                    if (bodyStr != null && !StringsKt.isBlank(bodyStr)) {
                        try {
                            responseObj = (QrCodePixResponse) new Gson().fromJson(bodyStr, TypeToken.get(QrCodePixResponse.class));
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
