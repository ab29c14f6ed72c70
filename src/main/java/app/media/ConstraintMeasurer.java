/*
 * Measures one child view for a constraint-layout solver. It turns the horizontal and vertical
 * behaviours in the MeasureResult into Android measure specs, then measures the view. It clamps
 * the result to the widget's minimum and maximum, applies any dimension ratio and remeasures when
 * the size changed. It writes size, baseline and a relayout flag back into the MeasureResult. The
 * parent specs and the padding fields must be set before measure is called, because every
 * non-exact spec is derived from them. widget.measureCache is shared across calls and across both
 * axes.
 */
package app.media;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import arrays.ArrayUtil;

import measure.MeasureResult;

import views.ChildLayoutParams;
import views.HelperView;

import widgets.HelperWidget;
import widgets.LayoutWidget;

final public class ConstraintMeasurer {

    public Object layout;
    /**
     * Parent MeasureSpecs that getChildMeasureSpec narrows by padding, and on the match-parent
     * path also by margins.
     */
    public int parentWidthSpec;
    public int parentHeightSpec;
    /**
     * Padding is summed per axis. For example, left 8 and right 8 turn an EXACTLY 400 parent into
     * an AT_MOST 384 spec for wrap-content.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Responsible for measuring the child widgets of a ConstraintLayout
     */
    public ConstraintMeasurer(ConstraintLayout layout) {
        this.layout = layout;
    }

    public ConstraintMeasurer() {
    }

    /**
     * @param widget the widget to measure
     * @param measurer the measure result container
     */
    public void measure(LayoutWidget widget, MeasureResult measurer) {
        int width;
        int height;
        int finalWidth;
        int finalHeight;
        if (widget == null) {
            return;
        }
        // Visibility 8 is View.GONE, so the result is zeroed without measuring the view.
        if (widget.visibility == 8) {
            measurer.measuredWidth = 0;
            measurer.measuredHeight = 0;
            measurer.measuredBaseline = 0;
            return;
        }
        int widthBehavior = measurer.horizontalBehavior;
        int heightBehavior = measurer.verticalBehavior;
        int widthDimension = measurer.horizontalDimension;
        int heightDimension = measurer.verticalDimension;
        int horizontalPadding = this.paddingLeft + this.paddingRight;
        int verticalPadding = this.paddingTop + this.paddingBottom;
        View view = widget.view;
        // These flags are true only on the wrap-content paths, where the view picks its own size;
        // they decide below whether the measured size is cached or cleared.
        boolean horizontalDimensionKnown;
        boolean verticalDimensionKnown;
        // 1073741824 is MeasureSpec.EXACTLY, and -2 and -1 are WRAP_CONTENT and MATCH_PARENT.
        // Index 3 also subtracts both side margins, and any other index yields spec 0.
        switch (ArrayUtil.toIndex(widthBehavior)) {
            case 0: 
                width = View.MeasureSpec.makeMeasureSpec(widthDimension, 1073741824);
                horizontalDimensionKnown = false;
                widget.measureCache[2] = widthDimension;
                break;
            case 1: 
                width = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, horizontalPadding, -2);
                horizontalDimensionKnown = true;
                widget.measureCache[2] = -2;
                break;
            case 2: 
                width = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, horizontalPadding, -2);
                boolean widthMatchConstraint = widget.horizontalMatchMode == 1;
                widget.measureCache[2] = 0;
                horizontalDimensionKnown = true;
                // In a strict pass the widget is measured exactly at getWidth() in two cases: when
                // it is not in match mode 1, or when its cached vertical value is set and its
                // cached width differs from its current width. measureCache[3] still holds the
                // previous call's value here, because the height switch runs later.
                if (measurer.measureStrictly && (!widthMatchConstraint
                        || widget.measureCache[3] != 0 && widget.measureCache[0] != widget.getWidth())) {
                    width = View.MeasureSpec.makeMeasureSpec(widget.getWidth(), 1073741824);
                    horizontalDimensionKnown = false;
                }
                break;
            case 3: 
                width = ViewGroup.getChildMeasureSpec(this.parentWidthSpec, horizontalPadding + (widget.left != null ? widget.left.margin : 0) + (widget.right != null ? widget.right.margin : 0), -1);
                horizontalDimensionKnown = false;
                widget.measureCache[2] = -1;
                break;
            default: 
                width = 0;
                horizontalDimensionKnown = false;
            }
        // Height mirrors width. Its strict check reads measureCache[2], which the width switch has
        // just written in this call, so the two switches must keep this order.
        switch (ArrayUtil.toIndex(heightBehavior)) {
            case 0: 
                height = View.MeasureSpec.makeMeasureSpec(heightDimension, 1073741824);
                verticalDimensionKnown = false;
                widget.measureCache[3] = heightDimension;
                break;
            case 1: 
                height = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, verticalPadding, -2);
                verticalDimensionKnown = true;
                widget.measureCache[3] = -2;
                break;
            case 2: 
                height = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, verticalPadding, -2);
                boolean heightMatchConstraint = widget.verticalMatchMode == 1;
                widget.measureCache[3] = 0;
                verticalDimensionKnown = true;
                if (measurer.measureStrictly && (!heightMatchConstraint
                        || widget.measureCache[2] != 0 && widget.measureCache[1] != widget.getHeight())) {
                    height = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), 1073741824);
                    verticalDimensionKnown = false;
                }
                break;
            case 3: 
                height = ViewGroup.getChildMeasureSpec(this.parentHeightSpec, verticalPadding + (widget.top != null ? widget.top.margin : 0) + (widget.bottom != null ? widget.bottom.margin : 0), -1);
                verticalDimensionKnown = false;
                widget.measureCache[3] = -1;
                break;
            default: 
                height = 0;
                verticalDimensionKnown = false;
            }
        // These flags test the raw behaviour values rather than the switch index. A ratio applies
        // only on an axis with behaviour 3 and a positive dimensionRatio.
        boolean widthDirectFill = widthBehavior == 3;
        boolean heightDirectFill = heightBehavior == 3;
        boolean heightRatioFromWidth = heightBehavior == 4 || heightBehavior == 1;
        boolean widthRatioFromHeight = widthBehavior == 4 || widthBehavior == 1;
        boolean widthCanApplyRatio = widthDirectFill && (double) widget.dimensionRatio > 0.0;
        boolean heightCanApplyRatio = heightDirectFill && (double) widget.dimensionRatio > 0.0;
        // The cast requires every measured view to carry ChildLayoutParams.
        ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
        // The view is measured unless the pass is non-strict and both axes have behaviour 3 with
        // match mode 0.
        if (measurer.measureStrictly || !widthDirectFill || widget.horizontalMatchMode != 0 || !heightDirectFill || widget.verticalMatchMode != 0) {
            if (view instanceof HelperView && widget instanceof HelperWidget) {
                ((HelperView) view).measureWidget((HelperWidget) widget, width, height);
            } else {
                view.measure(width, height);
            }
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            int measuredBaseline = view.getBaseline();
            // Each branch also overwrites the cross-axis cache slot that the switches set, storing
            // the opposite measured dimension there.
            if (horizontalDimensionKnown) {
                widget.measureCache[0] = measuredWidth;
                widget.measureCache[2] = measuredHeight;
            } else {
                widget.measureCache[0] = 0;
                widget.measureCache[2] = 0;
            }
            if (verticalDimensionKnown) {
                widget.measureCache[1] = measuredHeight;
                widget.measureCache[3] = measuredWidth;
            } else {
                widget.measureCache[1] = 0;
                widget.measureCache[3] = 0;
            }
            // Minimum is applied before maximum, so maximum wins a conflict: measured 50 with min
            // 80 and max 60 gives 80, then 60. A limit of zero or less is ignored.
            finalWidth = widget.minWidth > 0 ? Math.max(widget.minWidth, measuredWidth) : measuredWidth;
            finalWidth = widget.maxWidth > 0 ? Math.min(widget.maxWidth, finalWidth) : finalWidth;
            finalHeight = widget.minHeight > 0 ? Math.max(widget.minHeight, measuredHeight) : measuredHeight;
            finalHeight = widget.maxHeight > 0 ? Math.min(widget.maxHeight, finalHeight) : finalHeight;
            // Adding 0.5 before truncating rounds the result. Height 100 with ratio 1.5 gives
            // width 150, and width 200 gives height (int)(133.33 + 0.5) = 133.
            if (widthCanApplyRatio && heightRatioFromWidth) {
                finalWidth = (int) ((float) finalHeight * widget.dimensionRatio + 0.5f);
            } else if (heightCanApplyRatio && widthRatioFromHeight) {
                finalHeight = (int) ((float) finalWidth / widget.dimensionRatio + 0.5f);
            }
            // Only an axis whose size changed is remeasured with an exact spec; the other axis
            // keeps its original spec.
            if (!(measuredWidth == finalWidth && measuredHeight == finalHeight)) {
                int finalWidthSpec = measuredWidth != finalWidth ? View.MeasureSpec.makeMeasureSpec(finalWidth, 1073741824) : width;
                int finalHeightSpec = measuredHeight != finalHeight ? View.MeasureSpec.makeMeasureSpec(finalHeight, 1073741824) : height;
                view.measure(finalWidthSpec, finalHeightSpec);
                measuredWidth = view.getMeasuredWidth();
                measuredHeight = view.getMeasuredHeight();
                measuredBaseline = view.getBaseline();
            }
            boolean hasBaseline = measuredBaseline != -1;
            measurer.needsRelayout = measuredWidth != measurer.horizontalDimension || measuredHeight != measurer.verticalDimension;
            // needsBaseline marks a baseline as present even when the view returned -1, but only a
            // real baseline that differs from baselineDistance forces relayout.
            if (layoutParams.needsBaseline) {
                hasBaseline = true;
            }
            if (hasBaseline && measuredBaseline != -1 && widget.baselineDistance != measuredBaseline) {
                measurer.needsRelayout = true;
            }
            measurer.measuredWidth = measuredWidth;
            measurer.measuredHeight = measuredHeight;
            measurer.hasBaseline = hasBaseline;
            measurer.measuredBaseline = measuredBaseline;
            return;
        }
        // Both dimensions fill their constraints and no strict measure is requested: the view is not measured
        finalWidth = 0;
        finalHeight = 0;
        boolean hasBaseline = true;
        // The unmeasured result is zero by zero with baseline 0. Relayout is therefore flagged
        // whenever the solver asked for a non-zero size or baselineDistance is non-zero.
        measurer.needsRelayout = finalWidth != measurer.horizontalDimension || finalHeight != measurer.verticalDimension;
        if (widget.baselineDistance != 0) {
            measurer.needsRelayout = true;
        }
        measurer.measuredWidth = finalWidth;
        measurer.measuredHeight = finalHeight;
        measurer.hasBaseline = hasBaseline;
        measurer.measuredBaseline = 0;
    }

}
