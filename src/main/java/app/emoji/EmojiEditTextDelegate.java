package app.emoji;

import T.i_2;

import android.text.InputFilter;
import android.widget.TextView;

import app.dal.t_2;

/**
 * Forwards to the helper only when i_2.j is set. Otherwise L does nothing and r returns filters
 * unchanged.
 */
public final class EmojiEditTextDelegate extends t_2 {
    public final EmojiTransformHelper helper;

    public EmojiEditTextDelegate(final TextView textView) {
        helper = new EmojiTransformHelper(textView);
    }

    @Override
    public final void L(boolean enabled) {
        if (i_2.j == null) {
            return;
        }
        helper.L(enabled);
    }

    @Override
    public final void M(boolean enabled) {
        if (i_2.j == null) {
            // Records the flag without touching the view, so later calls see it.
            helper.enabled = enabled;
        } else {
            helper.M(enabled);
        }
    }

    @Override
    public final InputFilter[] r(InputFilter[] filters) {
        if (i_2.j == null) {
            return filters;
        }
        return helper.r(filters);
    }
}
