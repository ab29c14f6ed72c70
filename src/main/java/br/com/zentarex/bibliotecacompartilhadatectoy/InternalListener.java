/*
 * Bridges callbacks from the payment layer to the application's InterfaceDisplayInfo: LED bit
 * masks become LedsContactless, messages become notifications, and menus are shown and then
 * awaited by polling. menu() blocks until setOpcaoSelecionada, reached through the callback handed
 * to the Menu, changes menuSelected, or until the timeout passes. For message ids 19 and 20 it
 * resets the PIN handler and opens the custom keypad dialog through DialogRunnable on the UI
 * thread. It then waits briefly for GlobalLayoutHandler to set PinDialogState.done and sends the
 * stored prompt through pindata.
 */
package br.com.zentarex.bibliotecacompartilhadatectoy;

import ped.PinEntryHandler;

import br.com.zentarex.bcinterfacetectoy.CustomInfoBC;
import br.com.zentarex.bcinterfacetectoy.InterfaceDisplayInfo;
import br.com.zentarex.bcinterfacetectoy.LedsContactless;
import br.com.zentarex.bcinterfacetectoy.Menu;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeNotificacao;
import br.com.zentarex.bcinterfacetectoy.model.NotificacoesDeCapturaDoPin;
import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;
import br.com.zentarex.bibliotecacompartilhadatectoy.neptune.FuncoesPaxNeptune;

import com.pax.dal.exceptions.PedDevException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InternalListener implements MenuCallback {

	/**
	 * Written by setOpcaoSelecionada from whichever thread answers the menu and read by menu()'s
	 * polling loop, hence volatile.
	 */
	private volatile int menuSelected;
	private InterfaceDisplayInfo interfaceDisplayInfo;
	private static InternalListener internalListener;
	private List<String> itensMenu;
	/**
	 * Prompt of the current PIN capture; pindata sends this instead of its own argument, and
	 * message ids 15 and 21 clear it.
	 */
	private String lastMassage = "";

	private MenuCallback clienteMenuCallback;

	public static InternalListener getInstance() {
		if (internalListener == null) {
			internalListener = new InternalListener();
		}
		return internalListener;
	}

	public int ledCallback(byte leds) {
		logging.CommImpl.get().method("ledCallback(leds): ", leds);

		List<Integer> ledsAtivos = new ArrayList();
		// The empty array only gives toArray its element type; for example, leds 0x05 yields [1,
		// 4].
		Integer[] retorno = {};

		// each bit from 0x01 to 0x08 marks an active LED
		for (int pos = 1; pos < 0x10; pos = pos << 1) {
			if ((leds & pos) != 0)
				ledsAtivos.add(pos);
		}

		retorno = ledsAtivos.toArray(retorno);

		if (interfaceDisplayInfo != null) {
			interfaceDisplayInfo.ledsProcessamentoContactless(new LedsContactless(retorno));
		}
		
		if(CustomInfoBC.getInstance().isSetAutomaticallyLedsOnDevice())
			FuncoesPaxNeptune.getInstance().piccLed(leds);

		return 0;
	}

	/**
	 * Blocks the calling thread until setOpcaoSelecionada stores a value other than -1000 or the
	 * timeout passes. Null or empty itens return -1 at once and show no menu.
	 */
	public int menu(String title, String[] itens, int timeout) {
		logging.CommImpl.get().method("menu(itens, timeout): ", timeout);
		int opcaoSelecionada = -1;
		if (itens == null || itens.length == 0) {

			logging.CommImpl.get().method("opcaoSelecionada: ", opcaoSelecionada);

			return opcaoSelecionada;
		}
		
		lastMassage = "";
		logging.CommImpl.get().method("lastMassage: ", lastMassage);
		
		// -1000: no option selected yet
		this.menuSelected = -1000;

		Menu incoming = new Menu();
		itensMenu = new ArrayList<String>();

		for (String item : itens)
			itensMenu.add(item);

		incoming.setOpcoesMenu(itensMenu);
		incoming.setTituloMenu(title);
		incoming.setTimeout(timeout);
		incoming.setMenuCallback(this);
		if (interfaceDisplayInfo != null) {
			interfaceDisplayInfo.menu(incoming);
		}

		Date abertura = new Date();
		Date estouro = new Date();
		Calendar cAbertura = Calendar.getInstance();
		cAbertura.setTime(abertura);
		Calendar cEstouro = Calendar.getInstance();
		cEstouro.setTime(estouro);
		// The deadline is the opening time plus timeout seconds; a timeout of 0 or less allows a
		// single 50 ms sleep.
		cEstouro.add(Calendar.SECOND, timeout);
		// The wait ends through setOpcaoSelecionada or once timeout seconds have passed.
		do {
			ThreadUtil.sleep(50);
			
		} while (this.menuSelected == -1000 && new Date().before(cEstouro.getTime()));
		
		// Any value at or below -2, including the -1000 left by a timeout, becomes -1001, and -1
		// becomes -1010; zero and positive indexes pass through unchanged.
		if(this.menuSelected <= -2) {
			this.menuSelected = -1001;

        } else if(this.menuSelected == -1 ) {
        	this.menuSelected = -1010;

        } 
		
		logging.CommImpl.get().method("menu this.menuSelected: ", this.menuSelected);
		
		return this.menuSelected;
	}

	public int message(String mensagem, int messageId) {
		logging.CommImpl.get().method("message(mensagem, modelo): ", mensagem, messageId);
		if (interfaceDisplayInfo != null) {

			if (messageId == 15 || messageId == 21) {
				this.lastMassage = "";
			}
		
			int traducaoMessageId = messageId;
			
			// Id 12 is handled exactly like 11.
			if(messageId == 12) {
				traducaoMessageId = 11;
			}
			
			// 19 and 20 start the virtual PIN capture
			if ((traducaoMessageId == 19) || (traducaoMessageId == 20)) {
				
				try {
					PinEntryHandler handler;
					synchronized (PinEntryHandler.class) {
						handler = PinEntryHandler.instance;
					}
					handler.resetPin();
				} catch (PedDevException e1) {
					// the PIN capture goes on even if the reset fails
				}
				
				interfaceDisplayInfo.mensagemNotificacao("", TipoDeNotificacao.DSP_INICIA_PIN);
				
				// The state is created on first use, and its constructor fixes isSpecialModel from
				// the device model.
				if(PinDialogState.instance == null)
					PinDialogState.instance = new PinDialogState();
				
		    	PinDialogState state = PinDialogState.instance;
		    	
		    	state.done = false;
		    	
		    	// On special models no dialog is opened here and done stays false, but the wait
		    	// loop below is skipped as well.
		    	if(!state.isSpecialModel) {
		    		if(state.dialog == null || !state.dialog.isShowing()) {
		    		
				    	if(CustomInfoBC.getInstance().isKeyboardCustomized()) {
				    		
				    		CustomInfoBC.getInstance().setRandomKeyboard(false);
				    		CustomInfoBC.getInstance().getActivity().runOnUiThread(new DialogRunnable(state, 0));
				    		
				        } else {
				        	state.done = true;
				        }
				    	
				    	// Waits for GlobalLayoutHandler to set done, for at most 2000
				    	// one-millisecond sleeps; a dialog already showing skips both the new
				    	// dialog and this wait.
				    	int wLoop = 0;
						while(!state.done && wLoop++ < 2000) {
							ThreadUtil.sleep(1);
						}
						
		    		}
		    		
				} 
		    	
		    	this.lastMassage = mensagem;
		    	
				// A digit count of 0 is sent, and pindata takes the prompt from lastMassage, which
				// was set just above.
				pindata(mensagem, 0);
				
		    } else {
		    
		    	// Every other id becomes a TipoDeNotificacao, and the trimmed text is sent with
		    	// it.
		    	TipoDeNotificacao tipoDeNotificacao = TipoDeNotificacao.getNotification(traducaoMessageId);
		    	interfaceDisplayInfo.mensagemNotificacao(mensagem.trim(), tipoDeNotificacao);
				
		    }
		}
		// Returns 0 in every case; nothing is shown when no InterfaceDisplayInfo has been set.
		return 0;
	}

	public int pindata(String mensagemCapturaPin, int quantidadeDigitosPin) {
		logging.CommImpl.get().method("pindata(mensagemCapturaPin, quantidadeDigitosPin): ", mensagemCapturaPin, quantidadeDigitosPin);
		
		NotificacoesDeCapturaDoPin notificacoesDeCapturaDoPin = new NotificacoesDeCapturaDoPin();
		notificacoesDeCapturaDoPin.setMensagemCapturaPin(this.lastMassage);
		notificacoesDeCapturaDoPin.setQuantidadeDigitosPin(quantidadeDigitosPin);

		if (interfaceDisplayInfo != null) {
			interfaceDisplayInfo.notificacaoCapturaPin(notificacoesDeCapturaDoPin);
		}
		return 0;
	}

	public void setInterfaceDisplayInfo(InterfaceDisplayInfo interaceDisplayInfo) {
		this.interfaceDisplayInfo = interaceDisplayInfo;
	}

	public void setMenuCallback(MenuCallback clienteMenuCallback) {
		this.clienteMenuCallback = clienteMenuCallback;
	}

	@Override
	public void setOpcaoSelecionada(int opcaoSelecionada) {
		// Ends the wait in menu() once the value differs from -1000.
		this.menuSelected = opcaoSelecionada;
	}
}
