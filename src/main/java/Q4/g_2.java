package Q4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Adapter over kotlin's SuspendLambda under the name the tree's coroutine bodies extend:
 * j = create with the arguments swapped, m = invokeSuspend, g = invoke.
 * Subclasses override either g or invoke (each one calls the other). This class is already a
 * Function2; a subclass naming Function2 again must write Function2<Object, Object, Object>, since
 * a raw Function2 clashes with SuspendLambda's Function<Object> ("cannot be inherited with
 * different arguments").
 */
public abstract class g_2 extends SuspendLambda implements Function2<Object, Object, Object> {

    public g_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation j(Continuation completion, Object value);

    public abstract Object m(Object result);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return j(completion, value);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }

    public Object g(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return g(p1, p2);
    }
}
