package zalvaza.callbacks;

import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.HttpException;
import retrofit2.Response;

import com.calmeza.dm_sdk.external.model.CancellationResponse;

import app.payment6.CancelTransactionStep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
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
                            cancelTransactionStep.invoke(null);
                        } else {
                            CancellationResponse parsed;
                            try {
                                parsed = new Gson().fromJson(errorBodyString, TypeToken.get(CancellationResponse.class));
                            } catch (JsonSyntaxException e) {
                                parsed = null;
                            }
                            reported = true;
                            cancelTransactionStep.invoke(parsed);
                        }
                    } else {
                        reported = true;
                        cancelTransactionStep.invoke(null);
                    }
                } catch (Exception e2) {
                    // Any other exception here is printed; the listener gets null only if it
                    // has not been called yet.
                    e2.printStackTrace();
                    if (!reported) {
                        cancelTransactionStep.invoke(null);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
