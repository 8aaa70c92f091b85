// Stand-in for the shop's admin API (Constants.ADMINURL), for tests and local runs. Not part of the app.
package com.solnorex.pos.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory admin API on 127.0.0.1, seeded from {@code seed.json} beside this class. Every reply is
 * computed from {@link #state()}; tests may read or change that state (e.g. {@code unbind(imei)}).
 *
 * <p>Run: main class {@code com.solnorex.pos.server.AdminServer}, argument = port (default 8080),
 * e.g. {@code mvn -B -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=com.solnorex.pos.server.AdminServer -Dexec.args=8080}.
 *
 * <p>Add an endpoint with one {@code route("METHOD /path", r -> ...)} line in {@link #routes()}; a
 * handler returns the JSON body (sent with HTTP 200), usually built from {@link #ok} / {@link #fail},
 * or null when it has sent its own answer (e.g. a file) through {@link #send}.
 */
public final class AdminServer {
    private static final String SEED = "/com/solnorex/pos/server/seed.json";
    private static final String SEED_FILE = "stubs/server" + SEED;
    private static final Gson GSON = new Gson();

    /** Answers one request with a JSON object. */
    public interface Handler { JsonObject handle(Request r) throws IOException; }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final State state = new State(loadSeed());
    private final HttpServer http;

    public AdminServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
        http.createContext("/", this::dispatch);
        routes();
    }

    /** The endpoint table: one line per endpoint. */
    private void routes() {
        route("GET /devices", this::device);
        route("POST /shops/cashier/login", this::login);
        route("POST /shops/cash_register/logStatus/upload", this::logUpload);
        SettingsApi.register(this);
        WalletApi.register(this);
        GoodsApi.register(this);
        StockApi.register(this);
        PayApi.register(this);
        WebApi.register(this);
        HotelApi.register(this);
        CashierApi.register(this);
        OrdersApi.register(this);
        MembersApi.register(this);
        MainApi.register(this);
    }

    /** Adds or replaces an endpoint, e.g. {@code route("GET /foo", r -> ok("成功", "x", 1))}. */
    public AdminServer route(String methodAndPath, Handler h) { routes.put(methodAndPath, h); return this; }

    public AdminServer start() { http.start(); return this; }
    public void stop() { http.stop(0); }
    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public State state() { return state; }

    public static void main(String[] args) {
        AdminServer s = new AdminServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println(s.url());
    }

    private JsonObject device(Request r) {
        JsonObject d = state.device(r.header("X-IMEI"));
        if (d == null) return fail("1", "设备不存在");
        boolean bound = d.has("bound") && d.get("bound").getAsBoolean();
        JsonObject out = new JsonObject();
        for (String k : new String[] {"id", "imei", "mac", "activation_code"}) out.add(k, d.get(k));
        out.addProperty("shop_id", bound ? d.get("shop_id").getAsInt() : 0);
        out.addProperty("shopkeeper_id", bound ? d.get("shopkeeper_id").getAsInt() : 0);
        JsonObject shop = bound ? state.shop(d.get("shop_id").getAsInt()) : null;
        if (shop != null) {
            out.add("shop_name", shop.get("name"));
            out.add("solution", shop.get("solution"));
        }
        return ok("获取成功", "device", out);
    }

    private JsonObject login(Request r) {
        JsonObject body = r.json();
        JsonObject c = state.find("cashiers", "phone", str(body, "phone"));
        if (c == null) return fail("1", "账号不存在");
        if (!c.get("password").getAsString().equals(str(body, "password"))) return fail("1", "密码错误");
        if (state.device(r.header("X-IMEI")) == null) return fail("1", "非设备登录，请在本店收银设备上登录");
        return ok("登录成功", "token", state.newToken(c));
    }

    /** Records the uploaded log files under the imei and marks the device's log request done. */
    JsonObject logUpload(Request r) {
        List<Part> parts = r.parts();
        String imei = r.field("imei") != null ? r.field("imei") : r.header("X-IMEI");
        if (imei == null || imei.isEmpty()) return fail("1", "缺少imei");
        JsonArray list = state.logUploads(imei);
        List<String> dates = new ArrayList<>();
        for (Part p : parts) if (p.name.equals("dates")) dates.add(p.text());
        int i = 0;
        for (Part p : parts) {
            if (!p.name.equals("logs")) continue;
            JsonObject e = new JsonObject();
            e.addProperty("file", p.filename);
            e.addProperty("date", i < dates.size() ? dates.get(i) : "");
            e.addProperty("size", p.data.length);
            list.add(e);
            i++;
        }
        if (state.device(imei) != null) state.device(imei).addProperty("log_status", 0);
        return ok("上传成功", "count", i);
    }


    /** A success reply plus payload pairs, e.g. {@code ok("成功", "token", t, "list", array)}. */
    public static JsonObject ok(String message, Object... keyValues) {
        JsonObject o = fail("0", message);
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject res;
        try {
            Request r = new Request(ex);
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null) {
                status = 404;
                res = fail("404", "接口不存在: " + r.method + " " + r.path);
            } else {
                synchronized (state) { res = h.handle(r); }
                if (res == null) return;
            }
        } catch (Exception e) {
            status = 500;
            res = fail("500", "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Answers with a body of the given content type; the handler then returns null. */
    public static JsonObject send(Request r, String type, byte[] body) throws IOException {
        r.exchange.getResponseHeaders().set("Content-Type", type);
        r.exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = r.exchange.getResponseBody()) { os.write(body); }
        return null;
    }

    /** The address of path on this server, named as the request names the server (its Host header). */
    public static String address(Request r, String path) {
        return "http://" + r.header("Host") + path;
    }

    /** Serves body at GET path from now on, in place of what was there, and returns its address. */
    public String file(Request r, String path, String type, byte[] body) {
        route("GET " + path, x -> send(x, type, body));
        return address(r, path);
    }

    private static JsonObject loadSeed() {
        try (InputStream in = AdminServer.class.getResourceAsStream(SEED)) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of(SEED_FILE), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: class-path " + SEED + " or ./" + SEED_FILE, e);
        }
    }


    /** The in-memory data (the seed's JSON tree) plus lookups. Synchronize on it when changing it from a test. */
    public static final class State {
        public final JsonObject data;

        State(JsonObject data) { this.data = data; }

        public JsonArray list(String key) { return data.getAsJsonArray(key); }

        /** First element of array {@code key} whose {@code field} equals {@code value} as a string, or null. */
        public JsonObject find(String key, String field, String value) {
            if (value == null) return null;
            for (JsonElement e : list(key)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
            }
            return null;
        }

        public JsonObject shop(int id) { return find("shops", "id", String.valueOf(id)); }
        public JsonObject device(String imei) { return find("devices", "imei", imei); }

        /** Binds the device to a shop, as the shopkeeper's phone would after scanning its code. */
        public synchronized void bind(String imei, int shopId, int shopkeeperId) {
            JsonObject d = device(imei);
            d.addProperty("bound", true);
            d.addProperty("shop_id", shopId);
            d.addProperty("shopkeeper_id", shopkeeperId);
        }

        public synchronized void unbind(String imei) { bind(imei, 0, 0); device(imei).addProperty("bound", false); }

        /** Issues a new random token for the cashier and remembers it. */
        public synchronized String newToken(JsonObject cashier) {
            String t = UUID.randomUUID().toString().replace("-", "");
            data.getAsJsonObject("tokens").add(t, cashier.get("id"));
            return t;
        }

        /** The cashier a token header belongs to, or null. */
        public JsonObject cashierByToken(String token) {
            JsonElement id = token == null ? null : data.getAsJsonObject("tokens").get(token);
            return id == null ? null : find("cashiers", "id", id.getAsString());
        }

        /** Uploaded log entries ({file, date, size}) for one imei; created empty on first use. */
        public synchronized JsonArray logUploads(String imei) {
            JsonObject all = data.getAsJsonObject("log_uploads");
            if (!all.has(imei)) all.add(imei, new JsonArray());
            return all.getAsJsonArray(imei);
        }
    }


    /** One part of a form body; {@code filename} is null for plain fields. */
    public static final class Part {
        public final String name, filename;
        public final byte[] data;
        Part(String name, String filename, byte[] data) { this.name = name == null ? "" : name; this.filename = filename; this.data = data; }
        public String text() { return new String(data, StandardCharsets.UTF_8); }
    }

    /** An incoming request: method, path, query, headers and the raw body. */
    public static final class Request {
        public final HttpExchange exchange;
        public final String method, path;
        public final Map<String, String> query;
        public final byte[] body;
        private List<Part> parts;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = decodeForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        }

        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        public String token() { return header("token"); }
        public String text() { return new String(body, StandardCharsets.UTF_8); }

        /** The body as a JSON object (empty when absent or not an object). */
        public JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(text());
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** Parts of a multipart/form-data or x-www-form-urlencoded body. */
        public List<Part> parts() {
            if (parts != null) return parts;
            parts = new ArrayList<>();
            String type = header("Content-Type") == null ? "" : header("Content-Type");
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) {
                String s = new String(body, StandardCharsets.ISO_8859_1); // byte-preserving
                for (String chunk : s.split(Pattern.quote("--" + b.group(1)))) {
                    int h = chunk.indexOf("\r\n\r\n");
                    if (h < 0) continue;
                    String head = new String(chunk.substring(0, h).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    String data = chunk.substring(h + 4);
                    if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                    parts.add(new Part(attr(head, "name"), attr(head, "filename"), data.getBytes(StandardCharsets.ISO_8859_1)));
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(text()).forEach((k, v) -> parts.add(new Part(k, null, v.getBytes(StandardCharsets.UTF_8))));
            }
            return parts;
        }

        /** First plain form field with that name, or null. */
        public String field(String name) {
            for (Part p : parts()) if (p.name.equals(name) && p.filename == null) return p.text();
            return null;
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** Decodes "a=1&b=2" (first value wins for repeated keys). */
    public static Map<String, String> decodeForm(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            m.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
