package example;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import com.calmeza.dm_sdk.external.PaymentConnectorFactory;
import com.calmeza.dm_sdk.external.interfaces.PaymentConnector;
import com.calmeza.dm_sdk.external.model.ConnectorCallback;
import com.calmeza.dm_sdk.external.model.RequestFlowEnum;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import app.emv.DisplayState;
import app.emv.PinpadStatus;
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
 * as the UI sends it), "wait N" (run for N seconds), "pay" (the customer pays the open Pix charge; "pay gateway": the connector's own), "set KEY=VALUE" (the cardholder at the stand-in terminal,
 * e.g. "set icc.present=true" inserts the chip card: a key of stubs/terminal.properties), "connector METHOD [json ...]"
 * (a call of the payment connector by an app that uses it alone, see callConnector), or a "#" comment.
 * Run: mvn -q -B test -Dtest=UiExample -Dsurefire.failIfNoSpecifiedTests=false -Dcalls=examples/calls.txt
 * (-Dlog=true also prints the Android log).
 */
public class UiExample extends PaxTest {
    static final String CHANNEL = "pluginpaytimepos";
    static final PrintStream out = System.out;
    public static PortalStandIn portal;
    public static GatewayStandIn gateway;

    /**
     * Hook: starts the server stand-ins (stubs/standin/*) in this process before the program starts
     * and points the program's base URLs and the JVM's trust store at them.
     */
    public static void startStandIns() throws Exception {
        gateway = GatewayStandIn.start(0);
        System.setProperty("gateway.url", gateway.url());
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
                // the customer pays the newest pending Pix charge at the portal stand-in ("pay gateway": the gateway's)
                String server = line.equals("pay gateway") ? System.getProperty("gateway.url") : portal.portalUrl();
                HttpURLConnection pay = (HttpURLConnection) URI.create(server).resolve("/standin/pix/pay").toURL().openConnection();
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
            if (parts[0].equals("connector")) {
                out.println("-> " + line);
                callConnector(parts[1]);
                runUiFor(100);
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

    /** What the connector tells its caller, each event as one line to a sink; keeps the data of the last approval. */
    public static class ConnectorEvents implements ConnectorCallback {
        private final Gson gson = new Gson();
        private final Consumer<String> sink;
        public Object approved;

        public ConnectorEvents(Consumer<String> sink) {
            this.sink = sink;
        }

        public void onRequest(RequestFlowEnum request, Object data) {
            sink.accept("onRequest " + request + " " + gson.toJson(data));
        }

        public void onMessage(DisplayState state, String message) {
            sink.accept("onMessage " + state + " " + message);
        }

        public void onApproved(Object data) {
            approved = data;
            sink.accept("onApproved " + gson.toJson(data));
        }

        public void onError(PinpadStatus status, List<String> messages, Integer code) {
            sink.accept("onError " + status + " " + messages + " " + code);
        }
    }

    private final ConnectorEvents callback = new ConnectorEvents(event -> out.println("<~ " + event));

    /**
     * The connector's own callers (an app using the payment library alone): "connector METHOD [json ...]" calls
     * METHOD of the program's PaymentConnector, each argument converted by Gson to its parameter's type ("@" is
     * the data of the last approval), and a ConnectorCallback parameter that prints what the connector tells it.
     */
    private void callConnector(String call) throws Exception {
        String[] parts = call.split("\\s+", 2);
        List<JsonElement> arguments = new ArrayList<>();
        JsonReader reader = new JsonReader(new StringReader(parts.length > 1 ? parts[1] : "0"));
        reader.setLenient(true);
        while (parts.length > 1 && reader.peek() != JsonToken.END_DOCUMENT) {
            arguments.add(JsonParser.parseReader(reader));
        }
        for (Method method : PaymentConnector.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(parts[0]) || types.length - (List.of(types).contains(ConnectorCallback.class) ? 1 : 0) != arguments.size()) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0, a = 0; i < types.length; i++) {
                JsonElement argument = types[i] == ConnectorCallback.class ? null : arguments.get(a++);
                values[i] = argument == null ? callback : argument.toString().equals("\"@\"") ? callback.approved : new Gson().fromJson(argument, types[i]);
            }
            method.invoke(PaymentConnectorFactory.INSTANCE.getPaymentConnector(), values);
            return;
        }
        out.println("=  connector: no method " + call);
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
