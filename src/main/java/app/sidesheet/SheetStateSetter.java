/*
 * Moves a side sheet to a requested state when performed on a view. It rejects the transient
 * dragging and settling states. With no sheet view it hands the state straight to the behavior;
 * otherwise it settles the sheet through a DeferredSheetAction of kind 0.
 */
package app.sidesheet;

import compat.ViewCompatHelper;

import commands.PrinterCommands;

import text.StringHelper;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.reflect.Field;

public final class SheetStateSetter implements PrinterCommands {
    public final SideSheetBehavior behavior;
    public final int state;

    public SheetStateSetter(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        this.state = i;
    }

    @Override
    public final boolean perform(View view) {
        int i = this.state;
        SideSheetBehavior sideSheetBehavior = this.behavior;
        sideSheetBehavior.getClass();
        // States 1 and 2 are rejected with messages such as "STATE_DRAGGING should not be set
        // externally."
        if (i == 1 || i == 2) {
            throw new IllegalArgumentException(StringHelper.concat(new StringBuilder("STATE_"), i == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference reference = sideSheetBehavior.p;
        if (reference == null || reference.get() == null) {
            sideSheetBehavior.r(i);
            return true;
        }
        View sheetView = (View) sideSheetBehavior.p.get();
        DeferredSheetAction deferredSheetAction = new DeferredSheetAction(sideSheetBehavior, i, 0);
        ViewParent parent = sheetView.getParent();
        // wait for a pending layout before settling the sheet
        if (parent != null && parent.isLayoutRequested()) {
            Field field = ViewCompatHelper.reflectedField;
            if (sheetView.isAttachedToWindow()) {
                sheetView.post(deferredSheetAction);
                return true;
            }
        }
        deferredSheetAction.run();
        // Every accepted state reports true, whichever path was taken.
        return true;
    }
}
