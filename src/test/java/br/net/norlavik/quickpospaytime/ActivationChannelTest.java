package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Activation and the terminal's setup, as the UI asks for them over the channel. */
public class ActivationChannelTest extends UiChannel {

    @Test
    public void activatesOnlyWithAKnownCodeThenLoadsTablesReactivatesAndResets() throws Exception {
        assertEquals("ok", call("configure", null));
        assertEquals("wait", call("init", "{\"activationCode\": \"ABC\"}"));
        assertTrue(awaitUi("ACTIVATE_FAILED").contains("no mínimo 8 caracteres"));
        // the SDK takes one operation at a time: the refused one ends a moment after its answer
        runUiFor(1000);
        assertEquals("wait", call("init", "{\"activationCode\": \"UNKNOWN99\"}"));
        assertTrue(awaitUi("ACTIVATE_FAILED").contains("Código de ativação não encontrado"));
        runUiFor(1000);
        assertEquals("false", call("isInitialized", null));

        activate();
        assertEquals("true", call("isInitialized", null));
        assertEquals("wait", call("tableLoad", null));
        assertTrue(awaitUi("tableLoad").contains("Solicitando parâmetros"));
        awaitUi("\"message\":\"Sucesso\"");
        assertEquals("wait", call("reinit", null));
        awaitUi("REACTIVATE_SUCCESS");
        assertEquals("ok", call("resetTerminal", null));
    }
}
