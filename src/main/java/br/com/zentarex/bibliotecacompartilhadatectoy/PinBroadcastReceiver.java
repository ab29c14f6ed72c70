/*
 * Turns PIN-device broadcasts into calls on the PIN handler and the dialog state. Only the
 * com.pax.intent.action.PINPEDEVENT action is handled. PIN_CONTENT forwards a key code to
 * PinEntryHandler, PIN_END closes the custom keypad dialog on the UI thread and sends message id
 * 24 through InternalListener, and PIN_START is only logged.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import ped.PinEntryHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.zentarex.bcinterfacetectoy.CustomInfoBC;

import com.pax.dal.entity.EKeyCode;

/**
 * Classe responsável por monitorar a captura de teclas referente ao PIN.
 */
public class PinBroadcastReceiver extends BroadcastReceiver{
	
@Override
public final void onReceive(Context context, Intent intent) {
	
	logging.CommImpl.get().method("onReceive(Context context, Intent intent) ", intent);

	final String action = intent.getAction();

	if(action == null || !action.equals("com.pax.intent.action.PINPEDEVENT"))
		return;
	
	logging.CommImpl.get().method("KEY: ", intent.getStringExtra("status"));

	final String status = intent.getStringExtra("status");

	if(status != null && status.equals("PIN_CONTENT")) {
		
		final byte keyCode = intent.getByteExtra("data", (byte)0);
		EKeyCode pinDevEvent = EKeyCode.NO_KEY;
		
		// Star, carriage return, backspace and escape map to STAR, ENTER, CLEAR and CANCEL; digits
		// and any other byte are sent as NO_KEY.
		if(keyCode == '*') {
			pinDevEvent = EKeyCode.KEY_STAR;
			
		} else if(keyCode == '\r') {
			pinDevEvent = EKeyCode.KEY_ENTER;
			
		} else if(keyCode == '\010') {
			pinDevEvent = EKeyCode.KEY_CLEAR;
			
		} else if(keyCode == '\033') {
			pinDevEvent = EKeyCode.KEY_CANCEL;
		}
		
		PinEntryHandler handler;
		synchronized (PinEntryHandler.class) {
			handler = PinEntryHandler.instance;
		}
		// Nothing is forwarded while no handler exists.
		if(handler != null) {
			PinEntryHandler current;
			synchronized (PinEntryHandler.class) {
				current = PinEntryHandler.instance;
			}
			current.onKeyEvent(pinDevEvent);
		} 
		
	} else {

		if(status != null && status.equals("PIN_END")) {
			
			if(PinDialogState.instance == null)
		    	PinDialogState.instance = new PinDialogState();

		    PinDialogState state = PinDialogState.instance;
			
			// Dismissal is skipped on special models and when no dialog was ever created.
			if(!state.isSpecialModel && state.dialog != null) {
				
				logging.CommImpl.get().method("runOnUiThread do PIN_END");
				CustomInfoBC.getInstance().getActivity().runOnUiThread(new DialogRunnable(state, 1));
				
			}
			
			// Sent even when no dialog was closed; id 24 goes through message()'s notification
			// branch.
			InternalListener.getInstance().message("", 24); 

		} else if(status != null && status.equals("PIN_START")) {
			
			logging.CommImpl.get().method("PIN_START");
		}
	}
}

}
