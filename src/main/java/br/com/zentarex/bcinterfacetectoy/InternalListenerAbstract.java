package br.com.zentarex.bcinterfacetectoy;

import br.com.zentarex.bcinterfacetectoy.model.NotificacoesDeCapturaDoPin;
import br.com.zentarex.bcinterfacetectoy.saidas.MenuCallback;
import br.com.zentarex.bcinterfacetectoy.util.LogUtilBCInterface;
import br.com.zentarex.bcinterfacetectoy.util.ThreadUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class InternalListenerAbstract implements MenuCallback {
    /**
     * -2 means no answer yet, -1 means no option or nothing selected, and 0 or more is the chosen
     * index.
     */
    private volatile int menuSelected = -2;
    private String messagePin = "";

    private InterfaceDisplayInfo interfaceDisplayInfo;

    /**
     * Recebe uma mensagem a ser exibida.
     *
     * @param ped            mensagem recebida
     * @param quantidadePIN0 valor inteiro que acompanha a mensagem
     * @return 0 quando Ok, outro valor em caso de erro
     * @see InternalListenerAbstract o listener a qual este método faz parte
     */
    public abstract int message(String ped, int quantidadePIN0);


    /**
     * Exibe um menu e aguarda a opção selecionada.
     *
     * @param titulo  título do menu
     * @param opcoes  opções do menu
     * @param timeout timeout do menu
     * @return a opção selecionada, ou -1 quando não há opções ou nenhuma foi selecionada
     */
    public int CBJMenu(String titulo, String[] opcoes, int timeout) {
        // The CBJ methods only forward to menu, message, pindata, testCancel and ledCallback. Byte
        // messages are converted to UTF-8 strings first.
        return menu(titulo, opcoes, timeout);
    }

    /**
     * Repassa uma mensagem em UTF-8 para o método message.
     *
     * @param mensagem
     * @param quantidadeDigitos
     * @return retorno do método message
     */
    public int CBJDisplay(byte[] mensagem, int quantidadeDigitos) {
        return message(new String(mensagem, StandardCharsets.UTF_8), quantidadeDigitos);
    }

    /**
     * Repassa uma mensagem em UTF-8 para o método pindata.
     *
     * @param menssagem
     * @param thresHoldInfo
     * @return 0
     */
    public int CBJPin(byte[] menssagem, int thresHoldInfo) {
        return pindata(new String(menssagem, StandardCharsets.UTF_8), thresHoldInfo);
    }

    /**
     * Repassa a chamada para o método testCancel.
     *
     * @return retorno do método testCancel
     */
    public int CBJTestCancel() {
        return testCancel();
    }

    /**
     * Recebe o estado dos LEDs e repassa para o método ledCallback.
     *
     * @param ledstatus conjunto de LEDs acesos na máquina de cartão representado por um inteiro
     * @return 0
     */
    public int CBJSetLEDCallback(int ledstatus) {
        // The cast keeps only the low 8 bits, so 0x10F arrives as 0x0F. ledCallback then reads
        // bits 0 to 3.
        return ledCallback((byte) ledstatus);
    }

    public int menu(String titulo, String[] opcoes, int timeout) {
        LogUtilBCInterface.getInstance();
        // Null or empty options return -1 right away, without notifying the display.
        if (opcoes == null || opcoes.length == 0) {
            LogUtilBCInterface.getInstance();
            return -1;
        }
        // Reset before showing the menu, so a selection left from a previous menu cannot end this
        // wait.
        menuSelected = -2;
        Menu menu = new Menu();
        ArrayList<String> opcoesMenu = new ArrayList<>();
        for (String opcao : opcoes) {
            opcoesMenu.add(opcao);
        }
        menu.setOpcoesMenu(opcoesMenu);
        menu.setTituloMenu(titulo);
        menu.setTimeout(timeout);
        // Registering this listener means a call to setOpcaoSelecionada on it ends the wait below.
        menu.setMenuCallback(this);
        if (interfaceDisplayInfo != null) {
            interfaceDisplayInfo.menu(menu);
        }
        Date dataInicial = new Date();
        Date dataFinal = new Date();
        Calendar calendarioInicial = Calendar.getInstance();
        calendarioInicial.setTime(dataInicial);
        Calendar calendarioFinal = Calendar.getInstance();
        calendarioFinal.setTime(dataFinal);
        calendarioFinal.add(Calendar.SECOND, timeout);
        // Aguarda até uma opção ser informada via setOpcaoSelecionada
        do {
            // Polls every 50 ms until setOpcaoSelecionada stores -1 or more, or the timeout passes.
            ThreadUtil.sleep(50);
        } while (menuSelected < -1 && new Date().before(calendarioFinal.getTime()));
        if (menuSelected == -2) {
            menuSelected = -1;
        }
        return menuSelected;
    }

    public int pindata(String mensagem, int quantidadeDigitos) {
        LogUtilBCInterface.getInstance();
        NotificacoesDeCapturaDoPin notificacoes = new NotificacoesDeCapturaDoPin();
        // A message set through setMessagePin or configurarMensagemInputPin replaces the incoming
        // one. If it is null or empty, the incoming one is used.
        if (messagePin != null && !messagePin.isEmpty()) {
            notificacoes.setMensagemCapturaPin(messagePin);
        } else {
            notificacoes.setMensagemCapturaPin(mensagem);
        }
        notificacoes.setQuantidadeDigitosPin(quantidadeDigitos);
        if (interfaceDisplayInfo != null) {
            interfaceDisplayInfo.notificacaoCapturaPin(notificacoes);
        }
        // Always returns 0, whether or not a display is set.
        return 0;
    }

    public int testCancel() {
        // The default always returns 0. Subclasses override it to report otherwise.
        return 0;
    }

    public int ledCallback(byte ledStatus) {
        LogUtilBCInterface.getInstance();
        // The zero-length array lets toArray allocate one of the right size.
        Integer[] leds = new Integer[0];
        List<Integer> lista = new ArrayList<>();
        // Cada bit de ledStatus (1, 2, 4, 8) representa um LED aceso
        for (int i = 1; i < 16; i <<= 1) {
            if ((ledStatus & i) != 0) {
                lista.add(i);
            }
        }
        leds = lista.toArray(leds);
        LogUtilBCInterface.getInstance();
        LedsContactless ledContactless = new LedsContactless(leds);
        if (interfaceDisplayInfo != null) {
            // An all-off state reaches the display only after a 100 ms pause.
            if (ledStatus == 0){
                ThreadUtil.sleep(100);
            }
            interfaceDisplayInfo.ledsProcessamentoContactless(ledContactless);
        }
        // Automatic LED driving does not depend on whether a display is set.
        if (CustomInfoBC.getInstance().isSetAutomaticallyLedsOnDevice()) {
            turnOnLedAutomatic(ledContactless);
        }
        return 0;
    }

    public void setInterfaceDisplayInfo(InterfaceDisplayInfo interfaceDisplayInfo) {
        this.interfaceDisplayInfo = interfaceDisplayInfo;
    }

    public InterfaceDisplayInfo getInterfaceDisplayInfo() {
        return interfaceDisplayInfo;
    }

    public void setMessagePin(String messagePin) {
        this.messagePin = messagePin;
    }
    public String getMessagePin() {
        return messagePin;
    }

    public int configurarMensagemInputPin(String messagePin) {
        this.messagePin = messagePin;
        return 0;
    }

    public int getMenuSelected() {
        return menuSelected;
    }

    @Override
    public void setOpcaoSelecionada(int index) {
        menuSelected = index;
    }

    public abstract void turnOnLedAutomatic(LedsContactless ledsContactless);
}
