/*
 * Runs on the UI thread to open or close the PIN keypad dialog kept in a shared PinDialogState.
 * Kind 0 moves CustomInfoBC's view into a new bottom-aligned, full-width translucent dialog, shows
 * it, and hands off to a GlobalLayoutHandler that reports the key layout once the view is visible.
 * Any other kind dismisses the dialog stored in the state.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import br.com.zentarex.bcinterfacetectoy.CustomInfoBC;

public final class DialogRunnable implements Runnable {

	public final PinDialogState state;
	public final int kind;

	public DialogRunnable(final PinDialogState state, final int kind) {

		this.kind = kind;
		this.state = state;
	}

	@Override
	public final void run() {

		switch (kind) {

		case 0:
			// A view can have only one parent, so it is detached from any earlier dialog before
			// setContentView below adds it again.
			ViewGroup parent = (ViewGroup) CustomInfoBC.getInstance().getView().getParent();
			if (parent != null) {
				parent.removeView(CustomInfoBC.getInstance().getView());
			}

			state.dialog = new Dialog(CustomInfoBC.getInstance().getActivity(),
					android.R.style.Theme_Translucent_NoTitleBar);

			logging.CommImpl.get().method("runOnUiThread do runOnUiThread");

			state.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			state.dialog.setContentView(CustomInfoBC.getInstance().getView());

			Window wDialog = state.dialog.getWindow();
			WindowManager.LayoutParams wdlp = wDialog.getAttributes();
			wdlp.gravity = Gravity.BOTTOM;
			wdlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
			wDialog.setAttributes(wdlp);

			state.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.WRAP_CONTENT);

			wDialog.setGravity(Gravity.BOTTOM);

			state.dialog.show();

			// The listener receives this runnable so it can reach the same state and set its done
			// flag.
			CustomInfoBC.getInstance().getView().getViewTreeObserver()
					.addOnGlobalLayoutListener(new GlobalLayoutHandler(0, this));

			logging.CommImpl.get().method("Criei a visão...");

			return;

		default:
			state.dialog.dismiss();

			return;
		}
	}
}
