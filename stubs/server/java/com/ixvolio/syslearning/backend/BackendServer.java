// Part of the stand-in for the app's backend (the real server cannot be had): a small HTTP server
// that answers the app's API calls from its own in-memory state. Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side of the stand-in backend: binds to 127.0.0.1, routes each request by the path of
 * its URI (proxy form "POST http://module.example/api/..." or origin form "/api/..."), decodes the
 * parameters and wraps every API answer in the app's envelope
 * {"Success","Data","ErrorMsg","Message","ErrorCode","RequestID","SystemTime"}.
 * Unknown paths get HTTP 404. The handler classes (AccountApi, PersonApi, ...) share one
 * {@link BackendState}.
 */
public class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final BackendState state = new BackendState();
    private final Activation activation = new Activation();
    private final Billing billing = new Billing(state.books, state.orders);
    /** Routing table: "host path" (host-specific) or "path" (any host) to handler. */
    private final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() {
        new AccountApi(state).register(this);
        new PersonApi(state).register(this);
        new VersionApi(state).register(this);
        new BookApi(state).register(this);
        new BookFiles(state).register(this);
        new ModuleApi(state).register(this);
        new ListenApi(state).register(this);
        new DubbingApi(state).register(this);
        state.objects.register(this);
        activation.register(this);
        billing.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.listen(port);
        return server;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The state shared by all handlers. */
    public BackendState state() {
        return state;
    }

    /** The SMS gateway's view: the last code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        return state.accounts.lastSmsCode(phone);
    }

    /** Publishes the latest version of an app; GetNewVersions compares against it. */
    public void publishAppVersion(String appId, String versionNumber, String description,
                                  String fileAddress, String fileMD5, boolean mandatory) {
        state.versions.publish(appId, versionNumber, description, fileAddress, fileMD5, mandatory);
    }

    /** The activation (licence) server's stand-in, which refuses every call. */
    public Activation activation() {
        return activation;
    }

    /** Billing: price options, pay methods, orders (answered unpaid unless a test sets one paid). */
    public Billing billing() {
        return billing;
    }

    /** The books' units and module packages (publishVersion, withdrawZip). */
    public Modules modules() {
        return state.modules;
    }

    /** The users (accounts, roles, teachers' invite numbers). */
    public Accounts accounts() {
        return state.accounts;
    }

    /** Teachers' classes (created on the class-management pages, which the stand-in does not serve). */
    public Classes classes() {
        return state.classes;
    }

    /** Orders; every one is unpaid (see Orders). */
    public Orders orders() {
        return state.orders;
    }

    /** The dubbing videos, published dubs, likes and boards. */
    public Dubbing dubbing() {
        return state.dubbing;
    }

    /** The book catalogue (GetExerciseBookInfo answers from it). */
    public Books books() {
        return state.books;
    }

    /** Adds an API route for any host; the handler's answer is wrapped in the envelope. */
    public void api(String path, ApiHandler handler) {
        route(null, path, exchange -> answerApi(exchange, handler));
    }

    /** Adds an API route for one host only (e.g. "activate.example"). */
    public void api(String host, String path, ApiHandler handler) {
        route(host, path, exchange -> answerApi(exchange, handler));
    }

    /**
     * Adds a raw route (e.g. a static file); host null = any host. A path ending in "/" is a
     * folder route: it gets every path under it that has no route of its own.
     */
    public void route(String host, String path, HttpHandler handler) {
        routes.put(host == null ? path : host + " " + path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            HttpHandler handler = routes.get(hostOf(exchange) + " " + path);
            if (handler == null) {
                handler = routes.get(path);
            }
            // The nearest folder route ("/files/books/" for "/files/books/101.zip").
            for (int slash = path.lastIndexOf('/'); handler == null && slash >= 0;
                 slash = path.lastIndexOf('/', slash - 1)) {
                String folder = path.substring(0, slash + 1);
                handler = routes.get(hostOf(exchange) + " " + folder);
                if (handler == null) {
                    handler = routes.get(folder);
                }
            }
            if (handler == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not Found: " + path);
                return;
            }
            handler.handle(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "Server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestURI().getHost();
        if (host == null) {
            host = exchange.getRequestHeaders().getFirst("Host");
        }
        if (host == null) {
            return "";
        }
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    private void answerApi(HttpExchange exchange, ApiHandler handler) throws IOException {
        Reply reply;
        try {
            ApiRequest request = parse(exchange);
            reply = handler.handle(request);
        } catch (ApiFailure failure) {
            reply = Reply.fail(failure.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope(reply)));
    }

    private static JsonObject envelope(Reply reply) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", reply.success);
        o.add("Data", reply.data == null ? JsonNull.INSTANCE : reply.data);
        o.addProperty("ErrorMsg", reply.errorMsg);
        o.addProperty("Message", reply.success ? "" : reply.errorMsg);
        o.addProperty("ErrorCode", reply.errorCode);
        o.addProperty("RequestID", UUID.randomUUID().toString());
        o.addProperty("SystemTime", "/Date(" + System.currentTimeMillis() + ")/");
        return o;
    }

    /**
     * Parameters: the JSON in the form field "Data" (form posts), a raw JSON body (json posts),
     * other form fields, and the query string (GETs).
     */
    private static ApiRequest parse(HttpExchange exchange) throws IOException {
        String body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject params = new JsonObject();
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || (contentType != null && contentType.contains("json") && !trimmed.isEmpty())) {
            params = jsonObject(trimmed);
        } else if (!trimmed.isEmpty()) {
            for (Map.Entry<String, String> field : decodeForm(trimmed).entrySet()) {
                if ("Data".equals(field.getKey())) {
                    for (Map.Entry<String, JsonElement> e : jsonObject(field.getValue()).entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                } else {
                    params.addProperty(field.getKey(), field.getValue());
                }
            }
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (Map.Entry<String, String> field : decodeForm(query).entrySet()) {
                if (!params.has(field.getKey())) {
                    params.addProperty(field.getKey(), field.getValue());
                }
            }
        }
        URI uri = exchange.getRequestURI();
        return new ApiRequest(exchange.getRequestMethod(), hostOf(exchange), uri.getPath(), params, body);
    }

    private static JsonObject jsonObject(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // falls through to the failure below
        }
        throw new ApiFailure("请求参数格式错误");
    }

    private static Map<String, String> decodeForm(String text) throws IOException {
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java ... BackendServer [port]; prints the port. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + server.port());
        // The HTTP dispatcher thread keeps the JVM running.
    }
}
