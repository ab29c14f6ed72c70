/*
 * Listens for layout passes of the custom PIN view and, once that view is visible, tells the PIN
 * device where each on-screen key lies. For kind 0 it unregisters itself and reads each key view's
 * screen position and size from the dialog held by the DialogRunnable target. It builds a JSON
 * layout from them, passes it to the device's setKeyBoardLayout, and sets the shared state's done
 * flag that InternalListener.message polls. Other kinds do nothing.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import ped.PinEntryHandler;

import android.view.View;
import android.view.ViewTreeObserver;

import br.com.zentarex.bcinterfacetectoy.CustomInfoBC;
import br.com.zentarex.bcinterfacetectoy.enums.ETeclasPIN;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;

import com.pax.dal.IPed;
import com.pax.dal.exceptions.PedDevException;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * kind 0 expects a DialogRunnable as target; the menu popups' listeners are appcompat's own.
 */
public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {

	public final int kind;
	public final Object target;

	public GlobalLayoutHandler(final int kind, final Object target) {

		this.kind = kind;
		this.target = target;
	}

	// handler used only by uI thread
	@Override
	public final void onGlobalLayout() {

		switch (kind) {

		case 0:
			logging.CommImpl.get().method("onGlobalLayout()");

			// While the view is not yet visible, the listener stays registered and runs again on
			// the next layout pass.
			if(CustomInfoBC.getInstance().getView().getVisibility() == View.VISIBLE) {
					
				// It is removed before the work, so later layout passes do not send the layout
				// again.
				CustomInfoBC.getInstance().getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
	
				ThreadUtil.sleep(50);
	
				// With a keyboard that is not customized, the listener is removed without setting
				// done, so message() ends its wait by its own iteration limit.
				if(CustomInfoBC.getInstance().isKeyboardCustomized()) {
	
					PinEntryHandler handler;
					synchronized (PinEntryHandler.class) {
						handler = PinEntryHandler.instance;
					}
					boolean keyboardCustomized = CustomInfoBC.getInstance().isKeyboardCustomized();
					PinDialogState state = ((DialogRunnable)target).state;
					Map<ETeclasPIN, View> map = CustomInfoBC.getInstance().getMap();

					ETeclasPIN[] teclas = {
							ETeclasPIN.TECLA_1, ETeclasPIN.TECLA_2, ETeclasPIN.TECLA_3,
							ETeclasPIN.TECLA_4, ETeclasPIN.TECLA_5, ETeclasPIN.TECLA_6,
							ETeclasPIN.TECLA_7, ETeclasPIN.TECLA_8, ETeclasPIN.TECLA_9,
							ETeclasPIN.TECLA_0, ETeclasPIN.TECLA_CANCELA, ETeclasPIN.TECLA_CONFIRMA,
							ETeclasPIN.TECLA_LIMPA };
					Map<ETeclasPIN, String> tipos = new HashMap<>();
					tipos.put(ETeclasPIN.TECLA_CANCELA, "CANCEL");
					tipos.put(ETeclasPIN.TECLA_CONFIRMA, "ENTER");
					tipos.put(ETeclasPIN.TECLA_LIMPA, "CLEAR");

					// screen position and size of every PIN key; stays null if a key view is missing
					String layoutConfig = null;
					try {
						JSONArray areas = new JSONArray();
						boolean completo = true;
						for (ETeclasPIN tecla : teclas) {
							// Each key's view id from CustomInfoBC's map is looked up inside the
							// dialog, which holds that view after DialogRunnable set it as
							// content.
							View view = state.dialog.findViewById(map.get(tecla).getId());
							if (view == null) {
								completo = false;
								break;
							}
							int[] posicao = new int[2];
							view.getLocationOnScreen(posicao);
							// Keys absent from tipos, the ten digits, are typed NUM.
							String tipo = tipos.get(tecla);
							if (tipo == null) {
								tipo = "NUM";
							}
							JSONObject area = new JSONObject();
							area.put("type", tipo);
							// Geometry is x,y,width,height in screen pixels; a key at (40, 900)
							// sized 200x120 gives "40,900,200,120".
							area.put("geometry", posicao[0] + "," + posicao[1] + "," + view.getWidth() + "," + view.getHeight());
							areas.put(area);
						}
						if (completo) {
							JSONObject layout = new JSONObject();
							layout.put("areas", areas);
							logging.CommImpl.get().method("layout: ", layout.toString(),
									Objects.toString(state.dialog.findViewById(map.get(ETeclasPIN.TECLA_0).getId())));
							layoutConfig = layout.toString();
						}
					} catch (JSONException e) {
						layoutConfig = null;
					}

					byte[] retorno;
					try {
						// A null layoutConfig is still passed when the key geometry could not be
						// built.
						retorno = ((IPed) handler.ped).setKeyBoardLayout(keyboardCustomized, layoutConfig);
					} catch (PedDevException e) {
						// A device exception becomes an empty result, which is only logged below.
						retorno = new byte[0];
					}
						
					if(retorno == null) {
						logging.CommImpl.get().method("Resultado do metodo setKeyBoardLayout == null");
					} else {
						if(retorno.length > 0) {
							logging.CommImpl.get().method("retorno: ", new String(retorno));
						} else {
							logging.CommImpl.get().method("Resultado do metodo setKeyBoardLayout = retorno.length == 0");
						}
							
					}
					
					((DialogRunnable)target).state.done = true;
	
					return;
				}
			}
			
			return;
		
		default:
			return;
		}
	}
}
