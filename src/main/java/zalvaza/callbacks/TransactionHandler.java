package zalvaza.callbacks;

import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import retrofit2.HttpException;
import retrofit2.Response;

import android.util.Log;

import com.calmeza.dm_sdk.external.model.TransactionResponse;

import app.payment6.TransactionSendAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Manipulador de retorno para transações de pagamento.
 *
 * Em caso de sucesso, encaminha a resposta recebida. Em caso de erro HTTP com corpo JSON,
 * registra o corpo no log e o desserializa para o listener; nos demais casos repassa nulo.
 */
public final class TransactionHandler extends Lambda implements Function1 {

    public final int mode;
    public final TransactionSendAction listener;

    public TransactionHandler(TransactionSendAction value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa a resposta de transação tipada ao listener.
    // Chamado em caso de erro; tenta desserializar o corpo JSON da resposta HTTP de erro.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a TransactionResponse; every other mode takes a Throwable, and a mismatched
        // type throws ClassCastException.
        switch (this.mode) {
            case 0:
                TransactionResponse transactionResponse = (TransactionResponse) it;
                this.listener.invoke(transactionResponse);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) it;
                th.printStackTrace();
                TransactionSendAction transactionSendAction = this.listener;
                // This path has no outer catch, so an exception other than v_2 from parsing, or
                // one thrown by the listener, reaches the caller.
                if (th instanceof HttpException) {
                    Response paymentError = ((HttpException) th).response();
                    ResponseBody responseBody = paymentError != null ? paymentError.errorBody() : null;
                    MediaType responseHeaders = responseBody != null ? responseBody.contentType() : null;
                    String contentType = responseHeaders != null ? responseHeaders.toString() : null;
                    String errorBodyString = responseBody != null ? TextStreamsKt.readText(responseBody.charStream()) : null;
                    // The parsed body is sent only when a body string and a content type both
                    // exist and both checks pass; otherwise null.
                    if (errorBodyString == null || StringsKt.isBlank(errorBodyString) || contentType == null || !contentType.contains("application/json")) {
                        transactionSendAction.invoke(null);
                    } else {
                        // The raw error body is logged before parsing, so it appears even when
                        // parsing fails.
                        Log.e("TRX", "errorBodyString " + errorBodyString);
                        try {
                            transactionSendAction.invoke((TransactionResponse) new Gson().fromJson(errorBodyString, TypeToken.get(TransactionResponse.class)));
                        } catch (JsonSyntaxException ex) {
                            // A v_2 from parsing is printed and the listener gets null.
                            ex.printStackTrace();
                            transactionSendAction.invoke(null);
                        }
                    }
                } else {
                    transactionSendAction.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
