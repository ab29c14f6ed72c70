/*
 * Supplies the dialog for a platform DialogFragment. A dialog placed in the dialog field is
 * returned as is; otherwise a plain AlertDialog is built once from the host activity and cached.
 * Cancellation is forwarded to an optional listener.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends DialogFragment {

    public AlertDialogFragment() {
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            // This branch runs only when no dialog was supplied. The fallback dialog is created on
            // the first call and reused after that, and Preconditions.checkNotNull throws when the
            // fragment has no activity.
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity currentActivity = getActivity();
                Preconditions.checkNotNull(currentActivity);
                this.alertDialog = new AlertDialog.Builder(currentActivity).create();
            }
            alertDialog = this.alertDialog;
        }
        return alertDialog;
    }

    public AlertDialogFragment(int i) {
    }

    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;
}
