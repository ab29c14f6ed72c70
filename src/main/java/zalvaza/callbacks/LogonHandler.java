package zalvaza.callbacks;

import retrofit2.HttpException;
import retrofit2.Response;

import com.calmeza.dm_sdk.external.model.LogonResponse;

import app.payment6.LogonResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Tratador do processo de autenticação/login no gateway.
 *
 * Repassa a resposta de sucesso diretamente, ou tenta extrair o objeto JSON
 * do corpo da exceção HTTP para repassá-lo ao LogonResponseHandler; sem corpo,
 * gera uma resposta de erro de conexão.
 */
public final class LogonHandler extends Lambda implements Function1 {

    public final int mode;
    public final LogonResponseHandler listener;

    public LogonHandler(LogonResponseHandler value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; repassa a resposta de logon tipada ao listener.
    // Chamado em caso de erro; tenta desserializar o corpo JSON; se indisponível, gera resposta manual.
    @Override
    public final Object invoke(Object it) {
        // Mode 0 takes a LogonResponse; any other mode takes a Throwable, and a mismatched type
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                LogonResponse logonResponse = (LogonResponse) it;
                this.listener.invoke(logonResponse);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) it;
                th.printStackTrace();
                String bodyStr = null;
                // Throwables other than HttpException leave bodyStr null and lead to the built error
                // response.
                if (th instanceof HttpException) {
                    Response paymentError = ((HttpException) th).response();
                    bodyStr = paymentError != null && paymentError.errorBody() != null ? TextStreamsKt.readText(paymentError.errorBody().charStream()) : null;
                }
                LogonResponseHandler handler = this.listener;
                // With no usable body, the handler gets a response flagged as error with code 999
                // and a single message.
                if (bodyStr == null || StringsKt.isBlank(bodyStr)) {
                    LogonResponse mockError = new LogonResponse(true, 999, new String[]{"Falha de conexão"});
                    handler.invoke(mockError);
                } else {
                    // No content type check is made; a body that cannot be parsed leads to the built
                    // error response.
                    Object obj;
                    try {
                        obj = new Gson().fromJson(bodyStr, TypeToken.get(LogonResponse.class));
                    } catch (JsonParseException e) {
                        obj = new LogonResponse(true, 999, new String[]{"Falha de conexão"});
                    }
                    handler.invoke((LogonResponse) obj);
                }
                return Unit.INSTANCE;
        }
    }
}
