/*
 * Adds emoji spans to an EditText as text is inserted, doing its work only in onTextChanged while
 * the before and after hooks stay empty. While EmojiCompat is still loading, it registers one
 * reused init callback that later reprocesses the whole text through restoreSelection.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {

    public boolean enabled;
    public final EditText editText;
    public EmojiCompat.InitCallback helper;

    public EmojiTextWatcher(final EditText editText) {
        super();
        this.editText = editText;
        enabled = true;
    }

    /**
     * Runs only for result flag 1 on an attached view. The editable is processed in place over its
     * whole length, and the selection read beforehand is set back afterwards.
     */
    public static void restoreSelection(final EditText editText, final int resultFlag) {
        if (resultFlag == 1 && editText != null && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            final int start = Selection.getSelectionStart(editable);
            final int end = Selection.getSelectionEnd(editable);

            EmojiCompat compat = EmojiCompat.get();
            int length = editable == null ? 0 : editable.length();
            compat.process(editable, 0, length);

            if (start >= 0 && end >= 0) {
                Selection.setSelection(editable, start, end);
            } else if (start >= 0) {
                Selection.setSelection(editable, start);
            } else if (end >= 0) {
                Selection.setSelection(editable, end);
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence sequence, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {
        final EditText editText = this.editText;

        // Nothing happens in the layout editor preview, when the watcher is disabled, or before
        // EmojiCompat is configured.
        if (!editText.isInEditMode() && enabled && EmojiCompat.isConfigured()) {
            // before <= count lets through only changes that do not shrink the text, such as
            // typing one char (before 0, count 1) or replacing 2 chars with 3. Deletions are
            // skipped.
            if (before <= count && sequence instanceof Spannable) {
                final int state = EmojiCompat.get().getLoadState();
                // state 1 processes the inserted range now; states 0 and 3 register a callback instead
                if (state == 0 || state == 3) {
                    final EditText tempEditText = editText;

                    EmojiCompat compat = EmojiCompat.get();
                    // The callback is built once and kept in helper, so later changes register the
                    // same object.
                    if (helper == null) {
                        helper = new EmojiCompat.InitCallback() {
                            @Override
                            public void onInitialized() {
                                restoreSelection(tempEditText, 1);
                            }
                        };
                    }
                    compat.registerInitCallback(helper);

                    return;
                } else if (state == 1) {
                    // Only the changed range is processed: pasting 3 chars at index 5 processes 5
                    // to 8.
                    EmojiCompat.get().process((Spannable) sequence, start, start + count);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }
}
