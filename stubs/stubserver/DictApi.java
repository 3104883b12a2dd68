package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;

/**
 * Back-end stand-in, endpoint group G03: regions (country → province → city), the railway
 * jurisdiction tree (group → depot → station, made of the offices themselves, code = office id),
 * enums (code → label), dictionaries by type, protocols by type, app properties and adverts.
 * Also the small helpers the other groups of this area share.
 */
final class DictApi {

    private DictApi() {
    }

    /** getProtocolByType's type → the protocols table's type. */
    private static final String[] PROTOCOL_TYPES = {"user", "office", "supplement"};

    static void register(final AppServer app) {
        app.route("/ac/account/app/getProviceListByCountry", req -> regions(app, req.str("code"), "id", "code", "name"));
        app.route("/ac/account/app/getCityListByProvice", req -> regions(app, req.str("code"), "id", "code", "name"));
        app.route("/app/user/getProvinceList", req -> regions(app, "00", "code", "name"));
        app.route("/app/user/getCityListByProvice", req -> regions(app, req.str("code"), "code", "name"));
        app.route("/app/user/getGroupList", req -> jurisdiction(app, null, "7"));
        app.route("/app/user/getChildByParent", req -> jurisdiction(app, req.str("code"), "8,2"));
        for (String e : new String[]{"commmon/industry", "office/officePersonnelScaleEnumList",
                "office/officeTypeEnumList", "sys/officeIdentityEnumList"}) {
            final String id = e.substring(e.indexOf('/') + 1);
            app.route("/common/enums/" + e, req -> ok(app.byId("enums", id).get("data")));
        }
        app.route("/ac/account/app/getDictAry", req -> dict(app, req.str("dicttype")));
        app.route("/app/sys/getDictAry", req -> dict(app, req.str("dictType")));
        app.route("/app/fb/getProtocolByType", req -> {
            int t = Integer.parseInt("0" + req.str("type").replaceAll("\\D", ""));
            return ok(pickAll(app.where("protocols", "type", PROTOCOL_TYPES[Math.min(t, 2)]), "id", "name", "url"));
        });
        app.route("/app/sys/appProperty/get", req -> {
            List<JsonObject> p = app.where("appProperties", "key", req.str("key"));
            return ok(p.isEmpty() ? "" : str(p.get(0), "value"));
        });
        app.route("/app/sys/getPictureSrcByType", req -> {
            String today = today();
            JsonArray list = new JsonArray();
            for (JsonObject a : app.where("adverts", "pType", req.str("pType"))) {
                if (str(a, "startDate").compareTo(today) <= 0 && today.compareTo(str(a, "endDate")) <= 0) {
                    list.add(pick(a, "pimgpath", "url", "startDate", "endDate"));
                }
            }
            return ok(list);
        });
    }

    /** The regions whose parent is code: [{keys…}] (id = code). */
    private static JsonObject regions(AppServer app, String parent, String... keys) {
        List<JsonObject> rows = app.where("regions", "parentCode", parent.isEmpty() ? "00" : parent);
        return ok(pickAll(rows, keys));
    }

    /** Offices of the given types below parent (any parent when null), as jurisdiction nodes {code, name}. */
    private static JsonObject jurisdiction(AppServer app, String parent, String types) {
        JsonArray list = new JsonArray();
        for (JsonObject o : parent == null ? app.rows("offices") : app.where("offices", "parentId", parent)) {
            if (!("," + types + ",").contains("," + str(o, "type") + ",")) continue;
            JsonObject n = new JsonObject();
            n.addProperty("code", str(o, "id"));
            n.addProperty("name", str(o, "name"));
            list.add(n);
        }
        return ok(list);
    }

    private static JsonObject dict(AppServer app, String type) {
        return ok(pickAll(app.where("dicts", "dictType", type), "label", "value"));
    }

    // ---- helpers shared by this area's groups ----

    /** A copy of the given keys of o (missing ones as ""). */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement v = o == null ? null : o.get(k);
            if (v != null && !v.isJsonNull()) r.add(k, v.deepCopy());
            else r.addProperty(k, "");
        }
        return r;
    }

    static JsonArray pickAll(List<JsonObject> rows, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject o : rows) list.add(pick(o, keys));
        return list;
    }

    /** Sets the body's fields of the given keys on o (only those sent). */
    static void copy(AppServer.Req req, JsonObject o, String... keys) {
        for (String k : keys) {
            if (req.body.has(k) || req.body.has(k + " ")) o.addProperty(k, req.str(k));
        }
    }

    /** A region's name, with its province's before a city's ("" when unknown). */
    static String regionName(AppServer app, String code) {
        JsonObject r = app.where("regions", "code", code).isEmpty() ? null : app.where("regions", "code", code).get(0);
        if (r == null) return "";
        JsonObject p = app.where("regions", "code", str(r, "parentCode")).isEmpty() ? null
                : app.where("regions", "code", str(r, "parentCode")).get(0);
        return (p == null || str(r, "name").startsWith(str(p, "name")) ? "" : str(p, "name")) + str(r, "name");
    }

    /** The label of an enum's code. */
    static String label(AppServer app, String enumId, String code) {
        JsonObject e = app.byId("enums", enumId);
        return e == null ? "" : str(e.getAsJsonObject("data"), code);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A body value as a stored file path: base64 image data is stored, a path stays as sent. */
    static String image(AppServer app, String value) {
        if (value.length() < 200 || value.startsWith("frd/") || value.startsWith("upload/")) return value;
        try {
            return "frd/" + app.storeFile("image.jpg", java.util.Base64.getMimeDecoder().decode(value.replaceFirst("^data:[^,]*,", "")));
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
