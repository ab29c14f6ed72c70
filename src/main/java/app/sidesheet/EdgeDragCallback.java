/*
 * Supplies the side-dependent geometry and drag decisions for a side sheet on either the left or
 * the right edge. It reads fields of the shared SideSheetBehavior on every call, so results follow
 * any change made there. Each method switches on side, and the left-edge logic mirrors the
 * right-edge logic. The expanded and hidden offsets bound the drag range and feed the closeness
 * and slide-fraction calculations.
 */
package app.sidesheet;

import sheet.SheetEdgeDelegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class EdgeDragCallback extends SheetEdgeDelegate {
    public final SideSheetBehavior behavior;
    // 0 for a sheet on the left edge, any other value for the right edge
    public final int side;

    public EdgeDragCallback(SideSheetBehavior sideSheetBehavior, int i) {
        this.side = i;
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int getExpandedOffset() {
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Clamped at zero. For example, n=0 and o=16 give 16 on the left; on the right,
                // m=1080, l=300 and o=16 give 1080-300-16=764.
                return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
            default:
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                return Math.max(0, sideSheetBehavior2.m - sideSheetBehavior2.l - sideSheetBehavior2.o);
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (this.side) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // With l=300 and o=16 this is -316, fully past the left edge. On the right the
                // hidden offset is m itself.
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getMaxDragPosition() {
        int i2;
        switch (this.side) {
            case 0:
                i2 = this.behavior.o;
                return i2;
            default:
                i2 = this.behavior.m;
                return i2;
        }
    }

    @Override
    public final int getMinDragPosition() {
        int i;
        int i2;
        switch (this.side) {
            case 0:
                i = this.behavior.l;
                i2 = -i;
                // On the right the minimum is the expanded offset, so dragging cannot pass the
                // expanded position.
                return i2;
            default:
                i2 = getExpandedOffset();
                return i2;
        }
    }

    @Override
    public final int getOuterEdge(View view) {
        switch (this.side) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int getParentEdge(CoordinatorLayout coordinatorLayout) {
        int left;
        int left2;
        switch (this.side) {
            case 0:
                left2 = coordinatorLayout.getLeft();
                return left2;
            default:
                left = coordinatorLayout.getRight();
                return left;
        }
    }

    @Override
    public final int getEdgeSide() {
        int i2;
        switch (this.side) {
            case 0:
                // The returned value is the inverse of the side flag: a left sheet reports 1 and a
                // right sheet reports 0.
                i2 = 1;
                return i2;
            default:
                i2 = 0;
                return i2;
        }
    }

    @Override
    public final boolean isExpanding(float f) {
        boolean z;
        switch (this.side) {
            case 0:
                // On the left only a positive velocity counts as expanding, and on the right only
                // a negative one. A zero velocity is never expanding.
                if (f <= 0.0f) {
                    z = false;
                    break;
                } else {
                    z = true;
                    break;
                }
            default:
                if (f < 0.0f) {
                    z = true;
                    break;
                } else {
                    z = false;
                    break;
                }
        }
        return z;
    }

    @Override
    public final boolean isCloserToHidden(View view) {
        boolean z;
        switch (this.side) {
            case 0:
                // With expanded 16 and hidden -316, the threshold is (16+316)/2 = 166, so a right
                // edge below 166 counts as closer to hidden.
                return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                int left = view.getLeft();
                SideSheetBehavior sideSheetBehavior = this.behavior;
                z = true;
                // With expanded 764 and m=1080, the threshold is (764+1080)/2 = 922, and only a
                // left edge beyond 922 counts as closer to hidden.
                if (left <= (getExpandedOffset() + sideSheetBehavior.m) / 2) {
                    z = false;
                    break;
                }
                break;
        }
        return z;
    }

    @Override
    public final boolean isSignificantSwipe(float xVelocity, float yVelocity) {
        switch (this.side) {
            case 0:
                // Both sides apply the same test: the horizontal speed must exceed the vertical
                // speed and also exceed 500.
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
            default:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
        }
    }

    @Override
    public final boolean shouldHide(View view, float f) {
        SideSheetBehavior sideSheetBehavior;
        SideSheetBehavior sideSheetBehavior2;
        switch (this.side) {
            case 0:
                float left = view.getLeft();
                sideSheetBehavior2 = this.behavior;
                // The view edge is projected by the velocity scaled by k. The sheet hides when
                // that projection lies more than 0.5 from zero in either direction.
                return Math.abs((f * sideSheetBehavior2.k) + left) > 0.5f;
            default:
                float right = view.getRight();
                sideSheetBehavior = this.behavior;
                return Math.abs((f * sideSheetBehavior.k) + right) > 0.5f;
        }
    }

    @Override
    public final void updateSiblingMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2) {
        switch (this.side) {
            case 0:
                // Margins change only while the position i is at most m; larger positions leave
                // the margin as it was.
                if (i <= this.behavior.m) {
                    marginLayoutParams.leftMargin = i2;
                }
                return;
            default:
                int i3 = this.behavior.m;
                if (i <= i3) {
                    // For example, i=764 with m=1080 gives a right margin of 316.
                    marginLayoutParams.rightMargin = i3 - i;
                    return;
                }
                return;
        }
    }

    @Override
    public final int getSideMargin(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.side) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public final float getSlideFraction(int i) {
        switch (this.side) {
            case 0:
                int i2 = i - this.getHiddenOffset();
                // Goes from 0 at the hidden offset to 1 at the expanded offset: with hidden -316
                // and expanded 16, i=-150 gives 166/332 = 0.5. If the two offsets are equal, the
                // float division yields Infinity or NaN instead of throwing.
                return (float) i2 / (this.getExpandedOffset() - this.getHiddenOffset());
            default:
                float f = i;
                SideSheetBehavior sideSheetBehavior = this.behavior;
                // Goes from 0 at m to 1 at the expanded offset: with m=1080 and expanded 764,
                // i=922 gives 158/316 = 0.5.
                return (sideSheetBehavior.m - f) / (sideSheetBehavior.m - this.getExpandedOffset());
        }
    }
}
