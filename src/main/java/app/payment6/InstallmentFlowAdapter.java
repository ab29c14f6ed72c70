package app.payment6;

import java.util.List;

import J4.m_2;
import Y4.p_2;
import Z4.j_2;

/**
 * Two-argument adapter that forwards a product list and an installment count to InstallmentFlow.g;
 * every kind does the same.
 */
public final class InstallmentFlowAdapter extends j_2 implements p_2 {
    public final int kind;
    public final InstallmentFlow flow;

    public InstallmentFlowAdapter(InstallmentFlow installmentFlow, int i) {
        super(2);
        this.kind = i;
        this.flow = installmentFlow;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                List list = (List) obj;
                Integer num = (Integer) obj2;
                this.flow.g(list, num);
                return m_2.a;
            }
            default: {
                List list = (List) obj;
                Integer num = (Integer) obj2;
                this.flow.g(list, num);
                return m_2.a;
            }
        }
    }
}
