/*
 * Wraps an EditText's input connection so that deletions around the cursor go to EmojiCompat
 * first, which can remove a whole emoji from the editable. The wrapped connection runs only if
 * EmojiCompat declines. The constructor also tells the input method about emoji support through
 * the EditorInfo extras.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.nio.ByteBuffer;

/**
 * InputConnectionWrapper that lets the emoji delete helper handle surrounding-text deletion first
 * and writes the emoji metadata version and replace-all flag into the editor extras.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final androidx.emoji2.viewsintegration.EmojiInputConnection.EmojiCompatDeleteHelper helper;

    /**
     * Editor extras are filled only when EmojiCompat is configured and its load state is 1. Otherwise
     * extras are left untouched.
     */
    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // The false flag makes the wrapper non-mutable, so its target connection cannot be swapped
        // later through setTarget.
        super(inputConnection, false);

        helper = new androidx.emoji2.viewsintegration.EmojiInputConnection.EmojiCompatDeleteHelper();

        this.editText = editText;
        if (EmojiCompat.isConfigured()) {

            EmojiCompat compat = EmojiCompat.get();
            if (compat.getLoadState() == 1) {
                if (editorInfo != null) {
                    if (editorInfo.extras == null) {
                        editorInfo.extras = new Bundle();
                    }
                    androidx.emoji2.text.flatbuffer.Table metadata = ((MetadataRepo) compat.mHelper.mMetadataRepo).getMetadataList();
                    // __offset returns 0 when the version field is absent from the metadata table,
                    // and 0 is then written as the version. Otherwise the int is read at that
                    // offset from the table's position in its buffer.
                    int offset = metadata.__offset(4);
                    int version = offset != 0 ? ((ByteBuffer) metadata.bb).getInt(offset + metadata.bb_pos)
                            : 0;
                    editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);

                    editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll",
                            false);
                }
            }
        }
    }

    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The || short-circuits, so the wrapped connection deletes only when the emoji handler
        // returns false, and the same range is never removed twice. The final false counts lengths
        // in UTF-16 chars, while the code-point variant below passes true.
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength,
                false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return EmojiCompat.handleDeleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength,
                true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

}
