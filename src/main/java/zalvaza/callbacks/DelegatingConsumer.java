/*
 * Adapts an RxJava Consumer to a QrCodeHandler: accept casts target to QrCodeHandler and passes it
 * the received value, doing the same in either mode.
 */
package zalvaza.callbacks;

import kotlin.jvm.internal.Lambda;

/**
 * Consumidor que repassa o valor recebido ao [QrCodeHandler] alvo.
 */
public final class DelegatingConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public final int mode;
    public final Lambda target;

    /**
     * target must really be a QrCodeHandler, or accept throws ClassCastException.
     */
    public DelegatingConsumer(Lambda value, int mode) {
        this.mode = mode;
        this.target = value;
    }

    @Override
    public final void accept(Object it) {
        switch (this.mode) {
            case 0:
                ((QrCodeHandler) this.target).invoke(it);
                return;
            default:
                ((QrCodeHandler) this.target).invoke(it);
                return;
        }
    }
}
