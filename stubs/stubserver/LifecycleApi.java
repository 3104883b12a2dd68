/*
 * Registers the quit, unfreeze and outlet-change endpoints through PaymentApi.route, and each
 * handler reads and edits rows of the app's tables in place, so later calls see earlier changes. A
 * quit application must go in order: apply inserts it with auditState 0; stationAppend needs 0,
 * fills APPEND_KEYS and sets 1; stationAgree and stationRefuse act only on 2. Agreeing also marks
 * the outlet's state 4 and records a type-1 outletChanges row, which changes and stationCounts
 * then list. An unfreeze review needs status 2 from applyForUnfreezing, and approval (5) resets
 * statu and the office state to "0".
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.PaymentApi.route;
import static stubserver.PaymentApi.like;
import static stubserver.PaymentApi.money;
import static stubserver.PaymentApi.name;
import static stubserver.PaymentApi.now;
import static stubserver.PaymentApi.num;
import static stubserver.PaymentApi.obj;
import static stubserver.PaymentApi.pick;
import static stubserver.PaymentApi.where;
import static stubserver.PaymentApi.within;

/**
 * Back-end stand-in, endpoint group G11: an outlet quitting (retreats; auditState 0 waits for the
 * station's supplement, 1 for the platform, 2 for the station, 3 platform refused, 4 quit, 5
 * station refused), unfreezing a frozen outlet (agencyUnfreezes, the table the login reply reads:
 * statu "3" = frozen; status 3 frozen, 2 applied, 5 approved, 9 refused) and the outlets added,
 * quit or changed (outletChanges; type 0 added, 1 quit, 2 changed), with their Excel export.
 */
final class LifecycleApi {

    private static final String[] RETREAT_KEYS = {"posBackStatus", "posBackTime", "fareBalanceStatus", "fareBalanceAmount",
            "borrowRepayStatus", "waitRepayAmount"};
    private static final String[] APPEND_KEYS = {"stopSellTicketTime", "lastImportFareTime", "lastFarePayStatus", "lateFeePayStatus"};

    private LifecycleApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/fb/agencyRetreat/getRetreatInfo", req -> {
            JsonObject o = req.office();
            JsonObject r = retreatOf(app, str(o, "id"));
            JsonObject data = r == null ? new JsonObject() : r.deepCopy();
            data.addProperty("auditState", r == null ? "-1" : str(r, "auditState"));
            data.addProperty("agentOfficeName", str(o, "name"));
            data.addProperty("agentOfficeParentName", name(app, str(o, "parentId")));
            data.addProperty("agentOfficeArea", str(o, "areaName1") + str(o, "areaName2"));
            data.addProperty("agentOfficeJurisArea", str(o, "jurAreaName3"));
            data.addProperty("agentOfficeDepositString", money(num(o, "deposit")));
            data.addProperty("winNumber", str(o, "winNumber"));
            String why = !"3".equals(str(o, "type")) ? "仅代售点可申请退点" : r != null && str(r, "auditState").matches("[0124]")
                    ? "退点申请已提交，请勿重复申请" : "";
            data.addProperty("isApply", why.isEmpty() ? "1" : "0");
            data.addProperty("unApplyMsg", why);
            return ok(data);
        });
        route(app, "/app/fb/agencyRetreat/apply", req -> {
            JsonObject o = req.office();
            JsonObject r = retreatOf(app, str(o, "id"));
            if (!"3".equals(str(o, "type"))) return fail("1", "仅代售点可申请退点");
            if (r != null && str(r, "auditState").matches("[0124]")) return fail("1", "退点申请已提交，请勿重复申请");
            JsonObject row = pick(req.body, RETREAT_KEYS);
            row.addProperty("outletId", str(o, "id"));
            row.addProperty("createDate", now());
            row.addProperty("auditState", "0");
            app.insert("retreats", row);
            return ok("申请成功", null);
        });
        route(app, "/app/fb/agencyRetreat/stationAppendList", req -> ok(retreats(app, req, "0")));
        route(app, "/app/fb/agencyRetreat/examineStationList", req -> ok(retreats(app, req, "[2345]")));
        route(app, "/app/fb/agencyRetreat/stationAppend", req -> {
            JsonObject r = stationRetreat(app, req, "0");
            if (r == null) return fail("1", "该申请不在待补充资料状态");
            for (String k : APPEND_KEYS) {
                if (req.str(k).isEmpty()) return fail("1", "请补充完整资料");
                r.addProperty(k, req.str(k));
            }
            r.addProperty("auditState", "1");
            return ok("提交成功", null);
        });
        route(app, "/app/fb/agencyRetreat/stationAgree", req -> {
            JsonObject r = stationRetreat(app, req, "2");
            if (r == null) return fail("1", "该申请不在待车站审核状态");
            examine(req, r, "1", "4", "");
            JsonObject o = app.byId("offices", str(r, "outletId"));
            o.addProperty("state", "4");
            app.insert("outletChanges", obj("outletId", str(o, "id"), "type", "1", "changeDate", PaymentApi.today(), "changeName", "退点"));
            return ok("操作成功", null);
        });
        route(app, "/app/fb/agencyRetreat/stationRefuse", req -> {
            JsonObject r = stationRetreat(app, req, "2");
            if (r == null) return fail("1", "该申请不在待车站审核状态");
            if (req.str("trainExamineReason").trim().isEmpty()) return fail("1", "请填写拒绝理由");
            examine(req, r, "2", "5", req.str("trainExamineReason"));
            return ok("操作成功", null);
        });
        registerUnfreeze(app);
        registerChanges(app);
    }

    private static void registerUnfreeze(final AppServer app) {
        route(app, "/app/fb/agencyUnfreeze/applyForUnfreezing", req -> {
            JsonObject u = unfreezeOf(app, req.session.officeId);
            if (u == null || !"3".equals(str(u, "statu"))) return fail("1", "您的账号未被冻结");
            if ("2".equals(str(u, "status"))) return fail("1", "解冻申请审核中，请勿重复提交");
            if (req.str("applyReason").trim().isEmpty()) return fail("1", "请填写申请原因");
            List<String> images = new ArrayList<>();
            List<StubServer.Part> parts = req.call.files.get("images");
            if (parts != null) for (StubServer.Part p : parts) images.add(app.storeFile(p.fileName, p.data));
            u.addProperty("status", 2);
            u.addProperty("applyReason", req.str("applyReason"));
            u.addProperty("images", String.join(",", images));
            u.addProperty("unfreezeApplyDate", now());
            u.addProperty("createDate", now());
            for (String k : new String[]{"examineUserName", "examineDate", "examineReason"}) u.addProperty(k, "");
            return ok("提交成功", null);
        });
        route(app, "/app/fb/agencyUnfreeze/unfreezingDetail", req -> {
            JsonObject u = unfreezeOf(app, req.session.officeId);
            if (u == null) return fail("1", "没有解冻申请");
            JsonObject d = u.deepCopy();
            d.addProperty("agentOfficeCode", str(req.office(), "code"));
            return ok(d);
        });
        route(app, "/app/fb/agencyUnfreeze/trainList", req -> {
            boolean handled = "1".equals(req.str("handled"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : PaymentApi.rows(app, "agencyUnfreezes")) {
                if (!PaymentApi.inScope(app, req, str(u, "officeId")) || str(u, "unfreezeApplyDate").isEmpty()) continue;
                if (handled != str(u, "status").matches("[59]")) continue;
                if (!within(str(u, "unfreezeApplyDate"), req.str("beginDate"), req.str("endDate"))) continue;
                JsonObject o = app.byId("offices", str(u, "officeId"));
                JsonObject r = pick(u, "status", "createDate", "unfreezeApplyDate", "applyReason", "images", "examineUserName",
                        "examineDate", "examineReason");
                r.addProperty("agentOfficeId", str(o, "id"));
                r.addProperty("agentOfficeName", str(o, "name"));
                r.addProperty("agentOfficeCode", str(o, "code"));
                r.addProperty("winNumber", str(o, "winNumber"));
                rows.add(r);
            }
            return AppServer.page(DeductionApi.newestFirst(rows, "unfreezeApplyDate"), req.pageNo(), 10);
        });
        route(app, "/app/fb/agencyUnfreeze/examineForUnfreezing", req -> {
            JsonObject u = unfreezeOf(app, req.str("agentOfficeId"));
            if (u == null || !"2".equals(str(u, "status")) || !PaymentApi.inScope(app, req, req.str("agentOfficeId"))) {
                return fail("1", "该申请不在待审核状态");
            }
            String status = req.str("status");
            if (!"5".equals(status) && !"9".equals(status)) return fail("1", "请选择审核结果");
            if ("9".equals(status) && req.str("reason").trim().isEmpty()) return fail("1", "请填写拒绝理由");
            u.addProperty("status", Integer.parseInt(status));
            u.addProperty("examineUserName", str(req.user(), "name"));
            u.addProperty("examineDate", now());
            u.addProperty("examineReason", req.str("reason"));
            if ("5".equals(status)) {
                u.addProperty("statu", "0");
                app.byId("offices", req.str("agentOfficeId")).addProperty("state", "0");
            }
            return ok("审核成功", null);
        });
    }

    private static void registerChanges(final AppServer app) {
        route(app, "/app/fb/getIncreasedAndQuitTrainList", req -> DeductionApi.sized(stationCounts(app, req)));
        route(app, "/app/fb/getIncreasedAndQuitAgencyList", req -> ok(changes(app, req)));
        route(app, "/app/fb/downloadIncreasedAndQuitList", req -> ReportApi.download(req,
                new String[]{"AddedOutlets", "QuitOutlets", "ChangedOutlets"}[Math.max(0, Math.min(2, (int) num(req.body, "type")))] + ".xls",
                changes(app, req), "stationName", "车站", "agencyName", "代售点", "winNumber", "窗口号", "changeName", "变更内容",
                "changeDate", "日期", "operatorName", "经办人", "operatorMobile", "联系电话", "deposit", "保证金"));
    }

    private static JsonObject retreatOf(AppServer app, String outletId) {
        List<JsonObject> list = DeductionApi.newestFirst(where(app, "retreats", "outletId", outletId), "createDate");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The station's outlets' quit applications in the audit states given (a pattern). */
    private static List<JsonObject> retreats(AppServer app, AppServer.Req req, String states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : PaymentApi.rows(app, "retreats")) {
            if (!PaymentApi.inScope(app, req, str(r, "outletId")) || !str(r, "auditState").matches(states)) continue;
            JsonObject o = app.byId("offices", str(r, "outletId"));
            JsonObject b = r.deepCopy();
            b.addProperty("agentOfficeName", str(o, "name"));
            b.addProperty("agentOfficeParentName", name(app, str(o, "parentId")));
            b.addProperty("agentOfficeArea", str(o, "areaName1") + str(o, "areaName2"));
            b.addProperty("agentOfficeJurisArea", str(o, "jurAreaName3"));
            b.addProperty("agentOfficeDepositString", money(num(o, "deposit")));
            b.addProperty("winNumber", str(o, "winNumber"));
            list.add(b);
        }
        return DeductionApi.newestFirst(list, "createDate");
    }

    private static JsonObject stationRetreat(AppServer app, AppServer.Req req, String state) {
        JsonObject r = app.byId("retreats", req.str("id"));
        return r != null && state.equals(str(r, "auditState")) && PaymentApi.inScope(app, req, str(r, "outletId")) ? r : null;
    }

    private static void examine(AppServer.Req req, JsonObject r, String status, String auditState, String reason) {
        r.addProperty("trainExamineStatus", status);
        r.addProperty("trainExamineUser", str(req.user(), "name"));
        r.addProperty("trainExamineTime", now());
        r.addProperty("trainExamineReason", reason);
        r.addProperty("auditState", auditState);
    }

    private static JsonObject unfreezeOf(AppServer app, String outletId) {
        List<JsonObject> list = where(app, "agencyUnfreezes", "officeId", outletId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The outlets added (0), quit (1) or changed (2) in the period, below the office, by station name. */
    private static List<JsonObject> changes(AppServer app, AppServer.Req req) {
        String type = req.str("type").isEmpty() ? "0" : req.str("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : PaymentApi.rows(app, "outletChanges")) {
            JsonObject o = app.byId("offices", str(c, "outletId"));
            String station = name(app, str(o, "parentId"));
            if (!type.equals(str(c, "type")) || !PaymentApi.inScope(app, req, str(o, "id")) || !like(station, req.str("stationName"))
                    || !within(str(c, "changeDate"), req.str("beginDate"), req.str("endDate"))) continue;
            List<JsonObject> fares = PaymentApi.fares(app, PaymentApi.list(o), "", "");
            JsonObject first = fares.isEmpty() ? null : fares.get(0), last = fares.isEmpty() ? null : fares.get(fares.size() - 1);
            JsonObject r = pick(o, "operatorName", "operatorMobile", "address", "winNumber");
            r.addProperty("agencyName", str(o, "name"));
            r.addProperty("stationName", station);
            r.addProperty("deposit", money(num(o, "deposit")));
            r.addProperty("changeDate", str(c, "changeDate"));
            r.addProperty("changeName", str(c, "changeName"));
            r.addProperty("increasedDate", "0".equals(type) ? str(c, "changeDate") : "");
            r.addProperty("quitDate", "1".equals(type) ? str(c, "changeDate") : "");
            r.addProperty("firstPaymentDate", str(first, "date"));
            r.addProperty("firstPaymentAmount", first == null ? "" : money(PaymentApi.received(first)));
            r.addProperty("theLastPaymentDate", str(last, "date"));
            r.addProperty("theLastPaymentAmount", last == null ? "" : money(PaymentApi.received(last)));
            rows.add(r);
        }
        return DeductionApi.newestFirst(rows, "changeDate");
    }

    private static List<JsonObject> stationCounts(AppServer app, AppServer.Req req) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject r : changes(app, req)) count.merge(str(r, "stationName"), 1, Integer::sum);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : count.entrySet()) rows.add(obj("stationName", e.getKey(), "count", String.valueOf(e.getValue())));
        return rows;
    }
}
