package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app and its SDKs call (the real ones cannot be had): one program
 * on 127.0.0.1 only, HTTPS on 443 and HTTP on 80, routing each request by its Host header.
 * Handler interface: {@link Handler#handle(Call)} gets one parsed request ({@link Call}: host,
 * method, path, params, files, body) and answers it with call.send(...)/call.sendJson(...).
 * Each area puts its host names in the marked block of {@link #HOSTS}, after its own marker
 * (HOSTS.put("name.example", handler);).
 * Run alone: see README ("Stand-ins"); tests call {@link #start()}.
 */
public class StubServer {

    /** Answers the requests for one group of host names. */
    public interface Handler {
        void handle(Call call) throws Exception;
    }

    /** Host name (lower case, no port) → its handler. */
    static final Map<String, Handler> HOSTS = new HashMap<>();

    static {
        // the app's back-end and file hosts
        for (String host : new String[]{"oc.example", "api.example", "service.example", "oc.service.example",
                "server.example", "app.example", "oc.api.example", "app-server.example", "api.app.example",
                "oc.app.example", "oc-server.example", "backend.example", "portal.example", "payment.example",
                "api.oc.example", "img.example", "static.service.example", "files.example", "static.example",
                "assets.example", "images.example", "files.oc.example", "files.app.example", "image-server.example",
                "static.oc.example", "alium.app.example", "cdn.example", "download.example", "www.shop.example",
                "www.tickets.example", "localhost", "127.0.0.1"}) {
            HOSTS.put(host, AppServer.INSTANCE);
        }
        // the DHJT SDK's servers
        for (String host : new String[]{"payment-agent.example", "sign.example", "log.example"}) {
            HOSTS.put(host, DhjtAgentHandler.INSTANCE);
        }
    }

    public static final int HTTPS_PORT = 443;
    public static final int HTTP_PORT = 80;
    private static boolean started;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on 127.0.0.1:" + HTTPS_PORT + " (https) and :" + HTTP_PORT + " (http)");
    }

    /**
     * Starts the server once per JVM. Robolectric loads this class again in each sandbox, so the
     * copy of the system class loader is the one that runs; a port already bound (another
     * instance) counts as started.
     */
    public static synchronized void start() {
        Class<?> running = runningCopy();
        if (running != StubServer.class) {
            try {
                running.getMethod("start").invoke(null);
                return;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (started) return;
        started = true;
        try {
            AppServer.INSTANCE.load();
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            listen(https, HTTPS_PORT);
            listen(HttpServer.create(), HTTP_PORT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the state back to the seed data (for tests that need a fresh start). */
    public static void reset() {
        Class<?> running = runningCopy();
        try {
            if (running != StubServer.class) {
                running.getMethod("reset").invoke(null);
            } else {
                start();
                AppServer.INSTANCE.reset();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text of the last SMS the stand-in "sent" to a mobile number (there is no phone: tests
     * read the verification code here), or null.
     */
    public static String lastSms(String mobile) {
        Class<?> running = runningCopy();
        if (running != StubServer.class) {
            try {
                return (String) running.getMethod("lastSms", String.class).invoke(null, mobile);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return AppServer.INSTANCE.sms.get(mobile);
    }

    /**
     * Sets a field of a stored record, as the server's own staff would (for what the app names no
     * endpoint to change, such as the app version the server announces, or for a state that another
     * job reaches through several screens, such as an outlet whose station has passed its unfreezing).
     */
    public static void set(String table, String id, String key, String value) {
        Class<?> running = runningCopy();
        if (running != StubServer.class) {
            try {
                running.getMethod("set", String.class, String.class, String.class, String.class).invoke(null, table, id, key, value);
                return;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        start();
        synchronized (AppServer.INSTANCE) {
            AppServer.INSTANCE.byId(table, id).addProperty(key, value);
        }
    }

    /** This class as the system class loader has it (the one whose server runs), else this one. */
    private static Class<?> runningCopy() {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (StubServer.class.getClassLoader() == system) return StubServer.class;
        try {
            return system.loadClass(StubServer.class.getName());
        } catch (ClassNotFoundException e) {
            return StubServer.class;
        }
    }

    private static void listen(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress("127.0.0.1", port), 50);
        } catch (BindException e) {
            return; // another instance serves this port
        }
        server.createContext("/", StubServer::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    static String dir() {
        return System.getProperty("stubserver.dir", "stubs");
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(dir() + "/server.jks")) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Handler handler = HOSTS.get(call.host);
            if (handler == null) {
                call.send(404, "text/plain", ("no handler for host " + call.host).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(call);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] b = String.valueOf(t).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, b.length);
                exchange.getResponseBody().write(b);
            } catch (IOException ignored) {
                // response already started
            }
        } finally {
            exchange.close();
        }
    }

    /** One request: query, form, JSON and multipart bodies parsed; helpers to answer it. */
    public static final class Call {
        public final HttpExchange exchange;
        /** Host header in lower case, without the port. */
        public final String host;
        public final String method;
        /** The decoded path as sent (not normalised). */
        public final String path;
        public final byte[] body;
        /** Query parameters, form fields and multipart text parts. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Multipart file parts by part name. */
        public final Map<String, List<Part>> files = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String h = exchange.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.trim().toLowerCase();
            if (h.indexOf(':') > 0 && !h.startsWith("[")) h = h.substring(0, h.indexOf(':'));
            host = h;
            method = exchange.getRequestMethod();
            java.net.URI uri = exchange.getRequestURI(); // a path sent as "//ac/…" parses as authority "ac"
            path = uri.getScheme() == null && uri.getAuthority() != null ? "//" + uri.getAuthority() + uri.getPath() : uri.getPath();
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text());
            } else if (type.startsWith("multipart/")) {
                parseMultipart(header("Content-Type"));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object; for form or multipart requests their fields. */
        public JsonObject json() {
            String t = text().trim();
            if (t.startsWith("{")) {
                JsonElement e = new JsonParser().parse(t);
                if (e.isJsonObject()) return e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            for (Map.Entry<String, String> p : params.entrySet()) o.addProperty(p.getKey(), p.getValue());
            return o;
        }

        public void send(int status, String contentType, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.flush();
        }

        public void sendJson(JsonElement json) throws IOException {
            send(200, "application/json;charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(String contentType) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return;
            String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, start);
                if (headEnd < 0 || next < 0) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                String name = attr(head, "name"), fileName = attr(head, "filename");
                if (name != null) {
                    if (fileName == null) {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    } else {
                        String type = "application/octet-stream";
                        for (String line : head.split("\r\n")) {
                            if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                        }
                        List<Part> list = files.get(name);
                        if (list == null) files.put(name, list = new ArrayList<>());
                        list.add(new Part(fileName, type, data));
                    }
                }
                pos = next;
            }
        }

        /** An attribute of the part's Content-Disposition line. */
        private static String attr(String head, String key) {
            for (String line : head.split("\r\n")) {
                if (!line.toLowerCase().startsWith("content-disposition:")) continue;
                for (String token : line.split(";")) {
                    String t = token.trim();
                    if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    /** A file part of a multipart request. */
    public static final class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
