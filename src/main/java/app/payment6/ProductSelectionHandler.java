/*
 * Turns a yes/no answer into a call on InstallmentFlow. True passes the map value keyed by the
 * product at the stored index, false passes null, and the second argument is null in both cases.
 */
package app.payment6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ProductSelectionHandler extends Lambda implements Function1 {
    public final InstallmentFlow handler;
    public final LinkedHashMap productMap;
    public final ArrayList productList;
    public final int index;

    public ProductSelectionHandler(InstallmentFlow installmentFlow, LinkedHashMap linkedHashMap, ArrayList arrayList, int i) {
        super(1);
        this.handler = installmentFlow;
        this.productMap = linkedHashMap;
        this.productList = arrayList;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // On true, productList[index] is the map key; a key not in the map yields null, and an
        // index out of range throws.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        InstallmentFlow installmentFlow = this.handler;
        if (booleanValue) {
            installmentFlow.invoke(this.productMap.get(this.productList.get(this.index)), null);
        } else {
            installmentFlow.invoke(null, null);
        }
        return Unit.INSTANCE;
    }
}
