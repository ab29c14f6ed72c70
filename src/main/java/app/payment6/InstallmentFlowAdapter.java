/*
 * Function2 that forwards a product list and installment count to an InstallmentFlow and returns
 * Unit.
 */
package app.payment6;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class InstallmentFlowAdapter extends Lambda implements Function2 {
    public final int kind;
    public final InstallmentFlow flow;

    public InstallmentFlowAdapter(InstallmentFlow installmentFlow, int i) {
        super(2);
        this.kind = i;
        this.flow = installmentFlow;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both kinds forward the same two arguments unchanged. The InstallmentFlow's own kind
        // decides what happens.
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                Integer num = (Integer) obj2;
                this.flow.invoke(list, num);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) obj;
                Integer num = (Integer) obj2;
                this.flow.invoke(list, num);
                return Unit.INSTANCE;
            }
        }
    }
}
