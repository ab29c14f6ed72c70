package zalvaza.callbacks;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;

import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener de eventos HTTP focado em monitorar a negociação de segurança TLS.
 *
 * Cronometra a duração do handshake e registra no logcat a versão de protocolo
 * e a suíte de cifras negociadas, além do host de cada conexão.
 */
public final class TlsTimingListener extends EventListener {

    /**
     * Keyed by call; an entry lives from handshake start until the completion callback removes it.
     */
    public final LinkedHashMap handshakeStartTimes = new LinkedHashMap();

    // Registra o instante em que o handshake TLS começou para esta chamada específica
    @Override
    public final void secureConnectStart(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // nanoTime is monotonic, so the measured duration is unaffected by wall clock changes.
        this.handshakeStartTimes.put(call, System.nanoTime());
    }

    // Registra no log o host de destino da conexão usada pela chamada.
    @Override
    public final void connectionAcquired(Call call, Connection connection) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(connection, "connection");
        Log.d("TLS_FILTER", "new connection to " + connection.route().address().url().host());
    }

    // Chamado ao completar o handshake; imprime a duração (-1 se o início não foi registrado) e os dados de criptografia no logcat.
    @Override
    public final void secureConnectEnd(Call call, Handshake handshake) {
        Intrinsics.checkNotNullParameter(call, "call");
        Long startNs = (Long) this.handshakeStartTimes.remove(call);
        // Nanoseconds become milliseconds; for example, 12,500,000 ns gives 12.5. The value is -1
        // when no start was stored for this call.
        double ms = startNs != null ? (System.nanoTime() - startNs.longValue()) / 1000000.0d : -1.0d;
        Log.d("TLS_FILTER", new StringBuilder("handshake=").append(String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(ms)}, 1))).append("ms ver=").append(handshake != null ? handshake.tlsVersion() : null).append(" suite=").append(handshake != null ? handshake.cipherSuite() : null).toString());
    }
}
