package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own back end, the one server behind all its API and file host names.
 * State: the tables of stubs/stubserver/seed.json, held in memory and changed by the writes.
 * Conventions: POST with a JSON (or form) body; reply {code, msg, data} with code "0" on success;
 * paging pageNo in, next (-1 at the end)/size out; paths tolerate doubled slashes, a trailing
 * space and the "ByCompany" suffix. Session: login sets the cookie JSESSIONID and returns the
 * same value as access_token; a request with neither (cookie, "Authorization: Bearer" or a
 * "token" header) belongs to the latest login. GET (or POST) /frd/&lt;path&gt; serves stored and uploaded files.
 */
public final class AppServer implements StubServer.Handler {

    static final AppServer INSTANCE = new AppServer();

    /** One endpoint: answers a request for the session's user and office. */
    public interface Api {
        JsonObject call(Req req) throws Exception;
    }

    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private volatile Session lastSession;
    /** Mobile number → text of the last SMS sent to it (stand-in for the SMS gateway). */
    final Map<String, String> sms = new ConcurrentHashMap<>();
    /** The state: table name → array of records (JSON objects with a string "id"). */
    JsonObject db;

    synchronized void load() throws IOException {
        if (db != null) return;
        reset();
        // endpoint groups
        LoginApi.register(this);
        CertApi.register(this);
        DictApi.register(this);
        OrgApi.register(this);
        RailApi.register(this);
        NetworkApi.register(this);
        CompanyApi.register(this);
        PaymentApi.register(this);
        DeductionApi.register(this);
        AccountApi.register(this);
        LifecycleApi.register(this);
        ReportApi.register(this);
        NoticeApi.register(this);
        WorkbenchApi.register(this);
    }

    /** Back to the seed data: no sessions, uploads or SMS. */
    synchronized void reset() throws IOException {
        try (Reader in = new InputStreamReader(
                Files.newInputStream(new File(StubServer.dir(), "stubserver/seed.json").toPath()), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(in).getAsJsonObject();
        }
        // more tables and records for the endpoint groups: seed-*.json, added to seed.json's
        File[] more = new File(StubServer.dir(), "stubserver").listFiles((d, name) -> name.matches("seed-.*\\.json"));
        java.util.Arrays.sort(more);
        for (File file : more) {
            try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> table : new JsonParser().parse(in).getAsJsonObject().entrySet()) {
                    if (!db.has(table.getKey())) db.add(table.getKey(), new JsonArray());
                    db.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                }
            }
        }
        sessions.clear();
        lastSession = null;
        uploads.clear();
        sms.clear();
    }

    /** Registers an endpoint under its path (as the app writes it; normalised here). */
    public void route(String path, Api api) {
        routes.put(normalise(path), api);
    }

    static String normalise(String path) {
        String p = path.trim().replaceAll("/{2,}", "/");
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    @Override
    public void handle(StubServer.Call call) throws Exception {
        String path = normalise(call.path);
        Api api = routes.get(path);
        boolean byCompany = false;
        if (api == null && path.endsWith("ByCompany")) {
            api = routes.get(path.substring(0, path.length() - "ByCompany".length()));
            byCompany = api != null;
        }
        if (api == null) {
            if ("GET".equals(call.method) || path.startsWith("/frd/")) {
                serveFile(call, path);
            } else {
                call.send(404, "application/json;charset=UTF-8",
                        fail("404", "接口不存在: " + path).toString().getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        Req req = new Req(call, session(call), byCompany);
        JsonObject reply;
        synchronized (this) {
            reply = api.call(req);
        }
        if (req.newSession != null) {
            call.exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + req.newSession.token + "; Path=/");
        }
        if (reply != null) call.sendJson(reply); // null: the endpoint sent a file itself
    }

    private Session session(StubServer.Call call) {
        String cookie = call.header("Cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
            }
        }
        for (String h : new String[]{"Authorization", "token", "access_token"}) {
            String v = call.header(h);
            if (v == null) continue;
            v = v.replaceFirst("^(?i)bearer\\s+", "").trim();
            if (sessions.containsKey(v)) return sessions.get(v);
        }
        return lastSession;
    }

    /** Opens a session for the user in its current office (login). */
    Session login(Req req, JsonObject user) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), str(user, "id"), str(user, "curOfficeId"));
        sessions.put(s.token, s);
        lastSession = s;
        req.newSession = s;
        req.session = s;
        return s;
    }

    /** "Sends" an SMS: kept for {@link StubServer#lastSms} and printed. */
    public void sendSms(String mobile, String text) {
        sms.put(mobile, text);
        System.out.println("[stubserver] SMS to " + mobile + ": " + text);
    }

    // ---- files ----

    private void serveFile(StubServer.Call call, String path) throws IOException {
        String rel = path.startsWith("/frd/") ? path.substring(5) : path.substring(1);
        byte[] data = uploads.get(rel);
        File f = new File(StubServer.dir(), "stubserver/frd/" + rel);
        if (data == null && !rel.contains("..") && f.isFile()) data = Files.readAllBytes(f.toPath());
        if (data == null) {
            call.send(404, "text/plain", ("no file " + rel).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = rel.substring(rel.lastIndexOf('/') + 1);
        String type = contentType(name);
        if (!type.startsWith("image/")) {
            call.exchange.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + name);
        }
        call.send(200, type, data);
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html;charset=UTF-8";
        if (n.endsWith(".xls")) return "application/vnd.ms-excel";
        return "application/octet-stream";
    }

    /** Stores an uploaded file; returns its path under /frd/. */
    public String storeFile(String fileName, byte[] data) {
        String ext = fileName != null && fileName.lastIndexOf('.') >= 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String rel = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
        uploads.put(rel, data);
        return rel;
    }

    /** The bytes of a stored file (uploaded or under stubs/stubserver/frd), or null. */
    public byte[] file(String rel) throws IOException {
        rel = rel.replaceFirst("^/?(frd/)?", "");
        if (uploads.containsKey(rel)) return uploads.get(rel);
        File f = new File(StubServer.dir(), "stubserver/frd/" + rel);
        return !rel.contains("..") && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    // ---- state ----

    /** A table of the state (created empty when missing). */
    public JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) list.add(e.getAsJsonObject());
        return list;
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (value != null && value.equals(str(o, key))) list.add(o);
        }
        return list;
    }

    public JsonObject byId(String table, String id) {
        List<JsonObject> list = where(table, "id", id);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds a record with a new id ("id" set on it) and returns it. */
    public JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject o : rows(table)) {
            String id = str(o, "id");
            try {
                max = Math.max(max, Integer.parseInt(id.replaceAll("\\D", "")));
            } catch (NumberFormatException ignored) {
                // non-numeric id
            }
        }
        row.addProperty("id", String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** A field as a string ("" when missing or null). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- replies ----

    public static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    public static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", msg);
        o.add("data", json(data));
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** One page of rows: data = the page (none below page 1), next = next page number or -1, size = all rows. */
    public static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        int from = pageNo < 1 ? all.size() : (pageNo - 1) * pageSize;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) data.add(all.get(i));
        JsonObject o = ok(data);
        o.addProperty("next", from + pageSize < all.size() ? pageNo + 1 : -1);
        o.addProperty("size", all.size());
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A login session: the user and the office it works in now. */
    public static final class Session {
        public final String token;
        public final String userId;
        public String officeId;

        Session(String token, String userId, String officeId) {
            this.token = token;
            this.userId = userId;
            this.officeId = officeId;
        }
    }

    /** A request to an endpoint: its JSON body, session and the "ByCompany" flag. */
    public final class Req {
        public final StubServer.Call call;
        public final JsonObject body;
        public final boolean byCompany;
        public Session session;
        Session newSession;

        Req(StubServer.Call call, Session session, boolean byCompany) {
            this.call = call;
            this.body = call.json();
            this.session = session;
            this.byCompany = byCompany;
        }

        /** A body field as a string, matching a key sent with stray spaces too ("" when missing). */
        public String str(String key) {
            if (body.has(key)) return AppServer.str(body, key);
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getKey().trim().equals(key)) return AppServer.str(body, e.getKey());
            }
            return "";
        }

        public int pageNo() {
            String p = str("pageNo").isEmpty() ? str("page") : str("pageNo");
            try {
                return Integer.parseInt(p);
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The logged-in user, or null before any login. */
        public JsonObject user() {
            return session == null ? null : byId("users", session.userId);
        }

        /** The session's current office, or null. */
        public JsonObject office() {
            return session == null ? null : byId("offices", session.officeId);
        }
    }
}
