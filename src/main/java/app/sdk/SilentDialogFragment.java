package app.sdk;

import android.content.DialogInterface;

import dialogs.BaseDialogFragment;

public class SilentDialogFragment extends BaseDialogFragment {
    /**
     * Cancelling is ignored; the base class handler is never called.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
