/*
 * The seed file is read once, on the first call. After that, every call runs under this instance's
 * lock and is sent by the end of its path to signing, key negotiation, log storage or the agent
 * actions. Every agent action except login needs a courier whose account is employeeid and whose
 * shopid equals id_shop. signFor sets paid on a waybill and, for a merge id, on each waybill
 * merged into it, then appends a record; sale, returnQuery and history later read those records.
 * One serial counter numbers seqnos, merge ids and return seqnos, so a merge must be opened with
 * flag 0 before its vitemid can be used.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DHJT SDK's servers (the real ones cannot be had): the agent
 * (/expy_mobile_agent/agent, form-POST actions), the sign server (/expy_mobile_agent/sign), the
 * key server (/expy_mobile_agent/v4) and the log server (/DHJTLog/upload). A return (returnquery,
 * returnconfirm) refers to the waybill's card payment. State: the couriers,
 * shops, waybills and problem types of stubs/dhjt-seed.json, held in memory; sign-for records,
 * merges, problem reports and log lines are added by the calls, so a later call returns what an
 * earlier one stored.
 */
public class DhjtAgentHandler implements StubServer.Handler {

    public static final DhjtAgentHandler INSTANCE = new DhjtAgentHandler();

    private final Map<String, JsonObject> couriers = new LinkedHashMap<>();
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> waybills = new LinkedHashMap<>();
    private final Map<String, List<String>> merges = new LinkedHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> problems = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private JsonObject problemTypes;
    private int serial;
    private boolean loaded;

    private synchronized void load() throws Exception {
        if (loaded) return;
        try (Reader r = new InputStreamReader(Files.newInputStream(
                new File(StubServer.dir(), "dhjt-seed.json").toPath()), StandardCharsets.UTF_8)) {
            JsonObject seed = new JsonParser().parse(r).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("shops")) shops.put(str(e, "shopid"), e.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("couriers")) couriers.put(str(e, "account"), e.getAsJsonObject());
            for (JsonElement e : seed.getAsJsonArray("waybills")) waybills.put(str(e, "itemid"), e.getAsJsonObject());
            problemTypes = seed.getAsJsonObject("problemTypes");
        }
        loaded = true;
    }

    @Override
    public void handle(StubServer.Call call) throws Exception {
        load();
        Map<String, String> p = call.params;
        JsonObject reply;
        synchronized (this) {
            if (call.path.endsWith("/expy_mobile_agent/sign")) {
                reply = sign(p);
            } else if (call.path.endsWith("/expy_mobile_agent/v4")) {
                reply = key(p);
            } else if (call.path.endsWith("/DHJTLog/upload")) {
                JsonObject line = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) line.addProperty(e.getKey(), e.getValue());
                logs.add(line);
                reply = result(0, "ok");
            } else {
                reply = agent(p);
            }
        }
        call.sendJson(reply);
    }

    private JsonObject agent(Map<String, String> p) {
        String action = val(p, "action");
        if ("login".equals(action) || "loginSZ".equals(action)) return login(p);
        JsonObject courier = couriers.get(val(p, "employeeid"));
        if (courier == null || !str(courier, "shopid").equals(val(p, "id_shop"))) {
            return result(1, "未登录或登录已失效，请重新登录");
        }
        switch (action) {
            case "query":
            case "P074":
                return query(p, courier, false);
            case "quickquery":
                return query(p, courier, true);
            case "mergequery":
                return mergeQuery(p, courier);
            case "signfor":
            case "quicksignfor":
            case "mergesignfor":
            case "007":
                return signFor(p, courier, "01");
            case "cancel":
            case "quickcancel":
            case "mergecancel":
                return signFor(p, courier, "02");
            case "returnquery":
                return returnQuery(p, courier);
            case "returnconfirm":
                return signFor(p, courier, "03");
            case "P099":
                return history(p);
            case "sync":
                return sync(p);
            case "problem":
                return problem(p);
            default:
                return result(1, "不支持的业务：" + action);
        }
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject courier = couriers.get(val(p, "account"));
        if (courier == null || !str(courier, "password").equals(val(p, "password"))) {
            return result(1, "账号或密码错误");
        }
        JsonObject shop = shops.get(str(courier, "shopid"));
        JsonObject r = result(0, "登录成功");
        for (String k : new String[]{"mobile", "siteid", "sitename", "logisticsName", "authList", "shopid"}) {
            r.addProperty(k, str(courier, k));
        }
        r.addProperty("termid", str(shop, "termid"));
        r.addProperty("shopname", str(shop, "shopname"));
        return r;
    }

    /** A waybill unpaid on this courier's site; quickquery enters an unknown one with its money. */
    private JsonObject query(Map<String, String> p, JsonObject courier, boolean quick) {
        String itemid = val(p, "itemid");
        JsonObject w = waybills.get(itemid);
        if (w == null && quick && !val(p, "money").isEmpty()) {
            w = new JsonObject();
            w.addProperty("itemid", itemid);
            w.addProperty("money", val(p, "money"));
            w.addProperty("siteid", str(courier, "siteid"));
            waybills.put(itemid, w);
        }
        JsonObject r = waybillReply(w, courier);
        if (r != null) return r;
        r = result(0, "查询成功");
        for (Map.Entry<String, JsonElement> e : w.entrySet()) {
            if (!"siteid".equals(e.getKey()) && !"paid".equals(e.getKey())) r.add(e.getKey(), e.getValue());
        }
        r.addProperty("seqno", seqno(w));
        return r;
    }

    /** null when the waybill can be paid, else the failure reply. */
    private JsonObject waybillReply(JsonObject w, JsonObject courier) {
        if (w == null || !str(w, "siteid").equals(str(courier, "siteid"))) return result(1, "运单不存在");
        if (w.has("paid") && w.get("paid").getAsBoolean()) return result(1, "该运单已完成缴费");
        return null;
    }

    private String seqno(JsonObject w) {
        if (!w.has("seqno")) w.addProperty("seqno", String.format("%012d", ++serial));
        return str(w, "seqno");
    }

    /** flag 0 opens a merge, 1 adds to it, 2 adds the last waybill and gives the total. */
    private JsonObject mergeQuery(Map<String, String> p, JsonObject courier) {
        String itemid = val(p, "itemid");
        JsonObject bad = waybillReply(waybills.get(itemid), courier);
        if (bad != null) return bad;
        String flag = val(p, "flag");
        String vitemid = val(p, "vitemid");
        if ("0".equals(flag)) {
            vitemid = "V" + String.format("%011d", ++serial);
            merges.put(vitemid, new ArrayList<String>());
        }
        List<String> items = merges.get(vitemid);
        if (items == null) return result(1, "合并单号不存在");
        if (!items.contains(itemid)) items.add(itemid);
        JsonObject r = result(0, "查询成功");
        r.addProperty("vitemid", vitemid);
        if ("2".equals(flag)) {
            if (items.size() < 2) return result(1, "合并查询至少需要两个运单号");
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (String id : items) total = total.add(new java.math.BigDecimal(str(waybills.get(id), "money")));
            JsonObject merged = new JsonObject();
            merged.addProperty("itemid", vitemid);
            merged.addProperty("money", total.toString());
            merged.addProperty("siteid", str(courier, "siteid"));
            waybills.put(vitemid, merged);
            r.addProperty("mergemoney", total.toString());
            r.addProperty("money", total.toString());
            r.addProperty("seqno", seqno(merged));
            // the merged order is paid under its own id (the SDK keeps its record under that id)
            r.addProperty("mer_order_id", vitemid);
        }
        return r;
    }

    /** Records a sign-for (trans_type 01) or its cancel (02) and marks the waybills paid or not. */
    private JsonObject signFor(Map<String, String> p, JsonObject courier, String transType) {
        String itemid = val(p, "itemid");
        JsonObject w = waybills.get(itemid);
        if (w == null) {
            for (JsonObject x : waybills.values()) {
                if (val(p, "seqno").equals(str(x, "seqno"))) w = x;
            }
        }
        if (w == null || !str(w, "siteid").equals(str(courier, "siteid"))) return result(1, "运单不存在");
        boolean paid = w.has("paid") && w.get("paid").getAsBoolean();
        if ("01".equals(transType) && paid) return result(1, "该运单已完成缴费");
        if ("02".equals(transType) && !paid) return result(1, "该运单未缴费，不能撤销");
        if ("03".equals(transType) && !paid) return result(1, "该运单未缴费，不能退货");
        List<String> ids = new ArrayList<>();
        if (merges.containsKey(str(w, "itemid"))) ids.addAll(merges.get(str(w, "itemid")));
        ids.add(str(w, "itemid"));
        for (String id : ids) waybills.get(id).addProperty("paid", "01".equals(transType));
        // a cancel sends its own date and time and no pay type: it takes the pay type of the sale
        boolean cancel = "02".equals(transType);
        JsonObject sale = cancel ? sale(str(w, "itemid")) : null;
        String payType = sale != null ? str(sale, "pay_type") : val(p, "paytype");
        JsonObject rec = new JsonObject();
        rec.addProperty("employeeid", str(courier, "account"));
        rec.addProperty("itemid", str(w, "itemid"));
        rec.addProperty("seqno", str(w, "seqno"));
        rec.addProperty("amount", val(p, "actualmoney").isEmpty() ? val(p, "money") : val(p, "actualmoney"));
        rec.addProperty("pay_type", payType);
        rec.addProperty("trans_type", transType);
        rec.addProperty("sign_type", val(p, "action"));
        rec.addProperty("trans_date", val(p, cancel ? "canceldate" : "date"));
        rec.addProperty("trans_time", val(p, cancel ? "canceldatetime" : "paydatetime"));
        rec.addProperty("ref_no", val(p, "refno"));
        rec.addProperty("vouch_no", val(p, "posno").trim());
        rec.addProperty("card_no", val(p, "cardno").trim());
        rec.addProperty("ums_order_id", val(p, "ums_order_id"));
        rec.addProperty("mer_id", str(courier, "shopid"));
        rec.addProperty("term_id", str(shops.get(str(courier, "shopid")), "termid"));
        records.add(rec);
        return result(0, "01".equals(transType) ? "签收成功" : "撤销成功");
    }

    /**
     * returnquery: a paid waybill's return, with its original card payment (from its sign-for
     * record) and the return's own merchant order id and seqno; returnconfirm records it.
     */
    private JsonObject returnQuery(Map<String, String> p, JsonObject courier) {
        String itemid = val(p, "itemid");
        JsonObject w = waybills.get(itemid);
        JsonObject paid = sale(itemid);
        if (w == null || paid == null || !w.has("paid") || !w.get("paid").getAsBoolean()) {
            return result(1, "该运单无可退货的缴费记录");
        }
        JsonObject r = result(0, "查询成功");
        r.addProperty("itemid", itemid);
        r.addProperty("seqno", String.format("%012d", ++serial));
        r.addProperty("amount", str(w, "money"));
        r.addProperty("mer_order_id", "TH" + str(r, "seqno"));
        r.addProperty("orig_itemid", itemid);
        r.addProperty("orig_date", str(paid, "trans_date"));
        r.addProperty("orig_paytype", str(paid, "pay_type"));
        r.addProperty("orig_cardno", str(paid, "card_no"));
        r.addProperty("orig_refno", str(paid, "ref_no"));
        r.addProperty("liquidate_tenantno", str(paid, "mer_id"));
        r.addProperty("liquidate_posno", str(paid, "term_id"));
        r.addProperty("tenantno", str(w, "tenantno"));
        r.addProperty("tenantname", str(w, "tenantname"));
        r.addProperty("tenantorderid", str(w, "tenantorderid"));
        return r;
    }

    /** The waybill's (latest) sign-for record, null if none. */
    private JsonObject sale(String itemid) {
        JsonObject found = null;
        for (JsonObject rec : records) {
            if (itemid.equals(str(rec, "itemid")) && "01".equals(str(rec, "trans_type"))) found = rec;
        }
        return found;
    }

    /** P099: the courier's records, by trans_date and itemid when given, one page. */
    private JsonObject history(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rec : records) {
            if (!str(rec, "employeeid").equals(val(p, "employeeid"))) continue;
            if (!val(p, "trans_date").isEmpty() && !val(p, "trans_date").equals(str(rec, "trans_date"))) continue;
            if (!val(p, "itemid").isEmpty() && !val(p, "itemid").equals(str(rec, "itemid"))) continue;
            found.add(rec);
        }
        int size = Math.max(1, num(p, "countperpage", 10));
        int page = Math.max(1, num(p, "pageno", 1));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) array.add(found.get(i));
        JsonObject r = result(0, "查询成功");
        r.addProperty("totalcount", String.valueOf(found.size()));
        r.addProperty("count", String.valueOf(array.size()));
        r.add("recordarray", array);
        return r;
    }

    /** sync: the problem types as flat id, key, name triples, in pages. */
    private JsonObject sync(Map<String, String> p) {
        JsonArray all = problemTypes.getAsJsonArray("types");
        int size = Math.max(1, num(p, "countperpage", 8));
        int page = Math.max(1, num(p, "pageno", 1));
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            for (JsonElement e : all.get(i).getAsJsonArray()) array.add(e);
        }
        JsonObject r = result(0, "同步成功");
        r.addProperty("version", str(problemTypes, "version"));
        r.addProperty("totalcount", String.valueOf(all.size()));
        r.addProperty("count", String.valueOf(array.size() / 3));
        r.add("recordarray", array);
        return r;
    }

    private JsonObject problem(Map<String, String> p) {
        boolean known = false;
        for (JsonElement e : problemTypes.getAsJsonArray("types")) {
            known |= e.getAsJsonArray().get(1).getAsString().equals(val(p, "code"));
        }
        if (!known) return result(1, "问题类型不存在");
        JsonObject rec = new JsonObject();
        for (String k : new String[]{"employeeid", "itemid", "code", "memo", "emergent"}) rec.addProperty(k, val(p, k));
        problems.add(rec);
        return result(0, "上报成功");
    }

    /** The sign of a pay request: hex SHA-256 of its signValue with the merchant number. */
    private JsonObject sign(Map<String, String> p) throws Exception {
        JsonObject r = new JsonObject();
        if (val(p, "signValue").isEmpty() || val(p, "billsMID").isEmpty()) {
            r.addProperty("errCode", 1);
            r.addProperty("errMsg", "signValue与billsMID不能为空");
            return r;
        }
        byte[] d = MessageDigest.getInstance("SHA-256")
                .digest((val(p, "billsMID") + val(p, "signValue")).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b & 0xff));
        r.addProperty("errCode", 0);
        r.addProperty("sign", sb.toString());
        return r;
    }

    /**
     * Key negotiation: key1 is the AES key encrypted with the SDK's embedded RSA public key; its
     * private key is not to be had, so the stand-in cannot open key1 and refuses.
     */
    private JsonObject key(Map<String, String> p) {
        if (!"NEW".equals(val(p, "token")) || val(p, "key1").isEmpty() || val(p, "signature").length() != 32) {
            return result(1, "密钥协商参数错误");
        }
        return result(1, "密钥协商失败：无法解开key1");
    }

    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String val(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(val(p, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String str(JsonElement o, String key) {
        if (o == null) return "";
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
