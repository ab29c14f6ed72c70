package zalvaza.callbacks;

import retrofit2.HttpException;

import androidx.room.O_2;

import com.calmeza.dm_sdk.external.model.ParameterResponse;
import com.calmeza.dm_sdk.external.model.Response;

import app.payment6.ConnectorTaskLambda;
import app.payment6.ParameterResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Função que trata as tabelas da rede de pagamento após o download.
 *
 * Em caso de sucesso sem erro, delega o processamento ao [ConnectorTaskLambda];
 * se a resposta indicar erro, repassa-a ao listener. Em caso de falha, desserializa
 * o corpo JSON de erro ou gera uma resposta de erro padrão.
 */
public final class ParameterHandler extends Lambda implements Function1 {

    public final int mode;
    public final ParameterResponseHandler listener;

    public ParameterHandler(ParameterResponseHandler value, int i) {
        super(1);
        this.mode = i;
        this.listener = value;
    }

    // Chamado em caso de sucesso; processa ou repassa a resposta tipada ao listener.
    // Chamado em caso de erro; tenta desserializar o corpo JSON da resposta HTTP de erro.
    @Override
    public final Object invoke(Object it) {
        switch (this.mode) {
            case 0:
                // Held as Response so that getError decides the route.
                Response response = (ParameterResponse) it;
                // Error-free responses go to ConnectorTaskLambda with code 8 through O_2.startThread rather
                // than straight to the listener; responses flagged as error go directly to it.
                if (!response.getError()) {
                    O_2.startThread(31, new ConnectorTaskLambda(8, this.listener, response));
                } else {
                    this.listener.invoke(response);
                }
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) it;
                th.printStackTrace();
                String bodyStr = null;
                // Throwables other than HttpException leave bodyStr null and lead to the built error
                // response.
                if (th instanceof HttpException) {
                    retrofit2.Response paymentError = ((HttpException) th).response();
                    bodyStr = paymentError != null && paymentError.errorBody() != null ? TextStreamsKt.readText(paymentError.errorBody().charStream()) : null;
                }
                ParameterResponseHandler handler = this.listener;
                // With no usable body, the handler gets a response flagged as error with code 999
                // and a single message.
                if (bodyStr == null || StringsKt.isBlank(bodyStr)) {
                    ParameterResponse mockError = new ParameterResponse(true, 999, new String[]{"Falha ao carregar tabelas"});
                    handler.invoke(mockError);
                } else {
                    // No content type check is made; a body that does not parse gets the built error response.
                    ParameterResponse parsed;
                    try {
                        Object obj = new Gson().fromJson(bodyStr, TypeToken.get(ParameterResponse.class));
                        parsed = (ParameterResponse) obj;
                    } catch (JsonParseException e) {
                        parsed = new ParameterResponse(true, 999, new String[]{"Falha ao carregar tabelas"});
                    }
                    handler.invoke(parsed);
                }
                return Unit.INSTANCE;
        }
    }
}
