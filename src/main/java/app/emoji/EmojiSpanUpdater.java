/*
 * Init callback that reprocesses a TextView's current text once EmojiCompat finishes loading, so
 * emoji spans appear in text entered before loading ended. It acts only while the given filter
 * instance is still among the view's filters and the view is attached to a window.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiSpanUpdater extends EmojiCompat.InitCallback {
    /**
     * Weak references let the view and filter be collected. A cleared reference makes onInitialized()
     * do nothing.
     */
    public final WeakReference<TextView> viewRef;
    public final WeakReference<InputFilter> filterRef;


    public EmojiSpanUpdater(final TextView view, final InputFilter emojiFilter) {
        viewRef = new WeakReference<>(view);
        filterRef = new WeakReference<>(emojiFilter);
    }

    @Override
    public final void onInitialized() {
        final TextView textView = viewRef.get();
        final InputFilter currentFilter = filterRef.get();
        if (currentFilter != null && textView != null) {
            final InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // Matching is by identity, so a view whose filter list no longer holds this
                    // exact filter is left alone. After the first match the break ends the loop,
                    // whether or not the text was reprocessed.
                    if (filters[i] == currentFilter) {
                        if (textView.isAttachedToWindow()) {
                            // reprocess the current text so the emoji spans get applied
                            CharSequence text = textView.getText();
                            EmojiCompat compat = EmojiCompat.get();

                            int length = text == null ? 0 : text.length();
                            CharSequence h = compat.process(text, 0, length);
                            // process returns the same object when there is nothing to replace,
                            // and in that case the view's text is not reset.
                            if (text == h) {
                                return;
                            }
                            // A missing selection end reads as -1. The full range is restored when
                            // both ends exist; otherwise a cursor is placed at whichever end is
                            // valid.
                            int selectionStart = Selection.getSelectionStart(h);
                            int selectionEnd = Selection.getSelectionEnd(h);
                            textView.setText(h);
                            if (h instanceof Spannable) {
                                Spannable spannable = (Spannable) h;
                                if ((selectionStart >= 0) && (selectionEnd >= 0)) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
    }
}
