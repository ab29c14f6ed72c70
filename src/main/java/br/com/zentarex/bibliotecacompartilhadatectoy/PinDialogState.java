/*
 * Holds the PIN keypad dialog, a done flag and a model check, shared through the static instance
 * by InternalListener, PinBroadcastReceiver and the UI-thread handlers.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import android.app.Dialog;
import android.os.Build;

public final class PinDialogState {

	public boolean isSpecialModel;
	public Dialog dialog;
	public boolean done;

	public static PinDialogState instance = null;

	public PinDialogState() {

		isSpecialModel = false;
		dialog = null;
		done = false;

		if(Build.MODEL.contains("A35") || Build.MODEL.contains("A33") || Build.MODEL.contains("A8900")) {
			isSpecialModel = true;
		}
	}

}
