package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
 * Back-end stand-in, endpoint group G10: the outlet's account book (balances per kind in table
 * balances, fund flows with their per-balance details in tradeFlows), moving the late-fee balance
 * to the fare balance (balanceConverts, approved by the station), the balance refund that passes
 * station, platform and group (balanceSettlements with their processList) and deposits.
 * Steps of a refund: 0 station confirm, 1 platform confirm, 2 group confirm, 3 platform pays,
 * 4 group pays, 5 outlet confirms receipt, 6/7 platform applies (outlet's request) or launches
 * (its own) again after a group refusal; a record's state is its last step and that step's state (0 pending, 1 agreed, 2 refused).
 */
final class AccountApi {

    private static final String[][] KINDS = {{"001", "票款余额"}, {"002", "迟交金余额"}, {"003", "佣金余额"}, {"004", "服务费余额"}};
    private static final String[] STEPS = {"车站确认", "平台确认", "集团确认", "平台付款", "集团付款", "确认收款", "平台申请", "平台发起"};
    private static final String[] STATES = {"待处理", "已同意", "已拒绝", "失败"};

    private AccountApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/acct/accountBookBalance", req -> {
            double weixin = 0;
            for (JsonObject f : PaymentApi.fares(app, PaymentApi.list(req.office()), "", "")) weixin += num(f, "weixinAmount");
            return ok(obj("balance", money(total(app, req.session.officeId)), "weiXinAmount", money(weixin)));
        });
        route(app, "/app/acct/balanceDetail", req -> {
            JsonArray list = new JsonArray();
            for (String[] k : KINDS) {
                list.add(obj("name", k[1], "type", k[0], "balance", money(balance(app, req.session.officeId, k[0])), "show", true,
                        "convertApproval", "002".equals(k[0]) && pendingConvert(app, req.session.officeId) != null));
            }
            // the company's ledger (NReceivableActivity) reads these two as whole yuan
            return ok(obj("balanceDetailList", list, "commissionAmount", String.valueOf(Math.round(balance(app, req.session.officeId, "003"))),
                    "serviceFeeAmount", String.valueOf(Math.round(balance(app, req.session.officeId, "004")))));
        });
        route(app, "/app/acct/deductionsIndex", req -> {
            List<JsonObject> cards = where(app, "bankCards", "outletId", req.session.officeId);
            String state = "0";
            for (JsonObject c : cards) if (!"0".equals(str(c, "deductionState"))) state = str(c, "deductionState");
            return ok(obj("isDeductions", state, "1".equals(state) || "2".equals(state) ? "deductions" : "unDeductions", cards));
        });
        route(app, "/app/acct/getServiceFeeIsShow", req -> {
            List<JsonObject> offices = app.where("offices", "code", req.str("officeCode"));
            JsonObject o = offices.isEmpty() ? req.office() : offices.get(0);
            return ok(obj("serviceFeeSwitch", str(o, "serviceFeeSwitch"), "eposSwitch", str(o, "eposSwitch")));
        });
        route(app, "/app/acct/tradeFlowList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            double in = 0, out = 0;
            for (JsonObject f : flows(app, req, req.str("str"))) {
                rows.add(bean(f));
                if (num(f, "tradeFee") >= 0) in += num(f, "tradeFee");
                else out -= num(f, "tradeFee");
            }
            JsonObject page = AppServer.page(rows, req.pageNo(), 10);
            if (req.pageNo() == 1) page.getAsJsonArray("data").add(obj("incomeSum", money(in), "payoutSum", money(out)));
            return page;
        });
        route(app, "/app/acct/tradeFlowDetailList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            double in = 0, out = 0;
            for (JsonObject f : flows(app, req, req.str("param"))) {
                for (JsonElement e : f.getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!req.str("detailType").isEmpty() && !req.str("detailType").equals(str(d, "detailType"))) continue;
                    JsonObject b = bean(f);
                    b.addProperty("tradeFee", money(num(d, "detailTradeFee")));
                    b.addProperty("tradeFeeString", money(num(d, "detailTradeFee")));
                    b.addProperty("curBalance", money(num(d, "detailBalance")));
                    rows.add(b);
                    if (num(d, "detailTradeFee") >= 0) in += num(d, "detailTradeFee");
                    else out -= num(d, "detailTradeFee");
                }
            }
            JsonObject page = AppServer.page(rows, req.pageNo(), 10);
            page.add("data", obj("arr", page.get("data"), "statistics", obj("income", money(in), "payout", money(out))));
            return page;
        });
        route(app, "/app/acct/tradeFlowView", req -> {
            JsonObject f = app.byId("tradeFlows", req.str("flowId"));
            if (f == null || !str(f, "outletId").equals(req.session.officeId)) return fail("1", "流水不存在");
            return ok(obj("tradeFlowJson", bean(f), "tradeFlowDetailArr", f.get("details")));
        });
        registerConvert(app);
        registerSettlement(app);
        registerDeposit(app);
    }

    /** Late-fee balance → fare balance: the outlet asks, its station approves (2) or rejects (9). */
    private static void registerConvert(final AppServer app) {
        route(app, "/app/fb/balanceConvertApproval/approval", req -> {
            String outlet = req.session.officeId;
            if (pendingConvert(app, outlet) != null) return fail("1", "已有转票款申请在审核中");
            double amount = balance(app, outlet, "002");
            if (amount <= 0) return fail("1", "迟交金余额为零，无需转换");
            app.insert("balanceConverts", obj("outletId", outlet, "convertType", req.str("convertType"), "convertAmount", money(amount),
                    "convertStatus", "1", "convertStatusStr", "待审核", "createDate", now()));
            return ok("申请成功", null);
        });
        route(app, "/app/fb/balanceConvertApproval/trainList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : PaymentApi.rows(app, "balanceConverts")) {
                JsonObject o = app.byId("offices", str(c, "outletId"));
                if (!PaymentApi.inScope(app, req, str(o, "id"))) continue;
                if (!req.str("convertStatus").isEmpty() && !req.str("convertStatus").equals(str(c, "convertStatus"))) continue;
                if (!within(str(c, "createDate"), req.str("queryDate"), req.str("queryDate"))) continue;
                JsonObject r = c.deepCopy();
                r.addProperty("officeName", str(o, "name"));
                r.addProperty("winNumber", str(o, "winNumber"));
                r.addProperty("stationName", name(app, str(o, "parentId")));
                rows.add(r);
            }
            JsonObject page = AppServer.page(DeductionApi.newestFirst(rows, "createDate"), req.pageNo(), 10);
            return ok(obj("list", page.get("data"), "next", page.get("next")));
        });
        route(app, "/app/fb/balanceConvertApproval/trainAudit", req -> {
            String status = req.str("convertStatus");
            if (!"2".equals(status) && !"9".equals(status)) return fail("1", "请选择审核结果");
            int done = 0;
            for (JsonObject c : PaymentApi.byIds(app, "balanceConverts", req.str("ids"))) {
                if (!"1".equals(str(c, "convertStatus")) || !PaymentApi.inScope(app, req, str(c, "outletId"))) continue;
                c.addProperty("convertStatus", status);
                c.addProperty("convertStatusStr", "2".equals(status) ? "已同意" : "已拒绝");
                c.addProperty("approvalUserName", str(req.user(), "name"));
                c.addProperty("approvalTime", now());
                c.addProperty("approvalCnt", req.str("convertMessage"));
                if ("2".equals(status)) {
                    double amount = Math.min(num(c, "convertAmount"), balance(app, str(c, "outletId"), "002"));
                    flow(app, str(c, "outletId"), "迟交金转票款", "002", -amount, "余额转换");
                    flow(app, str(c, "outletId"), "迟交金转票款", "001", amount, "余额转换");
                }
                done++;
            }
            return done == 0 ? fail("1", "没有待审核的申请") : ok("审核成功", null);
        });
    }

    private static void registerSettlement(final AppServer app) {
        route(app, "/app/fb/balanceSettlement/applyByAgency", req -> {
            JsonObject o = req.office();
            if (!"3".equals(str(o, "type"))) return fail("1", "仅代售点可申请");
            JsonObject open = settlementOf(app, str(o, "id"));
            if (open != null && !str(open, "state").matches("\\d2|51")) return fail("1", "已有退款申请在处理中");
            double amount = total(app, str(o, "id"));
            if (amount <= 0) return fail("1", "余额为零，无需退款");
            JsonObject s = obj("outletId", str(o, "id"), "applyDate", now(), "applyName", str(req.user(), "name"),
                    "applyOfficeType", "3", "applyRefundAmount", money(amount), "agentBalance", money(amount),
                    "platformBalance", money(amount), "branchBalance", "0.00", "isRetreat", where(app, "retreats", "outletId", str(o, "id")).isEmpty() ? 0 : 1,
                    "processList", new JsonArray());
            app.insert("balanceSettlements", s);
            step(s, 0, 0, "", "", "");
            return ok("申请成功", null);
        });
        route(app, "/app/fb/balanceSettlement/getByAgency", req -> {
            JsonObject s = settlementOf(app, req.session.officeId);
            if (s != null) return ok(row(app, s));
            JsonObject o = req.office(); // none yet: the outlet's data as an application would hold it
            return ok(row(app, obj("outletId", str(o, "id"), "applyRefundAmount", money(total(app, str(o, "id"))),
                    "isRetreat", where(app, "retreats", "outletId", str(o, "id")).isEmpty() ? 0 : 1, "processList", new JsonArray())));
        });
        route(app, "/app/fb/balanceSettlement/list", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject s : PaymentApi.rows(app, "balanceSettlements")) {
                if (PaymentApi.inScope(app, req, str(s, "outletId"))) mine.add(s);
            }
            List<JsonObject> rows = new ArrayList<>();
            JsonObject counts = new JsonObject();
            for (String c : new String[]{"count00", "count10", "count20", "count30", "count40", "count60", "count70", "countBranch50", "countPlatform50"}) {
                counts.addProperty(c, 0);
            }
            for (JsonObject s : DeductionApi.newestFirst(mine, "applyDate")) {
                String state = str(s, "state");
                String key = "50".equals(state) ? (str(s, "paidBy").equals("4") ? "countBranch50" : "countPlatform50") : "count" + state;
                if (counts.has(key)) counts.addProperty(key, counts.get(key).getAsInt() + 1);
                if (matches(s, req.str("state"))) rows.add(row(app, s));
            }
            JsonObject page = AppServer.page(rows, req.pageNo(), 10);
            page.add("untreatedCount", counts);
            return page;
        });
        route(app, "/app/fb/balanceSettlement/trainConfirm", req -> confirm(app, req, 0, 1));
        route(app, "/app/fb/balanceSettlement/platformConfirm", req -> confirm(app, req, 1, 2));
        route(app, "/app/fb/balanceSettlement/branchConfirm", req -> confirm(app, req, 2, -1));
        route(app, "/app/fb/balanceSettlement/platformPaymentOffline", req -> pay(app, req, 3, "image"));
        route(app, "/app/fb/balanceSettlement/branchPaymentOffline", req -> pay(app, req, 4, "images"));
        route(app, "/app/fb/balanceSettlement/platformApply", req -> again(app, req, 6));
        route(app, "/app/fb/balanceSettlement/platformLaunch", req -> again(app, req, 7));
        route(app, "/app/fb/balanceSettlement/receive", req -> {
            JsonObject s = app.byId("balanceSettlements", req.str("id"));
            if (s == null || !"50".equals(str(s, "state"))) return fail("1", "该退款不在待收款状态");
            step(s, 5, 1, str(req.user(), "name"), "", "");
            String outlet = str(s, "outletId");
            for (String[] k : KINDS) flow(app, outlet, "余额退款", k[0], -balance(app, outlet, k[0]), "线下转账");
            return ok("确认收款成功", null);
        });
    }

    private static void registerDeposit(final AppServer app) {
        route(app, "/app/fb/getDepositList", req -> {
            boolean station = "2".equals(str(req.office(), "type"));
            String state = req.str("state").isEmpty() ? "0" : req.str("state");
            List<JsonObject> rows = new ArrayList<>();
            double sum = 0;
            for (JsonObject d : PaymentApi.rows(app, "deposits")) {
                JsonObject o = app.byId("offices", str(d, "outletId"));
                if (!PaymentApi.inScope(app, req, str(o, "id")) || !state.equals(str(d, station ? "stationState" : "branchState"))
                        || !station && !"1".equals(str(d, "stationState"))) continue; // above the station: confirmed by it first
                JsonObject r = obj("id", str(d, "id"), "winNumber", str(o, "winNumber"), "agencyName", str(o, "name"),
                        "stationName", name(app, str(o, "parentId")), "cwdName", PaymentApi.above(app, o, "8"),
                        "companyName", companyName(app, o), "depositAmount", money(num(d, "depositAmount")),
                        "stationState", str(d, "stationState"), "branchState", str(d, "branchState"));
                if (!like(str(r, "winNumber"), req.str("winNumber")) || !like(str(r, "stationName"), req.str("stationName"))
                        || !like(str(r, "cwdName"), req.str("cwdName")) || !like(str(r, "companyName"), req.str("companyName"))) continue;
                rows.add(r);
                sum += num(d, "depositAmount");
            }
            JsonObject page = AppServer.page(rows, req.pageNo(), 10);
            page.addProperty("sum", money(sum));
            return page;
        });
        route(app, "/app/fb/depositConfirm", req -> {
            String key = "2".equals(str(req.office(), "type")) ? "stationState" : "branchState";
            int done = 0;
            for (JsonObject d : PaymentApi.byIds(app, "deposits", req.str("ids"))) {
                if (!PaymentApi.inScope(app, req, str(d, "outletId")) || !"0".equals(str(d, key))
                        || "branchState".equals(key) && !"1".equals(str(d, "stationState"))) continue;
                d.addProperty(key, "1");
                d.addProperty(key.replace("State", "ConfirmDate"), now());
                done++;
            }
            if (done == 0) return fail("1", "没有可确认的保证金");
            return ok("确认成功", obj("result", "success"));
        });
    }

    // ---- balances and flows ----

    static double balance(AppServer app, String outletId, String type) {
        for (JsonObject b : where(app, "balances", "outletId", outletId)) if (type.equals(str(b, "type"))) return num(b, "balance");
        return 0;
    }

    static double total(AppServer app, String outletId) {
        double sum = 0;
        for (String[] k : KINDS) sum += balance(app, outletId, k[0]);
        return sum;
    }

    /**
     * Books an amount (negative: payout) on one balance of an outlet: a fund flow with its detail,
     * the balance and, for the fare balance, the office's balance the login shows.
     */
    static void flow(AppServer app, String outletId, String tradeName, String type, double amount, String channel) {
        if (Math.abs(amount) < 0.005) return;
        JsonObject b = null;
        for (JsonObject x : where(app, "balances", "outletId", outletId)) if (type.equals(str(x, "type"))) b = x;
        if (b == null) b = app.insert("balances", obj("outletId", outletId, "type", type, "balance", "0.00"));
        b.addProperty("balance", money(num(b, "balance") + amount));
        if ("001".equals(type)) app.byId("offices", outletId).addProperty("balance", str(b, "balance"));
        String kind = "";
        for (String[] k : KINDS) if (k[0].equals(type)) kind = k[1];
        JsonArray details = new JsonArray();
        details.add(obj("detailType", type, "detailTypeName", kind, "detailTradeFee", money(amount), "detailBalance", str(b, "balance")));
        app.insert("tradeFlows", obj("outletId", outletId, "tradeDate", now(), "tradeName", tradeName,
                "type", amount >= 0 ? "1" : "2", "typeName", amount >= 0 ? "收入" : "支出", "tradeFee", money(amount),
                "curBalance", money(total(app, outletId)), "tradeAcct", str(app.byId("offices", outletId), "code"),
                "tradeChannelName", channel, "tradeStatus", "TRADE_SUCCESS", "tradeStatusName", "交易成功", "details", details));
    }

    private static List<JsonObject> flows(AppServer app, AppServer.Req req, String text) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : where(app, "tradeFlows", "outletId", req.session.officeId)) {
            if (within(str(f, "tradeDate"), req.str("beginDate"), req.str("endDate"))
                    && (like(str(f, "tradeName"), text) || like(str(f, "id"), text))) list.add(f);
        }
        return DeductionApi.newestFirst(list, "tradeDate");
    }

    private static JsonObject bean(JsonObject f) {
        JsonObject b = pick(f, "sourceFlowId", "type", "typeName", "tradeName", "tradeDate", "tradeAcct", "curBalance",
                "tradeStatus", "tradeStatusName", "tradeChannelName");
        b.addProperty("flowId", str(f, "id"));
        b.addProperty("tradeFee", money(num(f, "tradeFee")));
        b.addProperty("tradeFeeString", money(num(f, "tradeFee")));
        b.addProperty("updateDate", str(f, "tradeDate"));
        return b;
    }

    private static JsonObject pendingConvert(AppServer app, String outletId) {
        for (JsonObject c : where(app, "balanceConverts", "outletId", outletId)) if ("1".equals(str(c, "convertStatus"))) return c;
        return null;
    }

    private static String companyName(AppServer app, JsonObject outlet) {
        for (JsonObject l : where(app, "agencyMCs", "agencyId", str(outlet, "id"))) {
            if ("1".equals(str(l, "status"))) return name(app, str(l, "companyId"));
        }
        return name(app, str(outlet, "companyId"));
    }

    // ---- refunds ----

    private static JsonObject settlementOf(AppServer app, String outletId) {
        List<JsonObject> list = DeductionApi.newestFirst(where(app, "balanceSettlements", "outletId", outletId), "applyDate");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Appends a step to the record's process list (or updates its pending entry) and sets its state. */
    private static void step(JsonObject s, int process, int state, String operator, String reason, String voucher) {
        JsonArray list = s.getAsJsonArray("processList");
        JsonObject p = null;
        if (list.size() > 0) {
            JsonObject last = list.get(list.size() - 1).getAsJsonObject();
            if (last.get("process").getAsInt() == process && last.get("processState").getAsInt() == 0) p = last;
        }
        if (p == null) list.add(p = new JsonObject());
        p.addProperty("process", process);
        p.addProperty("processLabel", STEPS[process]);
        p.addProperty("processState", state);
        p.addProperty("processStateLabel", STATES[state]);
        p.addProperty("processDate", now());
        p.addProperty("operatorName", operator);
        p.addProperty("reason", reason);
        p.addProperty("paymentVoucher", voucher);
        s.addProperty("state", "" + process + state);
        s.addProperty("stateLabel", STEPS[process] + STATES[state]);
    }

    /** A list filter: empty, the record's state, or a step it passed with that result. */
    private static boolean matches(JsonObject s, String state) {
        if (state.isEmpty() || state.equals(str(s, "state"))) return true;
        for (JsonElement e : s.getAsJsonArray("processList")) {
            JsonObject p = e.getAsJsonObject();
            if (state.equals(str(p, "process") + str(p, "processState"))) return true;
        }
        return false;
    }

    private static JsonObject row(AppServer app, JsonObject s) {
        JsonObject r = s.deepCopy();
        JsonObject o = app.byId("offices", str(s, "outletId"));
        r.addProperty("agencyOfficeName", str(o, "name"));
        r.addProperty("name", str(o, "name"));
        r.addProperty("agencyOfficeCode", str(o, "code"));
        r.addProperty("winNumber", str(o, "winNumber"));
        r.addProperty("trainOfficeName", name(app, str(o, "parentId")));
        r.addProperty("officeName", name(app, str(o, "parentId")));
        r.addProperty("balance", money(total(app, str(o, "id"))));
        r.addProperty("branchPayAgent", str(s, "branchBalance"));
        r.addProperty("platformPayBranch", str(s, "platformBalance"));
        r.addProperty("branchPayPlatform", "0.00");
        double owed = 0; // an outlet that has not quit: its fares and late fees paid up or not, as the screens read them
        for (JsonObject f : PaymentApi.fares(app, PaymentApi.list(o), "", "")) owed += PaymentApi.debt(f);
        r.addProperty("lastFarePayStatus", owed > 0.005 ? 0 : 1);
        r.addProperty("lateFeePayStatus", owed > 0.005 ? 0 : 1);
        for (JsonObject x : where(app, "retreats", "outletId", str(o, "id"))) {
            for (String k : new String[]{"stopSellTicketTime", "lastImportFareTime", "lastFarePayStatus", "lateFeePayStatus"}) {
                if (!str(x, k).isEmpty()) r.add(k, x.get(k));
            }
        }
        return r;
    }

    /** A confirm step: state 1 agrees (on to the next step), 0 (the screens' refusal) or 2 refuses with a reason. */
    private static JsonObject confirm(AppServer app, AppServer.Req req, int process, int nextStep) {
        JsonObject s = app.byId("balanceSettlements", req.str("id"));
        if (s == null || !(process + "0").equals(str(s, "state"))) return fail("1", "该申请不在待确认状态");
        String state = "0".equals(req.str("state")) ? "2" : req.str("state"); // the app sends 0 to refuse
        if (!"1".equals(state) && !"2".equals(state)) return fail("1", "请选择审核结果");
        if ("2".equals(state) && req.str("reason").trim().isEmpty()) return fail("1", "请填写拒绝理由");
        step(s, process, Integer.parseInt(state), str(req.user(), "name"), req.str("reason"), "");
        if ("1".equals(state)) {
            int next = nextStep >= 0 ? nextStep : num(s, "platformBalance") > 0 ? 3 : 4;
            step(s, next, 0, "", "", "");
        } else if (process == 2) {
            step(s, "3".equals(str(s, "applyOfficeType")) ? 6 : 7, 0, "", "", ""); // the platform applies or launches again
        }
        return ok("操作成功", null);
    }

    /** An offline payment step with its voucher image: then the other payer, or the outlet's receipt. */
    private static JsonObject pay(AppServer app, AppServer.Req req, int process, String part) {
        JsonObject s = app.byId("balanceSettlements", req.str("id"));
        if (s == null || !(process + "0").equals(str(s, "state"))) return fail("1", "该申请不在待付款状态");
        List<StubServer.Part> files = req.call.files.get(part);
        if (files == null || files.isEmpty()) return fail("1", "请上传付款凭证");
        String voucher = app.storeFile(files.get(0).fileName, files.get(0).data);
        step(s, process, 1, str(req.user(), "name"), "", voucher);
        s.addProperty("paidBy", String.valueOf(process));
        step(s, process == 3 && num(s, "branchBalance") > 0 ? 4 : 5, 0, "", "", "");
        return ok("上传成功", null);
    }

    /** The platform applies (6) or launches (7) again after a group refusal: back to the group. */
    private static JsonObject again(AppServer app, AppServer.Req req, int process) {
        JsonObject s = app.byId("balanceSettlements", req.str("id"));
        if (s == null || !str(s, "state").matches("22|[67]0")) return fail("1", "该申请未被集团拒绝");
        step(s, process, 1, str(req.user(), "name"), "", "");
        step(s, 2, 0, "", "", "");
        return ok("操作成功", null);
    }
}
