package app.emoji;

import androidx.emoji2.viewsintegration.EmojiInputFilter;
import androidx.emoji2.viewsintegration.EmojiTransformationMethod;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Keeps the emoji transformation and the emoji input filter on a TextView in step with the enabled
 * flag.
 */
public final class EmojiTransformHelper extends EmojiTextViewHelper.HelperInternal {

    public final TextView textView;
    public final EmojiInputFilter filter;
    public boolean enabled;


    public EmojiTransformHelper(final TextView textView) {
        this.textView = textView;
        enabled = true;
        filter = new EmojiInputFilter(textView);
    }

    /**
     * Reapplies the transformation only when update is true; the filters are not touched here.
     */
    @Override
    public final void setAllCaps(boolean update) {
        if (update) {
            updateTransformation();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateTransformation();
        textView.setFilters(getFilters(textView.getFilters()));
    }

    public final void updateTransformation() {
        final TransformationMethod old = textView.getTransformationMethod();
        final TransformationMethod wrapped;
        if (enabled) {
            // A password transformation is never wrapped, and an EmojiTransformationMethod is not wrapped twice.
            if (!(old instanceof EmojiTransformationMethod) && !(old instanceof PasswordTransformationMethod)) {
                wrapped = new EmojiTransformationMethod(old);
            } else {
                wrapped = old;
            }
        } else {
            if (old instanceof EmojiTransformationMethod) {
                // Disabling unwraps back to the inner method it holds.
                wrapped = ((EmojiTransformationMethod) old).getOriginalTransformationMethod();
            } else {
                wrapped = old;
            }
        }
        textView.setTransformationMethod(wrapped);
    }


    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!enabled) {
            // if disabled, remove all emoji filter instances from the filters
            SparseArray<InputFilter> toBeRemoved = null;
            // Collects the indices of every EmojiInputFilter, including instances that belong to other
            // helpers.
            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    if (toBeRemoved == null) {
                        toBeRemoved = new SparseArray<>(1);
                    }
                    toBeRemoved.put(i, filter);
                }
            }
            if (toBeRemoved != null) {
                final int oldFiltersLen = filters.length;
                // For example, 3 filters with 1 emoji filter give a 2-element array, keeping the
                // original order.
                final int newFiltersLen = filters.length - toBeRemoved.size();
                final InputFilter[] newFilters = new InputFilter[newFiltersLen];
                for (int i = 0, newFilterIndex = 0; i < oldFiltersLen; i++) {
                    if (toBeRemoved.indexOfKey(i) < 0) {
                        newFilters[newFilterIndex++] = filters[i];
                    }
                }
                return newFilters;
            }
            // Returns the same array when no emoji filter was found.
            return filters;
        } else {
            // if enabled, make sure this helper's emoji filter is present
            final int len = filters.length;
            // Matches by identity with this helper's filter only, so a different EmojiInputFilter instance does
            // not count as present.
            for (int i = 0; i < len; i++) {
                final InputFilter filter = filters[i];
                if (filter == this.filter) {
                    // already there, return
                    return filters;
                }
            }
            // the filter was not in the list, add it.
            final InputFilter[] newFilters = new InputFilter[len + 1];
            System.arraycopy(filters, 0, newFilters, 0, len);
            newFilters[len] = filter;
            return newFilters;
        }
    }
}
