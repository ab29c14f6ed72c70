package example;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import br.net.norlavik.quickpospaytime.MainActivity;
import br.net.norlavik.quickpospaytime.PaxTest;
import codec.EnvelopeCodec;
import engine.FlutterEngine;
import messaging.MethodCall;
import standin.gateway.GatewayStandIn;
import standin.portal.PortalStandIn;
import standin.terminal.TerminalSettings;

/**
 * The UI side (the absent Dart code): starts MainActivity under Robolectric, sends each method
 * call of the calls file (system property "calls") over channel "pluginpaytimepos", and prints
 * each reply and each call the plugin makes back to the UI.
 * A line of the file is "method" or "method {json argument}" (the argument travels as JSON text,
 * as the UI sends it), "wait N" (run for N seconds), "pay" (the customer pays the open Pix charge), "set KEY=VALUE" (the cardholder at the stand-in terminal,
 * e.g. "set icc.present=true" inserts the chip card: a key of stubs/terminal.properties), or a "#" comment.
 * Run: mvn -q -B test -Dtest=UiExample -Dsurefire.failIfNoSpecifiedTests=false -Dcalls=examples/calls.txt
 * (-Dlog=true also prints the Android log).
 */
public class UiExample extends PaxTest {
    static final String CHANNEL = "pluginpaytimepos";
    static final PrintStream out = System.out;
    public static PortalStandIn portal;

    /**
     * Hook: starts the server stand-ins (stubs/standin/*) in this process before the program starts
     * and points the program's base URLs and the JVM's trust store at them.
     */
    public static void startStandIns() throws Exception {
        System.setProperty("gateway.url", GatewayStandIn.start(0).url());
        portal = PortalStandIn.start(0).useInThisJvm();
        System.setProperty("javax.net.ssl.trustStore", GatewayStandIn.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @Test
    public void run() throws Exception {
        List<String> lines = Files.readAllLines(callsFile().toPath(), StandardCharsets.UTF_8);
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = out;
        }
        startStandIns();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();
        EnvelopeCodec codec = new EnvelopeCodec();
        List<String> unanswered = Collections.synchronizedList(new ArrayList<>());
        engine.setDartMessageHandler(CHANNEL, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            out.println("<- " + call.method + " " + call.arguments);
            reply.reply(codec.encodeSuccess(null));
        });
        for (String line : lines) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 2);
            if (parts[0].equals("wait")) {
                runUiFor((long) (Double.parseDouble(parts[1]) * 1000));
                continue;
            }
            if (parts[0].equals("pay")) {
                // the customer pays the newest pending Pix charge at the portal stand-in
                HttpURLConnection pay = (HttpURLConnection) URI.create(portal.portalUrl()).resolve("/standin/pix/pay").toURL().openConnection();
                pay.setRequestMethod("POST");
                out.println("   pay: " + pay.getResponseCode());
                continue;
            }
            if (parts[0].equals("set")) {
                String[] setting = parts[1].split("=", 2);
                TerminalSettings.set(setting[0].strip(), setting[1].strip());
                out.println("   " + line);
                continue;
            }
            String method = parts[0];
            String arguments = parts.length > 1 ? parts[1] : null;
            out.println("-> " + line);
            unanswered.add(method);
            engine.sendFromDart(CHANNEL, codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
                unanswered.remove(method);
                if (reply == null) {
                    out.println("=  " + method + ": not implemented");
                    return;
                }
                try {
                    out.println("=  " + method + ": " + codec.decodeEnvelope(reply));
                } catch (EnvelopeCodec.Failure e) {
                    out.println("=  " + method + ": error " + e.code + ": " + e.getMessage() + (e.details != null ? " (" + e.details + ")" : ""));
                }
            });
            runUiFor(100);
        }
        runUiFor(100);
        for (String method : new ArrayList<>(unanswered)) {
            out.println("=  " + method + ": no reply");
        }
    }

    private static File callsFile() throws IOException {
        String name = System.getProperty("calls");
        if (name == null) {
            throw new IOException("no calls file: give -Dcalls=FILE");
        }
        File file = new File(name);
        return file.isAbsolute() ? file : new File(System.getProperty("root.dir", "."), name);
    }
}
