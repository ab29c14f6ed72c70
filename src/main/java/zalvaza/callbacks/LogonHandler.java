package zalvaza.callbacks;

import V5.N_2;

import com.calmeza.dm_sdk.external.model.LogonResponse;

import app.payment6.LogonResponseHandler;

import kotlin.Unit;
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
                // Throwables other than W5.c_2 leave bodyStr null and lead to the built error
                // response.
                if (th instanceof W5.c_2) {
                    N_2 paymentError = ((W5.c_2) th).d;
                    bodyStr = paymentError != null && paymentError.c != null ? paymentError.c.C() : null;
                }
                LogonResponseHandler handler = this.listener;
                // With no usable body, the handler gets a response flagged as error with code 999
                // and a single message.
                if (bodyStr == null || f5.e_2.V(bodyStr)) {
                    LogonResponse mockError = new LogonResponse(true, 999, new String[]{"Falha de conexão"});
                    handler.invoke(mockError);
                } else {
                    // No content type check is made, and a parse exception is not caught here, so
                    // it reaches the caller.
                    Object obj = new A2.n_2().c(bodyStr, new H2.a_2<>(LogonResponse.class));
                    handler.invoke((LogonResponse) obj);
                }
                return Unit.INSTANCE;
        }
    }
}
