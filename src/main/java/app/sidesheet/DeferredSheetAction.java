/*
 * Runnable that performs one of three deferred actions chosen by kind, so callers can post it to a
 * view's queue or run it at once. It carries an untyped target and an int, and the target is cast
 * according to kind to a side sheet behavior, a platform plugin or an IntHandler. A target of the
 * wrong type fails with ClassCastException only when the runnable runs.
 */
package app.sidesheet;

import channels.Channel;

import handlers.IntHandler;

import messaging.MethodInvoker;

import platform.SystemChannel;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Arrays;
import java.util.List;

public final class DeferredSheetAction implements Runnable {
    // 0: settle the side sheet, 1: report a system UI change, otherwise: pass the value to an IntHandler
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The argument order is target, value, kind, which differs from the field order.
     */
    public DeferredSheetAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // The behavior holds its sheet view through a reference. If that view has been
                // cleared, the action does nothing.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.t(view, this.value, false);
                    return;
                }
                return;
            case 1:
                int i = this.value;
                io.flutter.plugin.platform.c_2 plugin = (io.flutter.plugin.platform.c_2) this.target;
                // flag 4 clear means the system UI is visible
                boolean z = (i & 4) == 0;
                Channel channel = plugin.b;
                if (z) {
                    SystemChannel systemChannel = (SystemChannel) channel.systemChannel;
                    List asList = Arrays.asList(Boolean.TRUE);
                    systemChannel.getClass();
                    ((MethodInvoker) systemChannel.invoker).invokeMethod("SystemChrome.systemUIChange", asList, null);
                    return;
                }
                SystemChannel systemChannel2 = (SystemChannel) channel.systemChannel;
                List asList2 = Arrays.asList(Boolean.FALSE);
                systemChannel2.getClass();
                ((MethodInvoker) systemChannel2.invoker).invokeMethod("SystemChrome.systemUIChange", asList2, null);
                return;
            default:
                ((IntHandler) this.target).handle(this.value);
                return;
        }
    }
}
