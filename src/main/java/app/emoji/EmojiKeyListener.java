/*
 * Wraps another KeyListener for an editable text view. onKeyDown is the only method that adds
 * behaviour, and every other method passes straight through to the delegate.
 */
package app.emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener that forwards all calls to a wrapped listener, letting the emoji key handler
 * process backspace and forward delete first.
 */
public final class EmojiKeyListener implements KeyListener {
    /**
     * The real KeyListener object to call.
     */
    public final KeyListener delegate;

    public EmojiKeyListener(KeyListener delegate) {
        super();


        this.delegate = delegate;
    }

    @Override
    public int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the two delete keys go to EmojiCompat. Any other key code leaves handled false and
        // reaches the delegate.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL: {
                handled = androidx.emoji2.text.EmojiCompat.handleOnKeyDown(text, keyCode, event);
                break;
            }
            case KeyEvent.KEYCODE_FORWARD_DEL: {
                handled = androidx.emoji2.text.EmojiCompat.handleOnKeyDown(text, keyCode, event);
                break;
            }
        }

        // When EmojiCompat consumes the key (for example, backspace just after an emoji removes
        // the whole emoji span), the delegate is skipped. Meta state such as a one-shot shift is
        // therefore advanced here in its place. Otherwise the delegate decides and its result is
        // returned.
        if (handled) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
        } else {
            handled = delegate.onKeyDown(view, text, keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, text, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return delegate.onKeyOther(view, text, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable text, int states) {
        delegate.clearMetaKeyState(view, text, states);
    }
}
