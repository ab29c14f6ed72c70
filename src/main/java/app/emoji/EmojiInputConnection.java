package app.emoji;

import T.i_2;
import C5.l_2;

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
    public final B4.e_2 helper;

    /**
     * Editor extras are filled only when i_2.j is set and the instance's b() returns 1. Otherwise
     * extras are left untouched.
     */
    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);

        helper = new B4.e_2();

        this.editText = editText;
        if (i_2.j != null) {

            i_2 compat = i_2.a();
            if (compat.b() == 1) {
                if (editorInfo != null) {
                    // Creates extras when absent so the two keys below can be written.
                    if (editorInfo.extras == null) {
                        editorInfo.extras = new Bundle();
                    }
                    L4.f metadata = (U.b_2) ((l_2) compat.e.c).d;
                    // A zero offset reports version 0 instead of reading the buffer.
                    int offset = metadata.a(4);
                    int version = offset != 0 ? ((ByteBuffer) metadata.d).getInt(offset + metadata.a)
                            : 0;
                    editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);

                    editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll",
                            false);
                }
            }
        }
    }

    /**
     * The helper gets first chance at the deletion. The wrapped connection deletes only when the
     * helper returns false.
     */
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return B4.e_2.a(this, editText.getEditableText(), beforeLength, afterLength,
                false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Same order as above, with lengths counted in code points.
     */
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return B4.e_2.a(this, editText.getEditableText(), beforeLength, afterLength,
                true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

}
