/*
 * Androidx DialogFragment whose onCancel override ignores the cancelled dialog and runs no cancel
 * handling.
 */
package app.sdk;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public class SilentDialogFragment extends DialogFragment {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
