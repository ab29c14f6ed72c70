/*
 * Drives the FuncoesAndroidDevice singleton through open, table load, event check, card read, chip
 * processing, PIN capture, card removal and abort. Card and PIN conditions are changed through
 * TerminalSettings between calls. Before each test the settings are reset, the library's content
 * provider is registered, the pinpad is opened and one AID table is loaded under TABLE_VERSION.
 * After each test the settings are reset again. The device's callback calls are turned into
 * blocking calls by await. The display records its notifications in shown, so tests can assert on
 * what the pinpad showed.
 */
package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.zentarex.bcinterfacetectoy.InterfaceDisplayInfo;
import br.com.zentarex.bcinterfacetectoy.LedsContactless;
import br.com.zentarex.bcinterfacetectoy.Menu;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoCheckEvent;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoFinishChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGetPin;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoGoOnChip;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoOpen;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoRemoveCard;
import br.com.zentarex.bcinterfacetectoy.entradas.EntradaFuncaoTableLoad;
import br.com.zentarex.bcinterfacetectoy.enums.CodigosRetorno;
import br.com.zentarex.bcinterfacetectoy.enums.EventoCheckCardOcorrido;
import br.com.zentarex.bcinterfacetectoy.enums.EventosCheckEvent;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCapturaPIN;
import br.com.zentarex.bcinterfacetectoy.enums.ModoDeCriptografia;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoComunicacaoAdquirente;
import br.com.zentarex.bcinterfacetectoy.enums.ResultadoGoOnChipEMV;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeCartaoLido;
import br.com.zentarex.bcinterfacetectoy.enums.TipoDeNotificacao;
import br.com.zentarex.bcinterfacetectoy.helpers.TableHelper;
import br.com.zentarex.bcinterfacetectoy.model.ListaRegistrosAID;
import br.com.zentarex.bcinterfacetectoy.model.NotificacoesDeCapturaDoPin;
import br.com.zentarex.bcinterfacetectoy.model.TabelaAID;
import br.com.zentarex.bcinterfacetectoy.saidas.CheckEventOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.FinishChipOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetCardOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetInfoOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GetPinOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.GoOnChipOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.OpenOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.RemoveCardOutput;
import br.com.zentarex.bcinterfacetectoy.saidas.TableLoadOutput;
import br.com.zentarex.bibliotecacompartilhadatectoy.ContentBibliotecaCompartilhada;
import br.com.zentarex.bibliotecacompartilhadatectoy.FuncoesAndroidDevice;
import br.com.zentarex.bibliotecacompartilhadatectoy.InternalListener;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.terminal.TerminalSettings;

/** The pinpad calls of the payment flows on the stand-in PAX terminal (engine and device stand-ins). */
public class PinpadTest extends PaxTest {
    /**
     * Version given to tableLoad in setup. getCard passes it back as its timestamp, and the
     * outdated-tables test shows that a different value yields PP_TABEXP.
     */
    private static final String TABLE_VERSION = "2612170001";
    /**
     * Obtained from getInstance, so the open state can carry over between tests, which is why
     * setup also accepts PP_ALREADYOPEN.
     */
    private final FuncoesAndroidDevice device = FuncoesAndroidDevice.getInstance();
    /**
     * A thread-safe list, because the display callbacks may run off the test thread while the
     * assertions read it with contains.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    /**
     * Display handed to open: message and PIN notifications are recorded, while LED and menu
     * callbacks do nothing.
     */
    private final InterfaceDisplayInfo display = new InterfaceDisplayInfo() {
        @Override
        public void ledsProcessamentoContactless(LedsContactless leds) {
        }

        @Override
        public void mensagemNotificacao(String message, TipoDeNotificacao type) {
            // Entries take the form TYPE:MESSAGE, so a DSP_INICIA_PIN notification with an empty
            // message becomes "DSP_INICIA_PIN:", the string the chip sale test looks for.
            shown.add(type + ":" + message);
        }

        @Override
        public void notificacaoCapturaPin(NotificacoesDeCapturaDoPin pin) {
            // Only the number of digits entered is kept, as PIN:n.
            shown.add("PIN:" + pin.getQuantidadeDigitosPin());
        }

        // Menus get no answer here, and anUnansweredMenuEndsAtItsTimeout relies on that.
        @Override
        public void menu(Menu menu) {
        }
    };

    /**
     * Turns a callback API into a blocking call by handing the call a consumer that completes a
     * future, then waiting up to 20 seconds. A callback that never fires therefore ends in a
     * TimeoutException rather than a hang. If the callback fires twice, only the first value
     * counts, because complete ignores later ones.
     */
    private static <T> T await(Consumer<Consumer<T>> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        call.accept(result::complete);
        return result.get(20, TimeUnit.SECONDS);
    }

    @Before
    public void openPinpadWithTables() throws Exception {
        TerminalSettings.reset();
        // Android starts the library's provider with the app; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ContentBibliotecaCompartilhada.class);
        // The explicit type witness lets Java infer T from the lambda, and cb::accept adapts the
        // Consumer to the library's callback type.
        CodigosRetorno open = PinpadTest.<OpenOutput>await(cb -> device.open(new EntradaFuncaoOpen(display), cb::accept)).getCodigoRetorno();
        // Already open counts as success, since the singleton can still be open from an earlier
        // test.
        assertTrue(open == CodigosRetorno.PP_OK || open == CodigosRetorno.PP_ALREADYOPEN);
        // One AID record at index 1 under acquirer 4, with its AID taken from the card.aid setting
        // so that the configured chip card matches it. getCard later lists the same pair through
        // adicionaEntrada(4, 1).
        TabelaAID aid = new TabelaAID.Builder().setIdentificadorRedeCredenciadora(4).setIndiceRegistroTabela(1)
                .setApplicationIdentifier(TerminalSettings.get("card.aid").getBytes()).setTipoAplicacaoCartao(1)
                .setEtiquetaDefaultAplicacao("CREDITO").setTerminalCountryCode(76).setTransactionCurrencyCode(986)
                .setTransactionCurrencyExponent(2).setMerchantIdentifier("000000000012345").setMerchantCategoryCode(5999)
                .setTerminalIdentification("TERM0001").setTerminalCapabilities("E0F0C8".getBytes())
                .setAdditionalTerminalCapabilities("6000F0A001".getBytes()).setTerminalType(22)
                .setTerminalDenialActionCode("0000000000".getBytes()).setTerminalOnlineActionCode("FC50BCF800".getBytes())
                .setTerminalDefaultActionCode("FC50BCA000".getBytes()).build();
        // Loads that single record for acquirer 4 under TABLE_VERSION.
        EntradaFuncaoTableLoad tables = new EntradaFuncaoTableLoad(4, TABLE_VERSION, Collections.singletonList(aid), null, null);
        assertEquals(CodigosRetorno.PP_OK, PinpadTest.<TableLoadOutput>await(cb -> device.tableLoad(tables, cb::accept)).getCodigoRetorno());
    }

    @After
    public void takeCardsAway() {
        // Clears the card, swipe and PIN settings, so a card left inserted by one test does not
        // reach the next.
        TerminalSettings.reset();
    }

    private GetCardOutput getCard(String version) throws Exception {
        // Reads for acquirer 4 and AID record 1, with amount 1500 and contactless allowed. The
        // version argument becomes the timestamp that is compared with the loaded table version.
        EntradaFuncaoGetCard input = new EntradaFuncaoGetCard.Builder(new Date()).setIndiceAdquirente(4).setTipoAplicacao(1)
                .setListaRegistrosAID(new ListaRegistrosAID().adicionaEntrada(4, 1)).setValorTotal(1500)
                .setPermiteCtls(true).setTipoDeTransacao(0).setTimestamp(version).build();
        return await(cb -> device.getCard(input, cb::accept));
    }

    private EventoCheckCardOcorrido checkEvent() throws Exception {
        // Asks for any of swipe, chip insertion or contactless approach, asserts PP_OK, and
        // returns which one occurred.
        EntradaFuncaoCheckEvent input = new EntradaFuncaoCheckEvent(List.of(EventosCheckEvent.VERIFICA_PASSAGEM_CARTAO_MAGNETICO,
                EventosCheckEvent.VERIFICA_INSERCAO_ICC, EventosCheckEvent.VERIFICA_APROXIMACAO_CTLS));
        CheckEventOutput out = await(cb -> device.checkEvent(input, cb::accept));
        assertEquals(CodigosRetorno.PP_OK, out.getCodigoRetorno());
        return out.getEventoOcorrido();
    }

    @Test
    public void getInfoAnswersTheTerminal() throws Exception {
        GetInfoOutput info = await(cb -> device.getInfo(cb::accept));
        assertEquals(CodigosRetorno.PP_OK, info.getCodigoRetorno());
        // The manufacturer is the one ShadowBuild set in PaxTest, and the fields are trimmed
        // before they are compared.
        assertEquals("PAX", info.getGetInfo().getNomeDoFabricante().trim());
        assertEquals(TerminalSettings.get("terminal.sn"), info.getGetInfo().getSN().trim());
        assertTrue(info.getGetInfo().isSuportaCTLS());
    }

    @Test
    public void checkEventSeesChipSwipeAndContactless() throws Exception {
        TerminalSettings.set("icc.present", "true");
        assertEquals(EventoCheckCardOcorrido.CARTAO_ICC_INSERIDO, checkEvent());
        // The chip is cleared before the swipe is checked, otherwise the insertion would still be
        // reported.
        TerminalSettings.set("icc.present", "false");
        TerminalSettings.set("mag.swiped", "true");
        assertEquals(EventoCheckCardOcorrido.CARTAO_MAG_LIDO, checkEvent());
        // mag.swiped is still true here, so this shows contactless reported over a pending swipe.
        TerminalSettings.set("picc.present", "true");
        assertEquals(EventoCheckCardOcorrido.CARTAO_CTLS_DETECTADO, checkEvent());
    }

    @Test
    public void getCardReadsChipMagstripeAndContactlessCards() throws Exception {
        TerminalSettings.set("icc.present", "true");
        GetCardOutput chip = getCard(TABLE_VERSION);
        assertEquals(CodigosRetorno.PP_OK, chip.getCodigoRetorno());
        assertEquals(TipoDeCartaoLido.EMV_COM_CONTATO, chip.getTipoCartaoLido());
        assertEquals(TerminalSettings.get("card.pan"), chip.getDadosDoCartao().getPan());
        // The chip read must have shown the tap, insert or swipe prompt.
        assertTrue(shown.contains("DSP_APROXIME_INSIRA_PASSE_CARTAO:APROXIME, INSIRA OU PASSE O CARTAO"));
        // The card is taken out so the next read sees only the swipe.
        TerminalSettings.set("icc.present", "false");

        TerminalSettings.set("mag.swiped", "true");
        GetCardOutput mag = getCard(TABLE_VERSION);
        assertEquals(TipoDeCartaoLido.MAGNETICO, mag.getTipoCartaoLido());
        assertEquals(TerminalSettings.get("mag.track2"), mag.getDadosDoCartao().getTrilha2());

        // The swipe flag is still set, yet the read comes back as contactless.
        TerminalSettings.set("picc.present", "true");
        GetCardOutput ctls = getCard(TABLE_VERSION);
        assertEquals(TipoDeCartaoLido.EMV_SEM_CONTATO, ctls.getTipoCartaoLido());
        assertEquals(TerminalSettings.get("card.name"), ctls.getDadosDoCartao().getNomePortador().trim());
    }

    @Test
    public void getCardWithOutdatedTablesAsksForATableLoad() throws Exception {
        TerminalSettings.set("icc.present", "true");
        // A timestamp that differs from TABLE_VERSION, here an older one, makes getCard answer
        // PP_TABEXP instead of reading the card.
        assertEquals(CodigosRetorno.PP_TABEXP, getCard("2501010001").getCodigoRetorno());
    }

    @Test
    public void chipSaleTakesOnlinePinGoesOnlineAndFinishes() throws Exception {
        // Runs the whole sale twice, with response codes 00 and 51, and expects approval only for
        // 00.
        for (String responseCode : new String[]{"00", "51"}) {
            TerminalSettings.set("icc.present", "true");
            assertEquals(CodigosRetorno.PP_OK, getCard(TABLE_VERSION).getCodigoRetorno());
            // DUKPT key index 1, amount 1500, no forced online, no bypass and no working key. The
            // tag list names the EMV tags the chip must return.
            EntradaFuncaoGoOnChip goOnChip = new EntradaFuncaoGoOnChip.Builder(0, ModoDeCriptografia.DUKPT_3DES, 1)
                    .setTipoTransacao((byte) 0).setValorTotal(1500).setValorTroco(0L).setPanNaListaExcecao(false)
                    .setForcaTransacaoOnline(false).setPermiteBypass(false).setWorkingKey(null)
                    .setListaTagsEMV("9F269F279F10829F3695".getBytes()).build();
            GoOnChipOutput chip = await(cb -> device.goOnChip(goOnChip, cb::accept));
            assertEquals(CodigosRetorno.PP_OK, chip.getCodigoRetorno());
            assertEquals(ResultadoGoOnChipEMV.TRANSACAO_REQUER_APROVACAO_ONLINE, chip.getResultadoProcessamentoEMV());
            assertEquals(ModoDeCapturaPIN.PIN_DEVE_SER_VERIFICADO_ONLINE, chip.getModoCapturaPIN());
            // The KSN must start with the first ten characters of the configured ped.dukpt.1.ksn.
            assertTrue(new String(chip.getKsn()).startsWith(TerminalSettings.get("ped.dukpt.1.ksn").substring(0, 10)));
            // The returned EMV data must hold tag 9F27 with length 01 and value 80.
            assertTrue(new String(chip.getDadosEMV()).contains("9F2701" + "80"));

            // The host result is the same in both rounds and only the response code differs, so
            // isTransacaoAprovada follows the code.
            EntradaFuncaoFinishChip finish = new EntradaFuncaoFinishChip(ResultadoComunicacaoAdquirente.TRANSACAO_APROVADA, responseCode);
            finish.setListaTagsEMV("9F279F26".getBytes());
            FinishChipOutput done = await(cb -> device.finishChip(finish, cb::accept));
            assertEquals(CodigosRetorno.PP_OK, done.getCodigoRetorno());
            assertEquals(responseCode.equals("00"), done.isTransacaoAprovada());

            // removeCard waits for the card to be taken out, so another thread clears icc.present
            // about 300 ms later while this thread waits for the callback.
            new Thread(() -> {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
                TerminalSettings.set("icc.present", "false");
            }).start();
            assertEquals(CodigosRetorno.PP_OK, PinpadTest.<RemoveCardOutput>await(cb -> device.removeCard(new EntradaFuncaoRemoveCard("RETIRE O CARTAO"), cb::accept)).getCodigoRetorno());
        }
        // At least one round must have shown the PIN start notification, which has an empty
        // message.
        assertTrue(shown.contains("DSP_INICIA_PIN:"));
    }

    @Test
    public void getPinOfASwipedCardGivesADukptPinBlock() throws Exception {
        // The PAN is the part of track 2 before its = separator.
        String pan = TerminalSettings.get("mag.track2").split("=")[0];
        // DUKPT key index 1, PIN length from 4 to 6 given as strings, and empty key bytes.
        EntradaFuncaoGetPin input = new EntradaFuncaoGetPin.Builder().setModoDeCriptografia(ModoDeCriptografia.DUKPT_3DES)
                .setMensagemPin("Digite a senha").setTamanhoMaxPin("6").setTamanhoMinPin("4").setIndiceKey(1).setPan(pan)
                .setKey(new byte[0]).build();
        GetPinOutput pin = await(cb -> device.getPin(input, cb::accept));
        assertEquals(CodigosRetorno.PP_OK, pin.getCodigoRetorno());
        // The encrypted PIN block must be 16 bytes.
        assertEquals(16, pin.getPinCriptografado().length);
        assertTrue(new String(pin.getKSN()).startsWith(TerminalSettings.get("ped.dukpt.1.ksn").substring(0, 10)));

        // With the pin setting at cancel, the same request ends in PP_CANCEL.
        TerminalSettings.set("pin", "cancel");
        assertEquals(CodigosRetorno.PP_CANCEL, PinpadTest.<GetPinOutput>await(cb -> device.getPin(input, cb::accept)).getCodigoRetorno());
    }

    @Test
    public void abortEndsAWaitingGetCard() throws Exception {
        // Contactless is off and setup reset every card setting, so this read has nothing to find
        // and keeps waiting.
        EntradaFuncaoGetCard input = new EntradaFuncaoGetCard.Builder(new Date()).setIndiceAdquirente(4).setTipoAplicacao(1)
                .setListaRegistrosAID(new ListaRegistrosAID().adicionaEntrada(4, 1)).setValorTotal(1500)
                .setPermiteCtls(false).setTipoDeTransacao(0).setTimestamp(TABLE_VERSION).build();
        CompletableFuture<GetCardOutput> result = new CompletableFuture<>();
        // Called directly rather than through await, so the test thread is free to abort while the
        // read is pending.
        device.getCard(input, result::complete);
        Thread.sleep(300);
        // After 300 ms the read must still be pending.
        assertFalse(result.isDone());
        // The abort must make the pending getCard answer PP_CANCEL within 5 seconds.
        device.abort(true);
        assertEquals(CodigosRetorno.PP_CANCEL, result.get(5, TimeUnit.SECONDS).getCodigoRetorno());
    }

    @Test
    public void aidRecordCarriesTheMagStripeVersionBeforeTdolAndDdol() {
        TabelaAID aid = new TabelaAID.Builder().setMagStripeApplicationVersionNumber("0002".getBytes())
                .setDefaultTransactionCertificateDataObjectList("9F0206".getBytes())
                .setDefaultDynamicDataAuthenticationDataObjectList("9F3704".getBytes()).build();
        // inputTLEHelper builds the record for AID index 1, which must hold 0002, then 35 zero
        // characters, then 9F0206, in that order.
        assertTrue(new TableHelper().inputTLEHelper(aid, 1).contains("0002" + "0".repeat(35) + "9F0206"));
    }

    @Test
    public void anUnansweredMenuEndsAtItsTimeout() throws Exception {
        // menu runs on a new thread and its result completes the future. Nobody answers it, so it
        // must return -1001 within await's 20 seconds.
        assertEquals(-1001, (int) PinpadTest.<Integer>await(cb -> new Thread(
                () -> cb.accept(InternalListener.getInstance().menu("APLICACAO", new String[]{"CREDITO", "DEBITO"}, 1))).start()));
    }

    @Test
    public void openWithoutDisplayIsRefused() {
        try {
            // open must throw NullPointerException before it calls back. The fail in the callback
            // and the fail after the call both catch an open that goes on.
            device.open(new EntradaFuncaoOpen(null), out -> fail("no open without a display"));
            fail("open went on without a display");
        } catch (NullPointerException e) {
            assertNotNull(e.getMessage());
            assertEquals("InterfaceDisplayInfo can't be null!", e.getMessage());
        }
    }
}
