// Stand-in for the payment gateway server behind zalvaza.callbacks.PaymentApi (not reachable from here): a
// small HTTPS server on 127.0.0.1 that answers every endpoint of PaymentApi from its data file gateway.json
// (terminals, parameter tables, approval rules) and from the sales and Pix charges it stores in memory.
package standin.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start(int)} (0 picks a free port); point the app at {@link #url()} through the system
 * property {@code gateway.url} and trust its certificate with {@code javax.net.ssl.trustStore} =
 * {@link #trustStore()} (password {@code standin}, PKCS12). The data file is the system property
 * {@code standin.gateway} or stubs/standin/gateway/gateway.json (under the system property root.dir, else the
 * working directory or its parent).
 * Admin endpoint: POST /standin/pix/pay with a txId or QR code text as body (empty: the newest open charge),
 * or {@link #payPix} in process.
 */
public final class GatewayStandIn {
    private static final String PASSWORD = "standin";

    private final JsonObject data;
    private final HttpsServer server;
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final Map<String, JsonObject> sales = new LinkedHashMap<>();
    private final Map<String, JsonObject> charges = new LinkedHashMap<>();
    private final List<JsonObject> advices = new ArrayList<>();
    private long nsu;

    private GatewayStandIn(JsonObject data, HttpsServer server) {
        this.data = data;
        this.server = server;
    }

    public static GatewayStandIn start(int port) throws Exception {
        File dir = dir();
        JsonObject data;
        try (Reader r = Files.newBufferedReader(dataFile(dir).toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HttpsServer server = httpsServer(new File(dir, "gateway.p12"), port);
        GatewayStandIn g = new GatewayStandIn(data, server);
        server.createContext("/", g::handle);
        server.start();
        return g;
    }

    /** An HTTPS server on 127.0.0.1 with the stand-ins' certificate (the portal stand-in uses it too). */
    public static HttpsServer httpsServer(File keyStore, int port) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    public static void main(String[] args) throws Exception {
        GatewayStandIn g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8084);
        System.out.println("gateway stand-in at " + g.url() + " (trust store " + trustStore() + ")");
    }

    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Pays an open Pix charge (by txId or QR code text; empty: the newest); false when there is none to pay. */
    public synchronized boolean payPix(String key) {
        return !((JsonObject) pixPay(key == null ? "" : key.trim())).get("error").getAsBoolean();
    }

    /** The PKCS12 trust store holding the stand-in's self-signed certificate. */
    public static String trustStore() {
        return new File(dir(), "truststore.p12").getAbsolutePath();
    }

    private static File dir() {
        String root = System.getProperty("root.dir");
        File d = new File(root != null ? root + "/stubs/standin/gateway" : "stubs/standin/gateway");
        return d.isDirectory() ? d : new File("../stubs/standin/gateway");
    }

    private static File dataFile(File dir) {
        String p = System.getProperty("standin.gateway");
        return p != null && !p.isEmpty() ? new File(p) : new File(dir, "gateway.json");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod();
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String[] parts = path.split("/");
            String last = parts[parts.length - 1];
            if (path.equals("/api/logon") && method.equals("POST")) {
                answer = logon(body, ex.getRequestHeaders().getFirst("Authorization"));
            } else if (path.equals("/api/parameters") && method.equals("POST")) {
                answer = parameters(body);
            } else if (path.equals("/api/transaction") && method.equals("POST")) {
                answer = transaction(body);
            } else if (path.equals("/api/confirmation") && method.equals("POST")) {
                answer = confirmation(body);
            } else if (path.equals("/api/undo") && method.equals("POST")) {
                answer = undo(body);
            } else if (path.equals("/api/advice") && method.equals("POST")) {
                answer = advice(body);
            } else if (path.equals("/api/cancellation") && method.equals("POST")) {
                answer = cancellation(body);
            } else if (path.equals("/api/pix/qrcode") && method.equals("POST")) {
                answer = pixCreate(body);
            } else if (path.startsWith("/api/pix/query/") && method.equals("GET")) {
                answer = pixQuery(last, ex.getRequestHeaders().getFirst("logicalNumber"));
            } else if (path.startsWith("/api/pix/cancellation/") && method.equals("DELETE")) {
                answer = pixEnd(last, body, "created", "canceled");
            } else if (path.startsWith("/api/pix/devolution/") && method.equals("DELETE")) {
                answer = pixEnd(last, body, "paid", "refunded");
            } else if (path.equals("/api/reset") && method.equals("GET")) {
                answer = reset(query(ex, "sn"));
            } else if (path.equals("/standin/pix/pay") && method.equals("POST")) {
                answer = pixPay(text.trim());
            } else {
                answer = fail(404, "Recurso desconhecido: " + method + " " + path);
            }
        } catch (RuntimeException e) {
            answer = fail(400, "Requisição inválida: " + e);
        }
        if (answer instanceof JsonObject && ((JsonObject) answer).get("error").getAsBoolean()) {
            status = ((JsonObject) answer).get("code").getAsInt() >= 400 ? ((JsonObject) answer).get("code").getAsInt() : 422;
        }
        byte[] out = answer == null ? new byte[0] : new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String query(HttpExchange ex, String key) {
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            String[] p = kv.split("=", 2);
            if (p[0].equals(key)) {
                return p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "";
            }
        }
        return "";
    }

    private static JsonObject answer(int code, String message, JsonObject payload) {
        JsonObject o = new JsonObject();
        o.addProperty("error", false);
        o.addProperty("code", code);
        JsonArray m = new JsonArray();
        m.add(message);
        o.add("messages", m);
        if (payload != null) {
            o.add("payload", payload);
        }
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = answer(code, message, null);
        o.addProperty("error", true);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject rules() {
        return data.getAsJsonObject("rules");
    }

    /** The logged-on terminal that a request names by logicalNumber (and merchantCode when given), or null. */
    private JsonObject session(String logicalNumber, String merchantCode) {
        JsonObject t = logicalNumber == null ? null : sessions.get(logicalNumber);
        return t == null || (merchantCode != null && !merchantCode.equals(str(t, "merchantCode"))) ? null : t;
    }

    private Object logon(JsonObject req, String authorization) {
        if (!str(data, "authorization").equals(authorization)) {
            return fail(401, "Não autorizado");
        }
        String id = str(req, "identification");
        String sn = str(req, "serialNumber");
        for (JsonElement e : data.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            String boundSn = str(t, "serialNumber");
            if (t.get("identification").getAsString().equals(id)) {
                if (boundSn != null && !boundSn.isEmpty() && !boundSn.equals(sn)) {
                    return fail(403, "Terminal " + id + " pertence a outro equipamento");
                }
                JsonObject s = t.deepCopy();
                s.addProperty("sn", sn);
                sessions.put(str(t, "logicalNumber"), s);
                JsonObject p = new JsonObject();
                p.addProperty("logicalNumber", str(t, "logicalNumber"));
                p.addProperty("merchantCode", str(t, "merchantCode"));
                return answer(0, "Logon efetuado", p);
            }
        }
        return fail(404, "Terminal desconhecido: " + id);
    }

    private Object parameters(JsonObject req) {
        JsonObject t = session(str(req, "logicalNumber"), str(req, "merchantCode"));
        if (t == null) {
            return fail(403, "Terminal sem logon");
        }
        JsonObject p = data.getAsJsonObject("parameters").deepCopy();
        p.addProperty("logicalNumber", str(t, "logicalNumber"));
        return answer(0, "Parâmetros enviados", p);
    }

    /** The card number from the request: clear PAN, else the track 2 before its separator, else null. */
    private static String pan(JsonObject card) {
        String pan = str(card, "pan");
        String track2 = str(card, "track2");
        if ((pan == null || pan.isEmpty()) && track2 != null) {
            pan = track2.split("[=D]")[0];
        }
        return pan == null || pan.isEmpty() ? null : pan;
    }

    private boolean blocked(JsonObject card) {
        String pan = pan(card);
        String masked = str(card, "panMasked");
        for (JsonElement e : rules().getAsJsonArray("blockedPans")) {
            String b = e.getAsString();
            if (b.equals(pan) || (pan == null && masked != null && masked.length() == b.length()
                    && masked.startsWith(b.substring(0, 6)) && masked.endsWith(b.substring(b.length() - 4)))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject product(String productId) {
        for (JsonElement e : data.getAsJsonObject("parameters").getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Object transaction(JsonObject req) {
        JsonObject t = session(str(req, "logicalNumber"), str(req, "merchantCode"));
        if (t == null) {
            return fail(403, "Terminal sem logon");
        }
        long amount = req.has("amount") ? req.get("amount").getAsLong() : 0;
        int installments = req.has("installment") && !req.get("installment").isJsonNull() ? req.get("installment").getAsInt() : 1;
        JsonObject card = req.has("card") && req.get("card").isJsonObject() ? req.getAsJsonObject("card") : new JsonObject();
        JsonObject product = product(str(req, "productId"));
        JsonObject rules = rules();
        String decline = null;
        String emvCode = "00";
        if (product == null) {
            decline = "Produto inválido";
            emvCode = "58";
        } else if (amount < rules.get("minAmount").getAsLong() || amount > rules.get("maxAmount").getAsLong()
                || amount > product.get("maxAmount").getAsLong()) {
            decline = "Valor fora do limite";
            emvCode = "61";
        } else if (installments > Math.min(rules.get("maxInstallments").getAsInt(), product.get("maxInstallment").getAsInt())
                || (installments > 1 && amount / installments < rules.get("minInstallmentAmount").getAsLong())) {
            decline = "Parcelamento inválido";
            emvCode = "12";
        } else if (blocked(card)) {
            decline = "Cartão bloqueado";
            emvCode = "62";
        }
        JsonObject sale = new JsonObject();
        String nsuResponse = String.format(Locale.ROOT, "%06d", ++nsu);
        sale.addProperty("nsuRequest", str(req, "nsuRequest"));
        sale.addProperty("nsuResponse", nsuResponse);
        sale.addProperty("logicalNumber", str(t, "logicalNumber"));
        sale.addProperty("merchantCode", str(t, "merchantCode"));
        sale.addProperty("amount", amount);
        sale.addProperty("type", str(req, "type"));
        sale.addProperty("installments", installments);
        sale.addProperty("panMasked", str(card, "panMasked"));
        sale.addProperty("status", decline == null ? "PENDING" : "REJECTED");
        JsonObject p = new JsonObject();
        p.addProperty("nsuResponse", nsuResponse);
        p.addProperty("emvCode", emvCode);
        // Tag 8A (authorisation response code) for the card's second generate AC.
        p.addProperty("tlvResponse", "8A02" + String.format("%02X%02X", (int) emvCode.charAt(0), (int) emvCode.charAt(1)));
        p.addProperty("acquirerName", str(data, "acquirerName"));
        if (decline == null) {
            String nsuAcquirer = String.format(Locale.ROOT, "%012d", 900000000000L + nsu);
            String authCode = String.format(Locale.ROOT, "%06d", Math.abs((nsuResponse + amount + pan(card)).hashCode()) % 1000000);
            sale.addProperty("nsuAcquirer", nsuAcquirer);
            sale.addProperty("authCode", authCode);
            p.addProperty("nsuAcquirer", nsuAcquirer);
            p.addProperty("authCode", authCode);
            p.addProperty("receipt", receipt(t, sale, "VENDA"));
        }
        sales.put(nsuResponse, sale);
        JsonObject params = data.getAsJsonObject("parameters");
        for (String v : new String[]{"tableVersion", "binVersion", "productVersion", "generalParameterVersion"}) {
            p.addProperty(v, str(params, v));
        }
        for (JsonElement e : rules.getAsJsonArray("issuerUnavailableAmounts")) {
            if (decline == null && e.getAsLong() == amount) {
                // The sale stays stored as pending, as when the issuer's answer is lost on the way back.
                JsonObject f = fail(501, "Emissor indisponível");
                f.add("payload", p);
                return f;
            }
        }
        if (decline != null) {
            JsonObject f = fail(422, decline);
            f.addProperty("code", Integer.parseInt(emvCode));
            f.add("payload", p);
            return f;
        }
        return answer(0, "Transação aprovada", p);
    }

    private String receipt(JsonObject t, JsonObject sale, String title) {
        long amount = sale.get("amount").getAsLong();
        return String.join("\n",
                str(t, "merchantName"), str(t, "city"), title + " " + str(sale, "type"),
                "CARTAO " + (sale.has("panMasked") && !sale.get("panMasked").isJsonNull() ? str(sale, "panMasked") : ""),
                "VALOR R$ " + String.format(Locale.ROOT, "%d,%02d", amount / 100, amount % 100)
                        + (sale.get("installments").getAsInt() > 1 ? " EM " + sale.get("installments").getAsInt() + "X" : ""),
                "NSU " + str(sale, "nsuResponse") + " AUT " + str(sale, "authCode"),
                "EC " + str(t, "merchantCode") + " TERM " + str(t, "logicalNumber"));
    }

    private JsonObject sale(String nsuResponse, JsonObject req) {
        JsonObject s = nsuResponse == null ? null : sales.get(nsuResponse);
        // the app's confirmation names the terminal by merchantCode only (its stored sale keeps no logicalNumber)
        String logicalNumber = str(req, "logicalNumber");
        return s != null && (logicalNumber != null ? str(s, "logicalNumber").equals(logicalNumber)
                : str(s, "merchantCode").equals(str(req, "merchantCode"))) ? s : null;
    }

    private Object confirmation(JsonObject req) {
        JsonObject s = sale(str(req, "nsu"), req);
        if (s == null) {
            return fail(404, "Transação não encontrada");
        }
        String status = str(s, "status");
        if (!status.equals("PENDING") && !status.equals("CONFIRMED")) {
            return fail(409, "Transação " + status + " não pode ser confirmada");
        }
        s.addProperty("status", "CONFIRMED");
        return answer(0, "Transação confirmada", null);
    }

    private Object undo(JsonObject req) {
        String nsuRequest = str(req, "nsuRequest");
        for (JsonObject s : sales.values()) {
            if (nsuRequest != null && nsuRequest.equals(str(s, "nsuRequest"))) {
                if (str(s, "status").equals("CONFIRMED") || str(s, "status").equals("CANCELLED")) {
                    return fail(409, "Transação " + str(s, "status") + " não pode ser desfeita");
                }
                s.addProperty("status", "UNDONE");
                s.addProperty("reasonUndo", str(req, "reasonUndo"));
                return answer(0, "Transação desfeita", null);
            }
        }
        // Nothing stored under that NSU: the host never approved it, so there is nothing to undo.
        return answer(0, "Nada a desfazer", null);
    }

    private Object advice(JsonObject req) {
        if (session(str(req, "logicalNumber"), str(req, "merchantCode")) == null) {
            return fail(403, "Terminal sem logon");
        }
        advices.add(req);
        JsonObject s = sale(str(req, "nsu"), req);
        if (s != null && str(s, "status").equals("PENDING")) {
            s.addProperty("status", "UNDONE");
        }
        return answer(0, "Aviso registrado", null);
    }

    private Object cancellation(JsonObject req) {
        JsonObject t = session(str(req, "logicalNumber"), str(req, "merchantCode"));
        JsonObject s = sale(str(req, "nsu"), req);
        if (t == null) {
            return fail(403, "Terminal sem logon");
        } else if (s == null) {
            return fail(404, "Transação não encontrada");
        } else if (!str(s, "status").equals("CONFIRMED")) {
            return fail(409, "Transação " + str(s, "status") + " não pode ser cancelada");
        }
        String cardPan = pan(req.has("card") && req.get("card").isJsonObject() ? req.getAsJsonObject("card") : null);
        String masked = str(s, "panMasked");
        if (cardPan != null && masked != null && masked.length() == cardPan.length()
                && !(cardPan.startsWith(masked.substring(0, 6)) && cardPan.endsWith(masked.substring(masked.length() - 4)))) {
            return fail(409, "Cartão diferente do usado na venda");
        }
        s.addProperty("status", "CANCELLED");
        String nsuAcquirer = String.format(Locale.ROOT, "%012d", 900000000000L + ++nsu);
        JsonObject p = new JsonObject();
        p.addProperty("nsuAcquirer", nsuAcquirer);
        p.addProperty("receipt", receipt(t, s, "CANCELAMENTO"));
        return answer(0, "Cancelamento aprovado", p);
    }

    private Object pixCreate(JsonObject req) {
        JsonObject t = session(str(req, "logicalNumber"), str(req, "merchantCode"));
        JsonObject pix = data.getAsJsonObject("parameters").getAsJsonObject("pix");
        double amount = req.has("amount") && !req.get("amount").isJsonNull() ? req.get("amount").getAsDouble() : 0;
        if (t == null) {
            return fail(403, "Terminal sem logon");
        } else if (!pix.get("enabled").getAsBoolean() || !str(pix, "productId").equals(str(req, "productId"))) {
            return fail(422, "Pix não habilitado para o produto");
        } else if (amount <= 0 || amount * 100 > rules().get("maxAmount").getAsLong()) {
            return fail(422, "Valor fora do limite");
        }
        String txId = String.format(Locale.ROOT, "STANDIN%018d", ++nsu);
        JsonObject c = new JsonObject();
        c.addProperty("txId", txId);
        c.addProperty("logicalNumber", str(t, "logicalNumber"));
        c.addProperty("amount", amount);
        c.addProperty("qrcode", brCode(t, txId, amount));
        c.addProperty("status", "created");
        c.addProperty("expiration", rules().get("pixExpiration").getAsLong());
        c.addProperty("createdAt", System.currentTimeMillis());
        charges.put(txId, c);
        return answer(0, "Cobrança criada", c);
    }

    /** A Pix "copia e cola" payload (EMV BR Code) with its CRC16-CCITT. */
    private static String brCode(JsonObject t, String txId, double amount) {
        String account = field("00", "br.gov.bcb.pix") + field("01", "pix@" + str(t, "merchantCode") + ".standin");
        String s = field("00", "01") + field("26", account) + field("52", "0000") + field("53", "986")
                + field("54", String.format(Locale.ROOT, "%.2f", amount)) + field("58", "BR")
                + field("59", str(t, "merchantName")) + field("60", str(t, "city"))
                + field("62", field("05", txId.substring(0, Math.min(25, txId.length())))) + "6304";
        int crc = 0xFFFF;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return s + String.format("%04X", crc & 0xFFFF);
    }

    private static String field(String id, String value) {
        return id + String.format("%02d", value.length()) + value;
    }

    /** The charge, canceled once its expiration (seconds) has passed unpaid, as the Pix provider does. */
    private JsonObject charge(String txId) {
        JsonObject c = charges.get(txId);
        if (c != null && str(c, "status").equals("created")
                && System.currentTimeMillis() > c.get("createdAt").getAsLong() + 1000 * c.get("expiration").getAsLong()) {
            c.addProperty("status", "canceled");
        }
        return c;
    }

    private Object pixQuery(String txId, String logicalNumber) {
        JsonObject c = charge(txId);
        if (c == null || (logicalNumber != null && !logicalNumber.equals(str(c, "logicalNumber")))) {
            return fail(404, "Cobrança não encontrada");
        }
        return answer(0, "Cobrança " + str(c, "status"), c);
    }

    private Object pixEnd(String txId, JsonObject req, String from, String to) {
        JsonObject c = charge(txId);
        if (c == null || !str(c, "logicalNumber").equals(str(req, "logicalNumber"))) {
            return fail(404, "Cobrança não encontrada");
        } else if (!str(c, "status").equals(from)) {
            return fail(409, "Cobrança " + str(c, "status") + " não pode passar a " + to);
        }
        c.addProperty("status", to);
        return answer(0, "Cobrança " + to, c);
    }

    private Object pixPay(String key) {
        JsonObject found = null;
        for (String txId : charges.keySet()) {
            JsonObject c = charge(txId);
            if (key.isEmpty() ? str(c, "status").equals("created") : key.equals(str(c, "txId")) || key.equals(str(c, "qrcode"))) {
                found = c;
            }
        }
        if (found == null || !str(found, "status").equals("created")) {
            return fail(404, "Nenhuma cobrança aberta");
        }
        found.addProperty("status", "paid");
        return answer(0, "Cobrança paga", found);
    }

    private Object reset(String sn) {
        sessions.values().removeIf(s -> sn.equals(str(s, "sn")));
        return null;
    }
}
