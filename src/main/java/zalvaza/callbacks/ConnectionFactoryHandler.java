package zalvaza.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Factory de listener de eventos de conexão e consumidor sem efeito para resultados.
 *
 * Cria um `TlsTimingListener` para cada nova chamada, permitindo observar
 * o tempo de handshake TLS e a negociação de cifra.
 */
public final class ConnectionFactoryHandler implements EventListener.Factory, Consumer {

    public final int mode;

    public ConnectionFactoryHandler(int value) {
        this.mode = value;
    }

    // Cria o listener de eventos TLS para cada chamada HTTP.
    @Override
    public EventListener create(Call it) {
        // A fresh listener for each call keeps each call's handshake start times apart from other
        // calls.
        return new TlsTimingListener();
    }

    // Aceita e descarta o valor recebido (Unit no modo 1, Throwable nos demais).
    @Override
    public void accept(Object result) {
        // Mode 1 expects Unit and any other mode a Throwable; a value of another type throws
        // ClassCastException.
        switch (this.mode) {
            case 1:
                Unit unit = (Unit) result;
                return;
            default:
                Throwable r1 = (Throwable) result;
                return;
        }
    }
}
