package zalvaza.callbacks;

import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.HttpException;
import retrofit2.Response;

import com.calmeza.dm_sdk.external.model.UndoResponse;

import app.payment6.ExpiryDateStep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Manipulador de retorno para o desfazimento de uma transação.
 *
 * Encaminha o resultado da tentativa de desfazimento para o [ExpiryDateStep],
 * ou nulo quando o erro não traz um corpo JSON utilizável.
 */
public final class UndoHandler extends Lambda implements Function1 {

    public final int mode;
    public final ExpiryDateStep listener;

    public UndoHandler(ExpiryDateStep value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa a resposta de desfazimento tipada ao listener.
    // Chamado em caso de erro; tenta desserializar o corpo JSON da resposta HTTP de erro.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes an UndoResponse; every other mode takes a Throwable, and a mismatched type
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                UndoResponse undoResponse = (UndoResponse) it;
                this.listener.invoke(undoResponse);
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
                        // exist and both checks pass; otherwise null.
                        if (errorBodyString == null || StringsKt.isBlank(errorBodyString) || contentType == null || !contentType.contains("application/json")) {
                            reported = true;
                            pixPaymentStep.invoke(null);
                        } else {
                            UndoResponse parsed;
                            try {
                                parsed = new Gson().fromJson(errorBodyString, TypeToken.get(UndoResponse.class));
                            } catch (JsonSyntaxException ex) {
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
