package br.net.norlavik.quickpospaytime;

import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;

import codec.EnvelopeCodec;
import engine.FlutterEngine;
import example.UiExample;
import messaging.MethodCall;
import standin.terminal.TerminalSettings;

/** Base of the channel tests: the stand-ins and MainActivity started, and the UI's side of channel "pluginpaytimepos". */
public abstract class UiChannel extends PaxTest {
    private final EnvelopeCodec codec = new EnvelopeCodec();
    /** Each call the plugin made to the UI: "method {json}". */
    protected final List<String> toUi = Collections.synchronizedList(new ArrayList<>());
    private FlutterEngine engine;

    /** Points the printer stand-in at a new directory, which it returns. */
    protected static File newPrintout() {
        try {
            File printout = Files.createTempDirectory("printout").toFile();
            System.setProperty("standin.printer.dir", printout.getPath());
            return printout;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points a server stand-in (its system property) at a copy of its data file with one value replaced. */
    protected static void useDataCopy(String property, String file, String regex, String replacement) {
        try {
            String data = Files.readString(new File(System.getProperty("root.dir", "."), file).toPath());
            File copy = File.createTempFile("standin", ".json");
            Files.writeString(copy.toPath(), data.replaceFirst(regex, replacement), StandardCharsets.UTF_8);
            System.setProperty(property, copy.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void startProgram() throws Exception {
        TerminalSettings.reset();
        UiExample.startStandIns();
        engine = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine();
        engine.setDartMessageHandler("pluginpaytimepos", (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            toUi.add(call.method + " " + call.arguments);
            reply.reply(codec.encodeSuccess(null));
        });
    }

    /** The reply to one call: its result, "error CODE: MESSAGE", "not implemented" or "no reply". */
    protected String call(String method, Object arguments) throws InterruptedException {
        List<String> replies = new ArrayList<>();
        engine.sendFromDart("pluginpaytimepos", codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            if (reply == null) {
                replies.add("not implemented");
                return;
            }
            try {
                replies.add(String.valueOf(codec.decodeEnvelope(reply)));
            } catch (EnvelopeCodec.Failure e) {
                replies.add("error " + e.code + ": " + e.getMessage());
            }
        });
        runUiFor(50);
        return replies.isEmpty() ? "no reply" : replies.get(0);
    }

    /** Runs the program until the plugin has sent the UI a message containing the given text; returns that message. */
    protected String awaitUi(String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            synchronized (toUi) {
                for (String message : toUi) {
                    if (message.contains(text)) {
                        toUi.remove(message);
                        return message;
                    }
                }
            }
            runUiFor(100);
        }
        fail("no message with " + text + " in " + toUi);
        return null;
    }

    /** Activates the terminal with the portal stand-in's activation code. */
    protected void activate() throws InterruptedException {
        call("init", "{\"activationCode\": \"PAYTIME2024\"}");
        awaitUi("ACTIVATE_SUCCESS");
        toUi.clear();
    }
}
