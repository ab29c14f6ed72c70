package listeners;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Consumer of a gateway call's result or error: hands the value to the step's function.
 */
public final class ListenerCallback implements Consumer<Object> {
    public final int kind;
    public final Function1 target;

    public ListenerCallback(int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        target.invoke(value);
    }
}
