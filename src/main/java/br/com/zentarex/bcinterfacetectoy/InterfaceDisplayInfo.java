/*
 * Callbacks for showing library output: typed notifications, menus, PIN-capture notices and
 * contactless LED states; InternalListenerAbstract forwards menus, PIN notices and LED states here
 * when one is set.
 */
package br.com.zentarex.bcinterfacetectoy;

import br.com.zentarex.bcinterfacetectoy.enums.TipoDeNotificacao;
import br.com.zentarex.bcinterfacetectoy.model.NotificacoesDeCapturaDoPin;

public interface InterfaceDisplayInfo {

    void mensagemNotificacao(String mensagem, TipoDeNotificacao tipoNotificacao);

    void menu(Menu menu);

    void notificacaoCapturaPin(NotificacoesDeCapturaDoPin notificacoes);

    void ledsProcessamentoContactless(LedsContactless leds);
}
