// Stand-in for the sales server, which can't be had here: a small working replacement on 127.0.0.1.
// It serves the endpoints the app calls from in-memory data seeded from stubs/server/data.json, and
// answers the static files host and api.fir.im too. The app reaches it unchanged through the JVM's
// proxy and trust-store settings, which start() sets before the app builds its first client.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class SalesServer {

    public static final String[] HOSTS = {"sales.production.example", "*.production.example", "api.fir.im"};
    public static final String DATA_FILE = "stubs/server/data.json";

    private static SalesServer instance;
    private static HeldCertificate ca;
    private static HeldCertificate serverCert;
    private static File trustStore;
    /** Held so that its level (no line per request) stays set. */
    private static final java.util.logging.Logger SERVER_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    /** Every request the server answered, as "METHOD path", newest last. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    public final Gson gson = new Gson();

    /** The data: one array of records per collection name, as seeded from the data file. */
    public JsonObject db;
    /** Session token -> login name. */
    public final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<>());
    /** Session token -> the Laimi-DeviceID it was opened from. */
    public final Map<String, String> devices = Collections.synchronizedMap(new HashMap<>());
    /** Sessions ended by a login of the same salesman on another device (code 411). */
    public final java.util.Set<String> ended = Collections.synchronizedSet(new java.util.HashSet<>());
    /** Uploaded files, by path. */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());

    /** Starts the one server of this JVM (or returns it, its data reseeded) and points the JVM's proxies at it. */
    public static synchronized SalesServer start() throws Exception {
        if (instance == null) {
            SalesServer server = new SalesServer();
            server.listen();
            instance = server;
        }
        instance.reset();
        instance.setProperties();
        return instance;
    }

    public static SalesServer get() {
        return instance;
    }

    private SalesServer() {
        Endpoints.register(this);
    }

    /** Reloads the seed data and forgets sessions and uploads. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        Endpoints.seeded(this);
        sessions.clear();
        devices.clear();
        ended.clear();
        files.clear();
        log.clear();
    }

    private void listen() throws Exception {
        SERVER_LOG.setLevel(java.util.logging.Level.WARNING);
        synchronized (System.class) {
            // One CA per JVM, shared through the system properties by every Robolectric sandbox
            // (each loads this class anew): the TLS stack keeps the trust anchors it first read.
            Object[] shared = (Object[]) System.getProperties().get("stub.server.certs");
            if (shared == null) {
                ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Sales server stand-in CA").build();
                HeldCertificate.Builder b = new HeldCertificate.Builder().signedBy(ca).commonName(HOSTS[0]);
                for (String h : HOSTS) {
                    b.addSubjectAlternativeName(h);
                }
                serverCert = b.build();
                trustStore = writeTrustStore();
                System.getProperties().put("stub.server.certs", new Object[]{ca.keyPair(), ca.certificate(),
                        serverCert.keyPair(), serverCert.certificate(), trustStore});
            } else {
                ca = new HeldCertificate((java.security.KeyPair) shared[0], (java.security.cert.X509Certificate) shared[1]);
                serverCert = new HeldCertificate((java.security.KeyPair) shared[2], (java.security.cert.X509Certificate) shared[3]);
                trustStore = (File) shared[4];
            }
        }
        HandshakeCertificates certs = new HandshakeCertificates.Builder().heldCertificate(serverCert, ca.certificate()).build();
        // Under Robolectric Conscrypt is the first provider: SunJSSE must not be first touched then.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(new javax.net.ssl.KeyManager[]{certs.keyManager()}, null, null);
        SSLSocketFactory tls = ctx.getSocketFactory();
        http.setDispatcher(dispatcher(false));
        https.setDispatcher(dispatcher(true));
        https.useHttps(tls, true);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http.start(lo, 0);
        https.start(lo, 0);
    }

    /** The JDK's trusted CAs plus this server's CA, as a PKCS12 trust store. */
    private static File writeTrustStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        if (cacerts.exists()) {
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (java.io.InputStream in = new java.io.FileInputStream(cacerts)) {
                jdk.load(in, null);
            }
            for (String alias : Collections.list(jdk.aliases())) {
                Certificate c = jdk.getCertificate(alias);
                if (c != null) {
                    ks.setCertificateEntry(alias, c);
                }
            }
        }
        ks.setCertificateEntry("sales-server-stand-in-ca", ca.certificate());
        File f = File.createTempFile("sales-server-trust", ".p12");
        f.deleteOnExit();
        try (OutputStream out = new FileOutputStream(f)) {
            ks.store(out, "changeit".toCharArray());
        }
        return f;
    }

    private void setProperties() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    // ---------------------------------------------------------------- routing

    /** One request as a handler sees it. */
    public final class Call {
        public final RecordedRequest request;
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> vars = new HashMap<>();
        public final byte[] body;
        /** The logged-in salesman, or null. */
        public JsonObject user;
        /** Extra response headers. */
        final Map<String, String> headers = new LinkedHashMap<>();

        Call(RecordedRequest r, String method, String host, String target) {
            request = r;
            this.method = method;
            this.host = host;
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            if (q >= 0) {
                for (String kv : target.substring(q + 1).split("&")) {
                    if (kv.isEmpty()) continue;
                    int e = kv.indexOf('=');
                    query.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
                }
            }
            body = r.getBody().readByteArray();
            String type = r.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String kv : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int e = kv.indexOf('=');
                    if (e > 0) query.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
                }
            }
        }

        /** A path variable or query/form parameter, or null. */
        public String param(String name) {
            String v = vars.get(name);
            return v != null ? v : query.get(name);
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        public JsonObject json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            return s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public void header(String name, String value) {
            headers.put(name, value);
        }
    }

    /** Answers a call with the data bean to wrap, or throws Failure. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A refused call: the server's code and description in the data bean. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    /** An answer that is sent as it is, not wrapped. */
    public static final class Raw {
        final MockResponse response;

        public Raw(MockResponse response) {
            this.response = response;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.handler = handler;
        }

        boolean match(String method, String[] path, Map<String, String> vars) {
            if (!this.method.equals(method) || path.length != parts.length) return false;
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    found.put(parts[i].substring(1, parts[i].length() - 1), decode(path[i]));
                } else if (!parts[i].equals(path[i])) {
                    return false;
                }
            }
            vars.putAll(found);
            return true;
        }
    }

    /** A call that needs a logged-in salesman. Pattern: path without the leading slash, {name} for variables. */
    public void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A call that needs no session. */
    public void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private Dispatcher dispatcher(boolean tls) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                if ("CONNECT".equals(r.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                try {
                    return answer(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(tls ? SocketPolicy.UPGRADE_TO_SSL_AT_END : SocketPolicy.KEEP_OPEN);
            }
        };
    }

    private MockResponse answer(RecordedRequest r) throws Exception {
        String line = r.getRequestLine();
        String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
        String host = r.getHeader("Host") != null ? r.getHeader("Host") : r.getHeader(":authority");
        if (target.startsWith("http://") || target.startsWith("https://")) {
            // proxy form: the host is in the target
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            host = slash < 0 ? rest : rest.substring(0, slash);
            target = slash < 0 ? "/" : rest.substring(slash);
        }
        if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
        Call call = new Call(r, r.getMethod(), host, target);
        log.add(call.method + " " + call.path);
        String[] path = call.path.replaceFirst("^/+", "").split("/");
        for (Route route : routes) {
            if (!route.match(call.method, path, call.vars)) continue;
            String token = sessionToken(r);
            String loginName = token == null ? null : sessions.get(token);
            if (loginName != null) call.user = find("salesmen", "loginName", loginName);
            if (!route.open && call.user == null) {
                return new MockResponse().setResponseCode(401).setBody("unauthorized");
            }
            Object out;
            try {
                if (!route.open) refuseEnded(call, token);
                out = route.handler.handle(call);
            } catch (Failure f) {
                JsonObject data = new JsonObject();
                data.addProperty("code", f.code);
                data.addProperty("desc", f.getMessage());
                out = data;
            }
            MockResponse resp;
            if (out instanceof Raw) {
                resp = ((Raw) out).response;
            } else {
                resp = new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(gson.toJson(wrap(out)));
            }
            for (Map.Entry<String, String> h : call.headers.entrySet()) resp.addHeader(h.getKey(), h.getValue());
            return resp;
        }
        return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + call.method + " " + call.path);
    }

    /** The WrappedBean envelope: {"data": bean}, the bean carrying code 0 ("succeed") unless it says otherwise. */
    private JsonObject wrap(Object out) {
        JsonElement data = visible(out instanceof JsonElement ? (JsonElement) out : gson.toJsonTree(out));
        if (data.isJsonObject() && !data.getAsJsonObject().has("code")) {
            data.getAsJsonObject().addProperty("code", Endpoints.SUCCESS);
        }
        JsonObject env = new JsonObject();
        env.add("data", data);
        return env;
    }

    /** A copy without the server's own keys (those starting with "_"). */
    public static JsonElement visible(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> kv : e.getAsJsonObject().entrySet()) {
                if (!kv.getKey().startsWith("_")) o.add(kv.getKey(), visible(kv.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(visible(x));
            return a;
        }
        return e;
    }

    /** The session the client sent: the SESSION cookie, or the SESSION header holding the cookie string. */
    private static String sessionToken(RecordedRequest r) {
        for (String h : new String[]{r.getHeader("SESSION"), r.getHeader("Cookie")}) {
            if (h == null) continue;
            for (String part : h.split(";")) {
                String p = part.trim();
                if (p.startsWith("SESSION=")) return p.substring(8);
            }
        }
        return null;
    }

    /**
     * Refuses a live session the server no longer serves: ended by a login on another device (411),
     * its salesman disabled since (602), or a client older than the lowest supported version (455).
     */
    private void refuseEnded(Call call, String token) {
        if (ended.contains(token)) throw new Failure(411, "您的账号已在其他设备登录，请重新登录");
        if (call.user.has("_disabled") && call.user.get("_disabled").getAsBoolean()) throw new Failure(602, "您的账号已被停用，请联系管理员");
        String client = call.request.getHeader("Laimi-Client-Version");
        JsonObject version = db.getAsJsonObject("version");
        if (client != null && client.startsWith(version.get("kind").getAsString() + ":")
                && FileEndpoints.compare(client.substring(client.indexOf(':') + 1), version.get("minVersion").getAsString()) < 0) {
            throw new Failure(455, "当前版本已停止使用，请升级后重新登录");
        }
    }

    /** Opens a session for the salesman and sets its cookie on the answer; it ends his sessions on other devices. */
    public String login(Call call, JsonObject salesman) {
        String token = UUID.randomUUID().toString();
        String device = String.valueOf(call.request.getHeader("Laimi-DeviceID"));
        synchronized (sessions) {
            for (Map.Entry<String, String> s : sessions.entrySet()) {
                if (s.getValue().equals(salesman.get("loginName").getAsString()) && !device.equals(devices.get(s.getKey()))) ended.add(s.getKey());
            }
        }
        devices.put(token, device);
        sessions.put(token, salesman.get("loginName").getAsString());
        call.user = salesman;
        call.header("Set-Cookie", "SESSION=" + token + "; Path=/");
        return token;
    }

    // ---------------------------------------------------------------- data helpers

    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The first record of the table whose field equals the value (compared as text), or null. */
    public JsonObject find(String table, String field, Object value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) return o;
        }
        return null;
    }

    public JsonObject require(String table, String field, Object value) {
        JsonObject o = find(table, field, value);
        if (o == null) throw new Failure(404, "not found: " + table + " " + value);
        return o;
    }

    /** The records whose fields equal the given values (a null value matches anything). */
    public List<JsonObject> where(String table, Object... fieldsAndValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            boolean ok = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                Object v = fieldsAndValues[i + 1];
                String f = (String) fieldsAndValues[i];
                if (v == null) continue;
                if (!o.has(f) || o.get(f).isJsonNull() || !o.get(f).getAsString().equals(String.valueOf(v))) {
                    ok = false;
                    break;
                }
            }
            if (ok) out.add(o);
        }
        return out;
    }

    /** The next id of a table: one more than the largest "id" in it. */
    public long nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) max = Math.max(max, o.get("id").getAsLong());
        }
        return max + 1;
    }

    /** The page of the list that offset and limit (query parameters) ask for; the whole list without them. */
    public static <T> List<T> page(Call call, List<T> all) {
        int offset = call.intParam("offset", 0);
        int limit = call.intParam("limit", all.size());
        if (call.param("page") != null && call.param("offset") == null) {
            offset = (call.intParam("page", 1) - 1) * limit;
        }
        int from = Math.min(Math.max(0, offset), all.size());
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, limit))));
    }

    public JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public String url(String path) {
        return "https://" + HOSTS[0] + "/" + path.replaceFirst("^/+", "");
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
