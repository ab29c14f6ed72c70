/*
 * Lets the editor turn emoji processing on or off through an EmojiTransformHelper. Each call is
 * passed on to the helper only once EmojiCompat is configured.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Forwards to the helper only when EmojiCompat is configured. Otherwise setAllCaps does nothing and getFilters returns filters
 * unchanged.
 */
public final class EmojiEditTextDelegate extends EmojiTextViewHelper.HelperInternal {
    public final EmojiTransformHelper helper;

    public EmojiEditTextDelegate(final TextView textView) {
        helper = new EmojiTransformHelper(textView);
    }

    @Override
    public final void setAllCaps(boolean enabled) {
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        helper.setAllCaps(enabled);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (!EmojiCompat.isConfigured()) {
            // Before EmojiCompat is configured, only the flag is stored, and the view's
            // transformation and filters are left as they are. Once it is configured, the helper's
            // getFilters and updateTransformation use this latest value.
            helper.enabled = enabled;
        } else {
            helper.setEnabled(enabled);
        }
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        if (!EmojiCompat.isConfigured()) {
            return filters;
        }
        return helper.getFilters(filters);
    }
}
