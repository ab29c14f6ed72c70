package zalvaza.callbacks;

import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.HttpException;
import retrofit2.Response;

import com.calmeza.dm_sdk.external.model.ConfirmationResponse;

import app.payment6.ExpiryDateStep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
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
    public final ExpiryDateStep listener;

    public ConfirmationHandler(ExpiryDateStep value, int i) {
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
                ExpiryDateStep pixPaymentStep = this.listener;
                Throwable th = (Throwable) it;
                boolean reported = false;
                try {
                    th.printStackTrace();
                    // Throwables other than HttpException always end in a call with null.
                    if (th instanceof HttpException) {
                        Response paymentError = ((HttpException) th).response();
                        ResponseBody responseBody = paymentError != null ? paymentError.errorBody() : null;
                        MediaType responseHeaders = responseBody != null ? responseBody.contentType() : null;
                        String contentType = responseHeaders != null ? responseHeaders.toString() : null;
                        String errorBodyString = responseBody != null ? TextStreamsKt.readText(responseBody.charStream()) : null;
                        // The parsed body is sent only when a body string and a content type both
                        // exist and both checks pass; otherwise the listener gets null.
                        if (errorBodyString == null || StringsKt.isBlank(errorBodyString) || contentType == null || !contentType.contains("application/json")) {
                            reported = true;
                            pixPaymentStep.invoke(null);
                        } else {
                            ConfirmationResponse parsed;
                            try {
                                parsed = new Gson().fromJson(errorBodyString, TypeToken.get(ConfirmationResponse.class));
                            } catch (JsonSyntaxException ex1) {
                                parsed = null;
                            }
                            reported = true;
                            pixPaymentStep.invoke(parsed);
                        }
                    } else {
                        reported = true;
                        pixPaymentStep.invoke(null);
                    }
                } catch (Exception e2) {
                    // Any other exception here is printed; the listener gets null only if it
                    // has not been called yet.
                    e2.printStackTrace();
                    if (!reported) {
                        pixPaymentStep.invoke(null);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
