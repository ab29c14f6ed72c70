// Stand-in for the PayOs portal and physical APIs behind api.ApiService, app.api.TerminalApi and
// app.api.PaymentApi (not reachable from here): a small HTTPS server on 127.0.0.1 that signs terminals in with
// the activation codes of its data file portal.json, serves the SDK version switch, the establishment status
// and the layout from that file, enables and disables the terminals it knows, and keeps the Pix charges and the
// transactions it is told about in memory.
package standin.portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;


/**
 * Start with {@link #start(int)} (0 picks a free port). The app reads its base URLs from the system properties
 * {@code payos.portal.url} (portal API, {@link #portalUrl()}) and {@code payos.physical.url} (physical API,
 * {@link #physicalUrl()}); {@link #useInThisJvm()} sets both. The server uses the gateway stand-in's
 * certificate (stubs/standin/gateway/gateway.p12, or the system property {@code standin.portal.keystore};
 * password {@code standin}), so the one trust store stubs/standin/gateway/truststore.p12
 * ({@link #trustStore()}, given as {@code javax.net.ssl.trustStore}) serves both stand-ins. The data file is the
 * system property {@code standin.portal} or stubs/standin/portal/portal.json (also looked up from ../stubs).
 * Admin endpoints: POST /standin/pix/pay with a charge id as body (empty: the newest pending charge) pays a
 * charge; GET /standin/transactions lists the transactions notified so far. A notified transaction is found
 * by its gateway key, NSU or acquirer NSU.
 */
public final class PortalStandIn {
    private static final String PORTAL = "/api/v1/smartpos/";
    private static final String PHYSICAL = "/smartpos/";

    private final JsonObject data;
    private final HttpsServer server;
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final Map<String, Boolean> terminals = new LinkedHashMap<>();
    private final Map<String, JsonObject> charges = new LinkedHashMap<>();
    private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, String> aliases = new LinkedHashMap<>();
    private long chargeNumber;

    private PortalStandIn(JsonObject data, HttpsServer server) {
        this.data = data;
        this.server = server;
        for (JsonElement t : data.getAsJsonArray("terminals")) {
            JsonObject terminal = t.getAsJsonObject();
            terminals.put(terminal.get("serial_number").getAsString(), terminal.get("enabled").getAsBoolean());
        }
    }

    public static PortalStandIn start(int port) throws Exception {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(dataFile().toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HttpsServer server = standin.gateway.GatewayStandIn.httpsServer(keyStore(), port);
        PortalStandIn p = new PortalStandIn(data, server);
        server.createContext("/", p::handle);
        server.start();
        return p;
    }

    public static void main(String[] args) throws Exception {
        PortalStandIn p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("portal stand-in: portal " + p.portalUrl() + ", physical " + p.physicalUrl()
                + " (trust store " + trustStore() + ")");
    }

    public String portalUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + PORTAL;
    }

    public String physicalUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + PHYSICAL;
    }

    /** Points this JVM's app at the stand-in: sets payos.portal.url and payos.physical.url. */
    public PortalStandIn useInThisJvm() {
        System.setProperty("payos.portal.url", portalUrl());
        System.setProperty("payos.physical.url", physicalUrl());
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The PKCS12 trust store holding the certificate this stand-in serves. */
    public static String trustStore() {
        return new File(dir().getParentFile(), "gateway/truststore.p12").getAbsolutePath();
    }

    private static File dir() {
        File d = new File("stubs/standin/portal");
        return d.isDirectory() ? d : new File("../stubs/standin/portal");
    }

    private static File dataFile() {
        String p = System.getProperty("standin.portal");
        return p != null && !p.isEmpty() ? new File(p) : new File(dir(), "portal.json");
    }

    private static File keyStore() {
        String p = System.getProperty("standin.portal.keystore");
        return p != null && !p.isEmpty() ? new File(p) : new File(dir().getParentFile(), "gateway/gateway.p12");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod();
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals(PORTAL + "auth") && method.equals("POST")) {
                reply = authenticate(ex.getRequestHeaders().getFirst("Authorization"), body);
            } else if (path.equals(PORTAL + "version") && method.equals("GET")) {
                reply = new Reply(200, data.getAsJsonObject("version"));
            } else if (path.equals(PORTAL + "layout") && method.equals("GET")) {
                reply = new Reply(200, data.getAsJsonObject("layout"));
            } else if (path.equals(PORTAL + "terminal/status") && method.equals("GET")) {
                reply = data.get("active").getAsBoolean() ? new Reply(204, null)
                        : error(403, "Estabelecimento inativo.", "HTTP_EXCEPTION");
            } else if (path.equals(PORTAL + "terminal/manage") && method.equals("POST")) {
                reply = manageTerminal(body);
            } else if (path.equals(PHYSICAL + "pix") && method.equals("POST")) {
                reply = createPix(body);
            } else if (path.startsWith(PHYSICAL + "pix/") && method.equals("GET")) {
                JsonObject charge = charge(last);
                reply = charge == null ? error(404, "Cobrança Pix não encontrada.", "HTTP_EXCEPTION") : new Reply(200, charge);
            } else if (path.equals(PHYSICAL + "transactions") && method.equals("POST")) {
                reply = notifyTransaction(body);
            } else if (path.startsWith(PHYSICAL + "transactions/") && method.equals("GET")) {
                JsonObject t = transactions.get(aliases.getOrDefault(last, last));
                reply = t == null ? error(404, "Transação não encontrada.", "HTTP_EXCEPTION") : new Reply(200, t);
            } else if (path.equals("/standin/pix/pay") && method.equals("POST")) {
                reply = payPix(text.trim());
            } else if (path.equals("/standin/transactions") && method.equals("GET")) {
                JsonArray all = new JsonArray();
                transactions.values().forEach(all::add);
                reply = new Reply(200, all);
            } else {
                reply = error(404, "Recurso desconhecido: " + method + " " + path, "HTTP_EXCEPTION");
            }
        } catch (RuntimeException e) {
            reply = error(400, "Requisição inválida: " + e, "ERROR_VALIDATION");
        }
        byte[] out = reply.body == null ? new byte[0] : new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** An error body as the app's PayOsSdkApiError reads it: message, code, status. */
    private static Reply error(int status, String message, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("code", code);
        o.addProperty("status", status);
        return new Reply(status, o);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Sign-in: the client credentials of the Basic header and an activation code listed in the data file. */
    private Reply authenticate(String authorization, JsonObject body) {
        String expected = "Basic " + Base64.getEncoder().encodeToString(
                data.get("client").getAsString().getBytes(StandardCharsets.ISO_8859_1));
        if (!expected.equals(authorization)) {
            return error(401, "Credenciais do cliente inválidas.", "HTTP_EXCEPTION");
        }
        String code = str(body, "code");
        JsonObject codes = data.getAsJsonObject("activationCodes");
        if (code == null || !codes.has(code)) {
            return error(404, "Código de ativação não encontrado.", "ESTABLISHMENT_CODE_NOT_FOUND");
        }
        String token = UUID.randomUUID().toString();
        JsonObject establishment = codes.getAsJsonObject(code);
        tokens.put(token, establishment);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("establishment", establishment);
        return new Reply(200, o);
    }

    /** ENABLE or DISABLE a terminal of the data file, by serial number. */
    private Reply manageTerminal(JsonObject body) {
        String serial = str(body, "serial_number");
        String action = str(body, "action");
        if (serial == null || !terminals.containsKey(serial)) {
            return error(404, "Terminal não encontrado: " + serial, "HTTP_EXCEPTION");
        }
        boolean enable;
        if ("ENABLE".equals(action)) {
            if (terminals.get(serial)) {
                return error(409, "Equipamento já habilitado.", "EQUIPMENT_ALREADY_ENABLED");
            }
            enable = true;
        } else if ("DISABLE".equals(action)) {
            enable = false;
        } else {
            return error(422, "Ação inválida: " + action, "ERROR_VALIDATION");
        }
        terminals.put(serial, enable);
        JsonObject o = new JsonObject();
        o.addProperty("serial_number", serial);
        o.addProperty("type", str(body, "type"));
        o.addProperty("enabled", enable);
        return new Reply(200, o);
    }

    private Reply createPix(JsonObject body) {
        JsonElement amount = body.get("amount");
        if (amount == null || amount.isJsonNull() || amount.getAsLong() <= 0) {
            return error(422, "Valor inválido.", "ERROR_VALIDATION");
        }
        String id = String.format(Locale.ROOT, "pix%08d", ++chargeNumber);
        long expiresAt = System.currentTimeMillis() + data.get("pixExpirationSeconds").getAsLong() * 1000L;
        JsonObject charge = new JsonObject();
        charge.addProperty("_id", id);
        charge.addProperty("status", "PENDING");
        charge.addProperty("emv", brCode(id, amount.getAsLong()));
        charge.add("end_to_end", null);
        charge.addProperty("expiration", iso(expiresAt));
        charge.addProperty("expiresAt", expiresAt);
        charge.addProperty("amount", amount.getAsLong());
        charges.put(id, charge);
        return new Reply(201, view(charge));
    }

    /** The charge as the API answers it; a pending charge past its expiration is cancelled first. */
    private JsonObject charge(String id) {
        JsonObject charge = charges.get(id);
        if (charge == null) {
            return null;
        }
        if ("PENDING".equals(str(charge, "status")) && System.currentTimeMillis() > charge.get("expiresAt").getAsLong()) {
            charge.addProperty("status", "CANCELLED");
        }
        return view(charge);
    }

    private static JsonObject view(JsonObject charge) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "status", "emv", "end_to_end", "expiration"}) {
            o.add(key, charge.get(key));
        }
        return o;
    }

    /** Pays a pending charge (the newest one when no id is given). */
    private Reply payPix(String id) {
        if (id.isEmpty()) {
            for (Map.Entry<String, JsonObject> e : charges.entrySet()) {
                if ("PENDING".equals(str(charge(e.getKey()), "status"))) {
                    id = e.getKey();
                }
            }
        }
        JsonObject current = charge(id);
        if (current == null) {
            return error(404, "Cobrança Pix não encontrada.", "HTTP_EXCEPTION");
        }
        if (!"PENDING".equals(str(current, "status"))) {
            return error(409, "Cobrança Pix não está pendente: " + str(current, "status"), "ERROR_VALIDATION");
        }
        JsonObject charge = charges.get(id);
        charge.addProperty("status", "PAID");
        charge.addProperty("end_to_end", "E" + String.format(Locale.ROOT, "%031d", Math.abs((long) id.hashCode()) + chargeNumber));
        return new Reply(200, view(charge));
    }

    /** Stores a sale or refund by gateway key (else NSU); a later notice for the same key replaces the older. */
    private Reply notifyTransaction(JsonObject body) {
        String key = str(body, "gateway_key");
        if (key == null) {
            key = str(body, "nsu");
        }
        if (key == null || str(body, "status") == null || !body.has("amount")) {
            return error(422, "Transação sem chave, status ou valor.", "ERROR_VALIDATION");
        }
        JsonObject stored = body.deepCopy();
        stored.addProperty("received_at", iso(System.currentTimeMillis()));
        transactions.put(key, stored);
        for (String other : new String[]{"nsu", "acquirer_nsu"}) {
            if (str(body, other) != null) {
                aliases.put(str(body, other), key);
            }
        }
        return new Reply(201, stored);
    }

    private static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A static Pix BR Code (EMV merchant-presented QR) for the charge, with the data file's key and merchant. */
    private String brCode(String id, long amountCents) {
        JsonObject merchant = data.getAsJsonObject("pixMerchant");
        String account = field("00", "br.gov.bcb.pix") + field("01", merchant.get("key").getAsString());
        String payload = field("00", "01") + field("26", account) + field("52", "0000") + field("53", "986")
                + field("54", String.format(Locale.ROOT, "%d.%02d", amountCents / 100, amountCents % 100))
                + field("58", "BR") + field("59", merchant.get("name").getAsString())
                + field("60", merchant.get("city").getAsString()) + field("62", field("05", id)) + "6304";
        return payload + String.format(Locale.ROOT, "%04X", crc16(payload.getBytes(StandardCharsets.UTF_8)));
    }

    private static String field(String tag, String value) {
        return tag + String.format(Locale.ROOT, "%02d", value.length()) + value;
    }

    /** CRC-16/CCITT-FALSE, as the BR Code's field 63 requires. */
    private static int crc16(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
