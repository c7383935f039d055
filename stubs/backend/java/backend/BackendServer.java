/*
 * Stand-in for the app's backend. The real backend can't be had here, so this small HTTPS
 * server answers the few calls the app makes, keeping all data in memory:
 *
 *   POST /zzapi/orders           {"goods":[{"goodId":..},..]}  -> 201, the new order (OrdersBean JSON)
 *   POST /zzapi/orders/payments  {"orderId":"1","payType":"3","clientName":"gojyuuonn"}
 *                                -> 200, WeChat app-pay parameters (PaymentsBean JSON); 404 for an unknown order
 *   PUT  /zzapi/settings/<key>   {"value":"[3,0,0]"} -> 200, stored for the caller's token
 *   GET  /words/<name>           -> a file from <baseDir>/words, 404 if missing
 *
 * The zzapi calls need a non-empty Authorization header (any token counts as a signed-in
 * user); without one they get 401 {"message":"invalid token"}. The server does not look at the
 * host name: api.backend.example and api.quiz-server.example both resolve to 127.0.0.1 through
 * the hosts file next to this directory. Its key and certificate come from <baseDir>/backend.p12
 * (password "changeit"); the base directory is the system property backend.dir, or
 * "stubs/backend" relative to the working directory.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** One call that reached the payment step, as the app sent it. */
    public static final class PaymentRequest {
        public final String orderId, payType, clientName;

        PaymentRequest(String orderId, String payType, String clientName) {
            this.orderId = orderId;
            this.payType = payType;
            this.clientName = clientName;
        }

        @Override public String toString() {
            return "PaymentRequest{orderId=" + orderId + ", payType=" + payType + ", clientName=" + clientName + "}";
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path wordsDir;
    private final HttpsServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private final AtomicInteger nextOrderId = new AtomicInteger(1);
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final List<PaymentRequest> payments = new CopyOnWriteArrayList<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>(); // token + "\n" + key -> value

    private BackendServer(int port, Path baseDir) throws Exception {
        wordsDir = baseDir.resolve("words");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(baseDir.resolve("backend.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port using the default base directory. */
    public static BackendServer start(int port) throws Exception {
        return start(port, Paths.get(System.getProperty("backend.dir", "stubs/backend")));
    }

    /** Starts a server on 127.0.0.1:port; baseDir holds backend.p12 and the words folder. */
    public static BackendServer start(int port, Path baseDir) throws Exception {
        return new BackendServer(port, baseDir);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The payment requests received so far, in order (only those for known orders). */
    public List<PaymentRequest> paymentRequests() {
        return new ArrayList<>(payments);
    }

    /** The value stored by PUT /zzapi/settings/key for this token, or null. */
    public String setting(String token, String key) {
        return settings.get(token + "\n" + key);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/words/") && method.equals("GET")) {
                word(ex, path.substring("/words/".length()));
                return;
            }
            if (!path.startsWith("/zzapi/")) {
                error(ex, 404, "not found");
                return;
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token == null || token.trim().isEmpty()) {
                error(ex, 401, "invalid token");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/zzapi/orders") && method.equals("POST")) {
                createOrder(ex, body);
            } else if (path.equals("/zzapi/orders/payments") && method.equals("POST")) {
                pay(ex, body);
            } else if (path.startsWith("/zzapi/settings/") && method.equals("PUT")) {
                putSetting(ex, token, path.substring("/zzapi/settings/".length()), body);
            } else {
                error(ex, 404, "not found");
            }
        } catch (RuntimeException e) { // malformed JSON and the like
            error(ex, 400, "bad request: " + e.getMessage());
        } finally {
            ex.close();
        }
    }

    private void createOrder(HttpExchange ex, String body) throws IOException {
        JsonElement goods = JsonParser.parseString(body).getAsJsonObject().get("goods");
        JsonArray items = goods != null && goods.isJsonArray() ? goods.getAsJsonArray() : new JsonArray();
        int id = nextOrderId.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("created", System.currentTimeMillis());
        order.addProperty("progress", 1); // unpaid
        order.add("items", items);
        orders.put(String.valueOf(id), order);
        send(ex, 201, order);
    }

    private void pay(HttpExchange ex, String body) throws IOException {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String orderId = text(req, "orderId");
        JsonObject order = orderId == null ? null : orders.get(orderId.trim());
        if (order == null) {
            error(ex, 404, "order not found: " + orderId);
            return;
        }
        payments.add(new PaymentRequest(orderId, text(req, "payType"), text(req, "clientName")));
        JsonObject pay = new JsonObject(); // the order itself stays unpaid (progress 1)
        pay.addProperty("appId", "wx0000000000000000");
        pay.addProperty("mchId", "1000000000");
        pay.addProperty("nonceStr", randomHex(16));
        pay.addProperty("packageValue", "prepay_id=wx" + randomHex(14));
        pay.addProperty("paySign", randomHex(16).toUpperCase());
        pay.addProperty("signType", "MD5");
        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        send(ex, 200, pay);
    }

    private void putSetting(HttpExchange ex, String token, String key, String body) throws IOException {
        String value = text(JsonParser.parseString(body).getAsJsonObject(), "value");
        if (key.isEmpty() || value == null) {
            error(ex, 400, "key and value are required");
            return;
        }
        settings.put(token + "\n" + key, value);
        JsonObject result = new JsonObject();
        result.addProperty("key", key);
        result.addProperty("value", value);
        send(ex, 200, result);
    }

    private void word(HttpExchange ex, String name) throws IOException {
        Path file = wordsDir.resolve(name);
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                || !Files.isRegularFile(file)) {
            error(ex, 404, "no such word file: " + name);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream";
        byte[] bytes = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject obj, String name) {
        JsonElement e = obj.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private void error(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        send(ex, status, body);
    }

    private void send(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Manual run: java -cp gson.jar:classes backend.BackendServer [port [baseDir]] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        BackendServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend stand-in listening on https://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }
}
