/*
 * Each handler registered here reads the request, filters rows out of the app's tables and answers
 * with ok, fail or a page of ten, so every call sees what earlier calls stored. A station may
 * apply to import again only once a day: any application whose applyDate starts with today()
 * blocks a second one. Audits change an application only while its state is 0, and a rejection
 * needs a reason. Approving a deduction application copies its type, timing and delay into the
 * station's single settings row, which the first read creates with type 0. Correction totals come
 * from importCorrections, matched by outlet id and date.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.PaymentApi.route;
import static stubserver.PaymentApi.fares;
import static stubserver.PaymentApi.like;
import static stubserver.PaymentApi.list;
import static stubserver.PaymentApi.money;
import static stubserver.PaymentApi.name;
import static stubserver.PaymentApi.now;
import static stubserver.PaymentApi.num;
import static stubserver.PaymentApi.obj;
import static stubserver.PaymentApi.officesUnder;
import static stubserver.PaymentApi.rows;
import static stubserver.PaymentApi.today;
import static stubserver.PaymentApi.within;

/**
 * Back-end stand-in, endpoint group G09: withholding (deduction) settings a station applies to
 * change and its head office audits (deductionSettings, deductionApplies), fare-import corrections
 * per outlet and day (importCorrections) and the stations' applications to import again
 * (importApplies, audited above them).
 */
final class DeductionApi {

    private DeductionApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/fb/getImportCorrectionTrainList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject s : officesUnder(app, req.office(), "2")) {
                if (!like(str(s, "name"), req.str("stationName"))) continue;
                double amount = 0;
                int count = 0;
                for (JsonObject c : corrections(app, app.where("offices", "parentId", str(s, "id")), req)) {
                    amount += num(c, "correctionAmount");
                    count++;
                }
                if (count > 0) {
                    rows.add(obj("stationId", str(s, "id"), "stationName", str(s, "name"), "errorAmount", money(amount),
                            "errorCount", String.valueOf(count)));
                }
            }
            return sized(rows);
        });
        route(app, "/app/fb/getImportCorrectionAgencyList", req -> {
            String station = req.str("stationId").isEmpty() ? req.session.officeId : req.str("stationId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : app.where("offices", "parentId", station)) {
                double imported = 0, corrected = 0;
                for (JsonObject f : fares(app, list(o), req.str("beginDate"), req.str("endDate"))) {
                    imported += num(f, "trainImportAmount");
                    corrected += correction(app, f);
                }
                if (corrected == 0) continue;
                rows.add(obj("winNumber", str(o, "winNumber"), "trainImportAmount", money(imported),
                        "correctionAmount", money(corrected), "rightAmount", money(imported + corrected)));
            }
            return sized(rows);
        });
        route(app, "/app/fb/trainImportDeductions/applyImport", req -> {
            if (!"2".equals(str(req.office(), "type"))) return fail("1", "仅车站可申请导入纠错");
            if (!canApply(app, req.session.officeId)) return fail("1", "今日已申请导入纠错");
            app.insert("importApplies", obj("stationId", req.session.officeId, "applyDate", now(), "applyUserName",
                    str(req.user(), "name"), "importDate", "", "reason", "", "state", 0, "importState", 0));
            return ok("申请成功", null);
        });
        route(app, "/app/fb/trainImportDeductions/applyImportList", req -> {
            String station = req.session.officeId;
            List<JsonObject> rows = new ArrayList<>();
            int applied = 0;
            for (JsonObject a : PaymentApi.where(app, "importApplies", "stationId", station)) {
                if (str(a, "applyDate").startsWith(today())) applied++;
                if (within(str(a, "applyDate"), req.str("beginDate"), req.str("endDate"))) rows.add(record(app, a));
            }
            int imported = 0;
            for (JsonObject f : fares(app, app.where("offices", "parentId", station), today(), today())) {
                if (PaymentApi.imported(f)) imported++;
            }
            JsonObject page = AppServer.page(newestFirst(rows, "applyDate"), req.pageNo(), 10);
            page.add("data", obj("list", page.get("data"), "todayApplyCount", applied, "todayImportCount", imported,
                    "isApply", canApply(app, station) ? 1 : 0));
            return page;
        });
        route(app, "/app/fb/trainImportDeductions/trainImportList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : audited(app, req, "importApplies")) rows.add(record(app, a));
            return AppServer.page(newestFirst(rows, "applyDate"), req.pageNo(), 10);
        });
        route(app, "/app/fb/trainImportDeductions/trainImportAudit", req -> audit(app, req, "importApplies", null));
        route(app, "/app/fb/trainImportDeductions/promptToImport", req -> {
            JsonObject a = app.byId("importApplies", req.str("id"));
            if (a == null) return fail("1", "申请不存在");
            if (!"1".equals(str(a, "state"))) return fail("1", "申请未同意，不能提示导入");
            PaymentApi.message(app, str(a, "stationId"), "您的导入纠错申请已同意，请尽快重新导入票款。");
            return ok("提示成功", null);
        });
        route(app, "/app/fb/trainImportDeductions/setDeductionsRecord", req -> {
            JsonObject s = setting(app, req.session.officeId);
            return ok(obj("deductionsType", str(s, "deductionsType"), "deductionsTiming", str(s, "deductionsTiming"),
                    "deductionsDelayMinute", str(s, "deductionsDelayMinute")));
        });
        route(app, "/app/fb/trainImportDeductions/setDeductionsApply", req -> {
            if (!"2".equals(str(req.office(), "type"))) return fail("1", "仅车站可申请");
            for (JsonObject a : PaymentApi.where(app, "deductionApplies", "stationId", req.session.officeId)) {
                if ("0".equals(str(a, "state"))) return fail("1", "已有待审核的申请");
            }
            int type = (int) num(req.body, "deductionsType");
            app.insert("deductionApplies", obj("stationId", req.session.officeId, "applyDate", now(),
                    "applyUserName", str(req.user(), "name"), "deductionsType", type,
                    "deductionsTiming", type == 1 ? req.str("deductionsTiming") : "",
                    "deductionsDelayMinute", type == 2 ? (int) num(req.body, "deductionsDelayMinute") : 0, "state", 0, "reason", ""));
            return ok("申请成功", null);
        });
        route(app, "/app/fb/trainImportDeductions/setDeductionsList", req -> {
            boolean station = "2".equals(str(req.office(), "type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : station ? PaymentApi.where(app, "deductionApplies", "stationId", req.session.officeId)
                    : audited(app, req, "deductionApplies")) {
                if (station && !within(str(a, "applyDate"), req.str("beginDate"), req.str("endDate"))) continue;
                JsonObject r = a.deepCopy();
                r.addProperty("trainName", name(app, str(a, "stationId")));
                rows.add(r);
            }
            return AppServer.page(newestFirst(rows, "applyDate"), req.pageNo(), 10);
        });
        route(app, "/app/fb/trainImportDeductions/setDeductionsAudit", req -> audit(app, req, "deductionApplies", a -> {
            JsonObject s = setting(app, str(a, "stationId"));
            for (String k : new String[]{"deductionsType", "deductionsTiming", "deductionsDelayMinute"}) s.add(k, a.get(k));
        }));
    }

    /** The corrections booked against a fare-import row (its outlet and day). */
    static double correction(AppServer app, JsonObject fare) {
        double sum = 0;
        for (JsonObject c : PaymentApi.where(app, "importCorrections", "outletId", str(fare, "outletId"))) {
            if (str(c, "date").equals(str(fare, "date"))) sum += num(c, "correctionAmount");
        }
        return sum;
    }

    private static List<JsonObject> corrections(AppServer app, List<JsonObject> outlets, AppServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows(app, "importCorrections")) {
            for (JsonObject o : outlets) {
                if (str(o, "id").equals(str(c, "outletId")) && within(str(c, "date"), req.str("beginDate"), req.str("endDate"))) list.add(c);
            }
        }
        return list;
    }

    private static boolean canApply(AppServer app, String station) {
        for (JsonObject a : PaymentApi.where(app, "importApplies", "stationId", station)) {
            if (str(a, "applyDate").startsWith(today())) return false;
        }
        return true;
    }

    private static JsonObject record(AppServer app, JsonObject a) {
        JsonObject r = a.deepCopy();
        JsonObject station = app.byId("offices", str(a, "stationId"));
        r.addProperty("trainName", str(station, "name"));
        r.addProperty("branchName", PaymentApi.above(app, station, "7"));
        return r;
    }

    /** Applications of the stations below the auditor's office, by station (trainId), state and dates. */
    private static List<JsonObject> audited(AppServer app, AppServer.Req req, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : officesUnder(app, req.office(), "2")) {
            if (!req.str("trainId").isEmpty() && !req.str("trainId").equals(str(s, "id"))) continue;
            for (JsonObject a : PaymentApi.where(app, table, "stationId", str(s, "id"))) {
                if ((req.str("state").isEmpty() || req.str("state").equals(str(a, "state")))
                        && within(str(a, "applyDate"), req.str("beginDate"), req.str("endDate"))) list.add(a);
            }
        }
        return list;
    }

    private interface Then {
        void run(JsonObject application);
    }

    /** Approves (state 1) or rejects (state 2) a pending application. */
    private static JsonObject audit(AppServer app, AppServer.Req req, String table, Then approved) {
        JsonObject a = app.byId(table, req.str("id"));
        if (a == null) return fail("1", "申请不存在");
        if (!"0".equals(str(a, "state"))) return fail("1", "该申请已审核");
        String state = req.str("state");
        if (!"1".equals(state) && !"2".equals(state)) return fail("1", "请选择审核结果");
        if ("2".equals(state) && req.str("reason").trim().isEmpty()) return fail("1", "请填写驳回原因");
        a.addProperty("state", Integer.parseInt(state));
        a.addProperty("reason", req.str("reason"));
        a.addProperty("auditDate", now());
        a.addProperty("auditUserName", str(req.user(), "name"));
        if ("1".equals(state) && approved != null) approved.run(a);
        return ok("审核成功", null);
    }

    private static JsonObject setting(AppServer app, String stationId) {
        List<JsonObject> list = PaymentApi.where(app, "deductionSettings", "stationId", stationId);
        if (!list.isEmpty()) return list.get(0);
        return app.insert("deductionSettings", obj("stationId", stationId, "deductionsType", 0, "deductionsTiming", "",
                "deductionsDelayMinute", 0));
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort((a, b) -> str(b, key).compareTo(str(a, key)));
        return rows;
    }

    /** data = the rows, size = their count (as the correction lists read it). */
    static JsonObject sized(List<JsonObject> rows) {
        JsonObject reply = ok(rows);
        reply.addProperty("size", String.valueOf(rows.size()));
        return reply;
    }
}
