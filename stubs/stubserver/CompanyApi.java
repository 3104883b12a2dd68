/*
 * Registers HTTP-style routes on the AppServer, each a lambda that reads request fields, looks
 * rows up in the server's named in-memory tables and changes the returned JsonObjects in place.
 * The caller's office comes from the session's officeId, or an empty string without a session.
 * Membership, fee-configuration and settlement routes share the agencyMCs and feeConfigLinks rows,
 * so binding and unbinding decide which outlets the fee and report routes see. The bill list route
 * first creates any missing bill of the month for every type-5 office from its sales rows. Sums
 * are added as doubles and each is re-rounded half-up to two places after every addition.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.DictApi.copy;
import static stubserver.DictApi.now;
import static stubserver.DictApi.pick;
import static stubserver.OrgApi.ids;

/**
 * Back-end stand-in, endpoint group G07: the company side. Outlet membership (agencyMC links:
 * status "0" waiting for the other side, "1" agreed, "2" refused; initiator "company" or
 * "agency"; unbinding drops the link), fee configurations and their outlet links (status 0
 * pending review, 1 in effect), the monthly commission report and bills computed from the
 * companyTicketSales rows (tickets × the outlet's configuration: type 0 yuan per ticket, type 1
 * percent of ticketAmount), bill confirmation (0 → 3 待付款) and payment (3 → 1 已完成), and the
 * company's bank accounts.
 */
final class CompanyApi {

    private CompanyApi() {
    }

    static void register(final AppServer app) {
        membership(app);
        feeConfig(app);
        settlement(app);
        app.route("/app/fb/company/publicAccount/list", req -> ok(DictApi.pickAll(app.where("publicAccounts", "companyId", office(req)),
                "cardNo", "custName", "openBankName", "jointBankNo", "bankCode")));
        app.route("/app/fb/company/publicAccount/add", req -> {
            if (!req.str("cardNo").matches("\\d{8,30}")) return fail("1", "请输入正确的账号");
            if (req.str("custName").isEmpty() || req.str("bankCode").isEmpty()) return fail("1", "请填写完整的账户信息");
            for (JsonObject a : app.where("publicAccounts", "cardNo", req.str("cardNo"))) {
                if (str(a, "companyId").equals(office(req))) return fail("1", "该账号已添加");
            }
            JsonObject a = new JsonObject();
            a.addProperty("companyId", office(req));
            copy(req, a, "bankCode", "custName", "cardNo", "openBankName", "jointBankNo");
            app.insert("publicAccounts", a);
            return ok("添加成功", new JsonArray());
        });
        app.route("/app/fb/company/publicAccount/del", req -> {
            for (JsonObject a : app.where("publicAccounts", "cardNo", req.str("cardNo"))) {
                if (str(a, "companyId").equals(office(req))) {
                    app.table("publicAccounts").remove(a);
                    return ok("删除成功", new JsonArray());
                }
            }
            return fail("1", "账号不存在");
        });
        app.route("/app/fb/company/tradeFlow/list", req -> {
            List<String> outlets = new ArrayList<>();
            for (JsonObject o : boundOutlets(app, office(req))) outlets.add(str(o, "id"));
            List<JsonObject> rows = new ArrayList<>();
            double in = 0, out = 0;
            for (JsonObject f : PaymentApi.rows(app, "tradeFlows")) {
                String date = str(f, "tradeDate");
                if (!outlets.contains(str(f, "outletId")) || (str(f, "id") + str(f, "tradeName")).indexOf(req.str("nameOrFlowId")) < 0) continue;
                if (!req.str("beginDate").isEmpty() && date.compareTo(req.str("beginDate")) < 0) continue;
                if (!req.str("endDate").isEmpty() && date.substring(0, Math.min(10, date.length())).compareTo(req.str("endDate")) > 0) continue;
                JsonObject r = pick(f, "tradeName", "tradeDate", "curBalance", "tradeStatus", "tradeFee");
                r.addProperty("flowId", str(f, "id"));
                r.addProperty("officeName", str(app.byId("offices", str(f, "outletId")), "name"));
                r.addProperty("tradeChannel", str(f, "tradeChannelName"));
                r.addProperty("bookkeepingType", num(f, "tradeFee") < 0 ? "0" : "1");
                rows.add(r);
                if (num(f, "tradeFee") >= 0) in += num(f, "tradeFee");
                else out -= num(f, "tradeFee");
            }
            // the screen reads data as {total, list} with the next page number beside it
            JsonObject page = AppServer.page(rows, req.pageNo(), 20);
            JsonObject data = new JsonObject();
            data.add("list", page.remove("data"));
            data.add("total", PaymentApi.obj("count", rows.size(), "addAmountTotal", money(in), "cutAmountTotal", money(out)));
            page.add("data", data);
            return page;
        });
    }

    private static String office(AppServer.Req req) {
        return req.session == null ? "" : req.session.officeId;
    }

    // ---- outlet membership ----

    private static void membership(final AppServer app) {
        app.route("/app/fb/agency/companyMC/findCompanyList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : app.where("offices", "type", "5")) if (str(c, "name").contains(req.str("name"))) list.add(pick(c, "id", "name"));
            return ok(list);
        });
        app.route("/app/fb/agency/companyMC/apply", req -> {
            if (app.byId("offices", req.str("id")) == null) return fail("1", "公司不存在");
            if (companyOf(app, office(req)) != null) return fail("1", "已绑定所属公司");
            return link(app, req.str("id"), office(req), "agency");
        });
        app.route("/app/fb/agency/companyMC/list", req -> {
            JsonArray arr = new JsonArray();
            String status = "0";
            for (JsonObject l : app.where("agencyMCs", "agencyId", office(req))) {
                if ("1".equals(str(l, "status"))) status = "1";
                else if ("0".equals(str(l, "status")) && "agency".equals(str(l, "initiator")) && !"1".equals(status)) status = "2";
            }
            for (JsonObject l : app.where("agencyMCs", "agencyId", office(req))) {
                if (!"1".equals(status) && !("2".equals(status) ? "agency" : "company").equals(str(l, "initiator"))) continue;
                if (!"1".equals(status) && !"0".equals(str(l, "status"))) continue;
                if ("1".equals(status) && !"1".equals(str(l, "status"))) continue;
                JsonObject o = pick(l, "id", "status");
                if ("2".equals(status)) o.addProperty("status", "2"); // the outlet's own application: not its to confirm
                o.addProperty("companyName", str(app.byId("offices", str(l, "companyId")), "name"));
                arr.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", status);
            data.add("arr", arr);
            return ok(data);
        });
        app.route("/app/fb/agency/companyMC/confirm", req -> {
            JsonObject l = app.byId("agencyMCs", req.str("id"));
            if (l == null || !str(l, "agencyId").equals(office(req)) || !"0".equals(str(l, "status")) || !"company".equals(str(l, "initiator"))) return fail("1", "申请不存在");
            if (companyOf(app, office(req)) != null) return fail("1", "已绑定所属公司");
            l.addProperty("status", "1");
            l.addProperty("updateDate", now());
            return ok("绑定成功", null);
        });
        app.route("/app/fb/company/agencyMC/findAgencyList", req -> {
            List<JsonObject> list = new ArrayList<>();
            String key = req.str("nameOrWinNumber");
            for (JsonObject o : app.where("offices", "type", "3")) {
                if (key.isEmpty() || !(str(o, "name").contains(key) || str(o, "winNumber").contains(key))) continue;
                JsonObject r = pick(o, "id", "name", "winNumber");
                JsonObject l = linkOf(app, office(req), str(o, "id"));
                r.addProperty("status", l == null ? "0" : "1".equals(str(l, "status")) ? "1" : "0".equals(str(l, "status")) ? "2" : "0");
                list.add(r);
            }
            return ok(list);
        });
        app.route("/app/fb/company/agencyMC/apply", req -> {
            if (RailApi.outlet(app, req.str("id")) == null) return RailApi.failNoOutlet();
            if (companyOf(app, req.str("id")) != null) return fail("1", "该代售点已有所属公司");
            return link(app, office(req), req.str("id"), "company");
        });
        app.route("/app/fb/company/agencyMC/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : app.where("agencyMCs", "companyId", office(req))) {
                if (!str(l, "status").equals(req.str("status"))) continue;
                if ("0".equals(str(l, "status")) && !"agency".equals(str(l, "initiator"))) continue;
                JsonObject o = app.byId("offices", str(l, "agencyId"));
                JsonObject r = pick(l, "id", "agencyId", "status", "reason", "updateDate");
                r.addProperty("agencyName", str(o, "name"));
                r.addProperty("winNumber", str(o, "winNumber"));
                list.add(r);
            }
            return ok(list);
        });
        app.route("/app/fb/company/agencyMC/examine", req -> {
            JsonObject l = app.byId("agencyMCs", req.str("id"));
            if (l == null || !str(l, "companyId").equals(office(req)) || !"0".equals(str(l, "status"))) return fail("1", "申请已处理");
            boolean agree = "1".equals(req.str("status"));
            if (agree && companyOf(app, str(l, "agencyId")) != null) return fail("1", "该代售点已有所属公司");
            if (!agree && req.str("reason").isEmpty()) return fail("1", "请填写拒绝理由");
            l.addProperty("status", agree ? "1" : "2");
            l.addProperty("reason", req.str("reason"));
            l.addProperty("updateDate", now());
            return ok(agree ? "审核成功" : "已拒绝", null);
        });
        app.route("/app/fb/company/agencyMC/unApply", req -> {
            JsonObject l = app.byId("agencyMCs", req.str("id"));
            if (l == null || !str(l, "companyId").equals(office(req)) || !"1".equals(str(l, "status"))) return fail("1", "该代售点未绑定");
            app.table("agencyMCs").remove(l);
            for (JsonObject k : new ArrayList<>(app.where("feeConfigLinks", "agencyId", str(l, "agencyId")))) {
                if (str(app.byId("feeConfigs", str(k, "configId")), "companyId").equals(office(req))) app.table("feeConfigLinks").remove(k);
            }
            return ok("解绑成功", null);
        });
        app.route("/app/fb/company/agencyMC/agencyById", req -> {
            JsonObject o = RailApi.outlet(app, req.str("id"));
            if (o == null) return RailApi.failNoOutlet();
            JsonObject d = pick(o, "name", "taxId", "winNumber", "deposit", "phone", "master", "corpName", "corpIdNum",
                    "corpMobile", "operatorName", "operatorIdNum", "operatorMobile");
            d.addProperty("corpCardforntSrc", str(o, "credentialFrontSrc"));
            d.addProperty("corpCardrearSrc", str(o, "credentialRearSrc"));
            d.addProperty("operatorCardforntSrc", str(o, "operatorCardfornt"));
            d.addProperty("operatorCardrearSrc", str(o, "operatorCardrear"));
            return ok(d);
        });
    }

    private static JsonObject link(AppServer app, String companyId, String agencyId, String initiator) {
        JsonObject l = linkOf(app, companyId, agencyId);
        if (l != null && "0".equals(str(l, "status"))) return fail("1", "已申请，请等待对方确认");
        if (l != null) app.table("agencyMCs").remove(l);
        l = new JsonObject();
        l.addProperty("companyId", companyId);
        l.addProperty("agencyId", agencyId);
        l.addProperty("initiator", initiator);
        l.addProperty("status", "0");
        l.addProperty("updateDate", now());
        app.insert("agencyMCs", l);
        return ok("申请成功", null);
    }

    private static JsonObject linkOf(AppServer app, String companyId, String agencyId) {
        for (JsonObject l : app.where("agencyMCs", "agencyId", agencyId)) if (str(l, "companyId").equals(companyId)) return l;
        return null;
    }

    /** The company an outlet is bound to, or null. */
    static JsonObject companyOf(AppServer app, String agencyId) {
        for (JsonObject l : app.where("agencyMCs", "agencyId", agencyId)) {
            if ("1".equals(str(l, "status"))) return app.byId("offices", str(l, "companyId"));
        }
        return null;
    }

    /** The outlets bound to a company. */
    static List<JsonObject> boundOutlets(AppServer app, String companyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : app.where("agencyMCs", "companyId", companyId)) {
            if ("1".equals(str(l, "status")) && app.byId("offices", str(l, "agencyId")) != null) list.add(app.byId("offices", str(l, "agencyId")));
        }
        return list;
    }

    // ---- fee configurations ----

    private static void feeConfig(final AppServer app) {
        app.route("/app/fb/companyAgencyFeeConfig/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : app.where("feeConfigs", "companyId", office(req))) {
                if (str(c, "type").equals(req.str("type"))) list.add(config(c));
            }
            return ok(list);
        });
        app.route("/app/fb/companyAgencyFeeConfig/add", req -> {
            BigDecimal total, company, agency;
            try {
                total = new BigDecimal(req.str("totalVal"));
                company = new BigDecimal(req.str("companyVal"));
                agency = new BigDecimal(req.str("agencyVal"));
            } catch (NumberFormatException e) {
                return fail("1", "请输入正确的金额");
            }
            if (company.add(agency).compareTo(total) > 0) return fail("1", "公司与代售点承担之和不能大于总额");
            JsonObject c = new JsonObject();
            c.addProperty("companyId", office(req));
            c.addProperty("type", req.str("type"));
            c.addProperty("totalVal", total.toPlainString());
            c.addProperty("companyVal", company.toPlainString());
            c.addProperty("agencyVal", agency.toPlainString());
            c.addProperty("defaultConfig", "0");
            app.insert("feeConfigs", c);
            if ("1".equals(req.str("defaultConfig")) || sameType(app, c).size() == 1) setDefault(app, c);
            return ok("添加成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/setAsDefault", req -> {
            JsonObject c = ownConfig(app, req, req.str("id"));
            if (c == null) return fail("1", "配置不存在");
            setDefault(app, c);
            return ok("设置成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/del", req -> {
            JsonObject c = ownConfig(app, req, req.str("id"));
            if (c == null) return fail("1", "配置不存在");
            if ("1".equals(str(c, "defaultConfig"))) return fail("1", "默认配置不能删除");
            if (!app.where("feeConfigLinks", "configId", str(c, "id")).isEmpty()) return fail("1", "请先移出该配置下的代售点");
            app.table("feeConfigs").remove(c);
            return ok("删除成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/addAgencyList", req -> {
            List<JsonObject> list = new ArrayList<>();
            String key = req.str("nameOrWinNumber");
            for (JsonObject o : boundOutlets(app, office(req))) {
                if (configOf(app, office(req), req.str("type"), str(o, "id")) != null) continue;
                if (!str(o, "name").contains(key) && !str(o, "winNumber").contains(key)) continue;
                JsonObject r = pick(o, "id", "name", "winNumber");
                r.addProperty("parentName", str(app.byId("offices", str(o, "parentId")), "name"));
                list.add(r);
            }
            return ok(list);
        });
        app.route("/app/fb/companyAgencyFeeConfig/addAgency", req -> {
            JsonObject c = ownConfig(app, req, req.str("id"));
            if (c == null) return fail("1", "配置不存在");
            for (String agencyId : ids(req.str("agencyId"))) {
                if (configOf(app, office(req), str(c, "type"), agencyId) != null || companyOf(app, agencyId) == null) continue;
                JsonObject k = new JsonObject();
                k.addProperty("configId", str(c, "id"));
                k.addProperty("agencyId", agencyId);
                k.addProperty("status", 0);
                k.addProperty("updateDate", now());
                app.insert("feeConfigLinks", k);
            }
            return ok("添加成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/examineAgency", req -> {
            JsonObject k = configLink(app, req.str("configId"), req.str("agencyId"));
            if (k == null || ownConfig(app, req, req.str("configId")) == null) return fail("1", "记录不存在");
            if ("1".equals(req.str("status"))) {
                k.addProperty("status", 1);
                k.addProperty("updateDate", now());
            } else {
                app.table("feeConfigLinks").remove(k);
            }
            return ok("审核成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/moveAgency", req -> {
            JsonObject k = configLink(app, req.str("sourceId"), req.str("agencyId"));
            JsonObject target = ownConfig(app, req, req.str("targetId"));
            if (k == null || target == null) return fail("1", "记录不存在");
            if (!str(target, "type").equals(str(app.byId("feeConfigs", req.str("sourceId")), "type"))) return fail("1", "只能移动到同类配置");
            k.addProperty("configId", str(target, "id"));
            k.addProperty("updateDate", now());
            return ok("移动成功", null);
        });
        app.route("/app/fb/companyAgencyFeeConfig/linkList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : app.where("feeConfigLinks", "configId", req.str("id"))) {
                JsonObject o = app.byId("offices", str(k, "agencyId"));
                if (o == null || !str(o, "name").contains(req.str("agencyName"))) continue;
                JsonObject r = pick(k, "agencyId", "updateDate", "status");
                r.addProperty("agencyName", str(o, "name"));
                r.addProperty("winNumber", str(o, "winNumber"));
                r.addProperty("parentName", str(app.byId("offices", str(o, "parentId")), "name"));
                rows.add(r);
            }
            return AppServer.page(rows, req.pageNo(), 20);
        });
    }

    private static JsonObject config(JsonObject c) {
        JsonObject r = pick(c, "id", "type", "totalVal", "companyVal", "agencyVal");
        r.addProperty("defaultConfig", Integer.parseInt(str(c, "defaultConfig")));
        return r;
    }

    private static JsonObject ownConfig(AppServer app, AppServer.Req req, String id) {
        JsonObject c = app.byId("feeConfigs", id);
        return c != null && str(c, "companyId").equals(office(req)) ? c : null;
    }

    private static List<JsonObject> sameType(AppServer app, JsonObject c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : app.where("feeConfigs", "companyId", str(c, "companyId"))) if (str(o, "type").equals(str(c, "type"))) list.add(o);
        return list;
    }

    private static void setDefault(AppServer app, JsonObject c) {
        for (JsonObject o : sameType(app, c)) o.addProperty("defaultConfig", o == c ? "1" : "0");
    }

    private static JsonObject configLink(AppServer app, String configId, String agencyId) {
        for (JsonObject k : app.where("feeConfigLinks", "configId", configId)) if (str(k, "agencyId").equals(agencyId)) return k;
        return null;
    }

    /** The company's configuration of a type that applies to an outlet: its linked one, else the default (null if neither). */
    private static JsonObject configOf(AppServer app, String companyId, String type, String agencyId) {
        for (JsonObject k : app.where("feeConfigLinks", "agencyId", agencyId)) {
            JsonObject c = app.byId("feeConfigs", str(k, "configId"));
            if (c != null && str(c, "companyId").equals(companyId) && (type == null || str(c, "type").equals(type))) return c;
        }
        return null;
    }

    // ---- commission report and bills ----

    private static final String[] SUMS = {"ticketCount", "ticketCountReturn", "ticketCountTotal", "receivableCommissionFee",
            "paidCommissionFee", "currentDebtCommissionFee", "startDebtCommissionFee", "endDebtCommissionFee",
            "todayDebtCommissionFee", "settleCommissionFee", "companyBearServiceFee", "platformShouldSettleAmount",
            "platformActualdSettleAmount", "platformEndDebtSettleAmount", "endDebtSettleCommissionFee"};

    private static void settlement(final AppServer app) {
        app.route("/app/fb/companyFeeSettle/report", req -> {
            String month = req.str("queryMonth");
            Map<String, JsonObject> rows = new TreeMap<>();
            for (JsonObject s : app.where("companyTicketSales", "companyId", office(req))) {
                if (!str(s, "date").startsWith(month)) continue;
                JsonObject o = app.byId("offices", str(s, "agencyId"));
                JsonObject r = rows.get(str(s, "agencyId"));
                if (r == null) {
                    rows.put(str(s, "agencyId"), r = zero());
                    r.addProperty("id", str(o, "id"));
                    r.addProperty("name", str(o, "name"));
                    r.addProperty("trainName", str(app.byId("offices", str(o, "parentId")), "name"));
                    r.addProperty("settleMonth", month);
                    JsonObject c = feeConfig(app, office(req), str(o, "id"));
                    r.addProperty("singleCommissionFee", c == null ? "0" : str(c, "totalVal"));
                    r.addProperty("startDebtCommissionFee", money(startDebt(app, office(req), str(o, "id"), month)));
                }
                add(r, fees(app, s));
            }
            JsonObject total = zero();
            for (JsonObject r : rows.values()) {
                finish(app, office(req), month, r);
                add(total, r);
            }
            total.addProperty("name", "合计");
            total.addProperty("settleMonth", month);
            JsonObject data = new JsonObject();
            data.add("total", total);
            data.add("list", AppServer.json(new ArrayList<>(rows.values())));
            return ok(data);
        });
        app.route("/app/fb/companyFeeSettle/reportdetails", req -> {
            String month = req.str("queryMonth");
            Map<String, JsonObject> days = new TreeMap<>();
            for (JsonObject s : app.where("companyTicketSales", "companyId", office(req))) {
                if (!str(s, "date").startsWith(month)) continue;
                JsonObject r = days.get(str(s, "date") + "/" + str(s, "agencyId"));
                if (r == null) {
                    days.put(str(s, "date") + "/" + str(s, "agencyId"), r = zero());
                    r.addProperty("ticketDate", str(s, "date"));
                    r.addProperty("name", str(app.byId("offices", str(s, "agencyId")), "name"));
                    r.addProperty("settleMonth", month);
                }
                add(r, fees(app, s));
            }
            // one row a day and outlet, then the month's total, which the screen takes off the end
            JsonObject total = zero();
            for (JsonObject r : days.values()) {
                r.addProperty("todayDebtCommissionFee", money(num(r, "currentDebtCommissionFee")));
                add(total, r);
            }
            total.addProperty("ticketDate", "合计");
            total.addProperty("settleMonth", month);
            List<JsonObject> rows = new ArrayList<>(days.values());
            rows.add(total);
            return ok(rows);
        });
        app.route("/app/fb/companyFeeSettle/bill/list", req -> {
            String month = req.str("queryMonth");
            if (month.length() > 7) month = month.substring(0, 7); // the picker sends yyyy-MM-01
            for (JsonObject c : app.where("offices", "type", "5")) bill(app, str(c, "id"), month);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : app.where("companyBills", "billMonth", month)) {
                if (req.str("status").isEmpty() || str(b, "status").equals(req.str("status"))) list.add(b);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("list", AppServer.json(list));
            return ok(data);
        });
        app.route("/app/fb/companyFeeSettle/bill/confirm", req -> bills(app, req, "0", "3", "confirmUserName", "确认成功"));
        app.route("/app/fb/companyFeeSettle/bill/payment", req -> bills(app, req, "3", "1", "payUserName", "付款成功"));
        app.route("/app/importData/affirm", req -> {
            if (req.str("queryDate").isEmpty()) return fail("1", "请选择日期");
            JsonObject a = new JsonObject();
            a.addProperty("queryDate", req.str("queryDate"));
            a.addProperty("state", req.str("state"));
            a.addProperty("userId", req.session == null ? "" : req.session.userId);
            a.addProperty("createDate", now());
            app.insert("importAffirms", a);
            return ok("确认成功", null);
        });
    }

    /** Moves the bills ids from one status to the next, noting who did it. */
    private static JsonObject bills(AppServer app, AppServer.Req req, String from, String to, String who, String msg) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids(req.str("ids"))) {
            JsonObject b = app.byId("companyBills", id);
            if (b == null || !from.equals(str(b, "status"))) return fail("1", "账单状态已变化，请刷新");
            list.add(b);
        }
        if (list.isEmpty()) return fail("1", "请选择账单");
        for (JsonObject b : list) {
            b.addProperty("status", to);
            b.addProperty(who, str(req.user(), "name"));
            b.addProperty("updateDate", now());
            if ("1".equals(to)) b.addProperty("platformUnpaidAmount", "0.00");
        }
        return ok(msg, null);
    }

    /** The company's bill of a month, made from its sales when missing (null without sales). */
    private static JsonObject bill(AppServer app, String companyId, String month) {
        for (JsonObject b : app.where("companyBills", "companyId", companyId)) if (str(b, "billMonth").equals(month)) return b;
        JsonObject sum = zero();
        boolean any = false;
        for (JsonObject s : app.where("companyTicketSales", "companyId", companyId)) {
            if (str(s, "date").startsWith(month)) {
                add(sum, fees(app, s));
                any = true;
            }
        }
        if (!any || month.isEmpty()) return null;
        JsonObject company = app.byId("offices", companyId);
        List<JsonObject> accounts = app.where("publicAccounts", "companyId", companyId);
        JsonObject acct = accounts.isEmpty() ? null : accounts.get(0);
        JsonObject b = pick(acct, "custName", "openBankName", "cardNo");
        b.addProperty("companyId", companyId);
        b.addProperty("billMonth", month);
        b.addProperty("companyName", str(company, "name"));
        List<JsonObject> admins = app.where("officeUsers", "officeId", companyId);
        b.addProperty("loginName", admins.isEmpty() ? "" : str(app.byId("users", str(admins.get(0), "userId")), "loginName"));
        b.addProperty("payType", str(acct, "bankCode"));
        b.addProperty("platformShouldPayAmount", str(sum, "settleCommissionFee"));
        b.addProperty("platformUnpaidAmount", str(sum, "settleCommissionFee"));
        b.addProperty("agencyPaidCommissionFee", str(sum, "paidCommissionFee"));
        b.addProperty("companyShouldPayServiceFee", str(sum, "companyBearServiceFee"));
        b.addProperty("status", "0");
        b.addProperty("updateDate", now());
        return app.insert("companyBills", b);
    }

    /** The fee configuration of type 0 or 1 that applies to an outlet (linked in effect, else the default). */
    private static JsonObject feeConfig(AppServer app, String companyId, String agencyId) {
        JsonObject linked = null;
        for (JsonObject k : app.where("feeConfigLinks", "agencyId", agencyId)) {
            JsonObject c = app.byId("feeConfigs", str(k, "configId"));
            if (c != null && str(c, "companyId").equals(companyId) && "1".equals(str(k, "status"))) linked = c;
        }
        if (linked != null) return linked;
        for (JsonObject c : app.where("feeConfigs", "companyId", companyId)) if ("1".equals(str(c, "defaultConfig"))) return c;
        return null;
    }

    /** One sales row's figures. */
    private static JsonObject fees(AppServer app, JsonObject s) {
        JsonObject c = feeConfig(app, str(s, "companyId"), str(s, "agencyId"));
        BigDecimal tickets = BigDecimal.valueOf(num(s, "ticketCount") - num(s, "ticketCountReturn"));
        boolean percent = c != null && "1".equals(str(c, "type"));
        BigDecimal base = percent ? BigDecimal.valueOf(num(s, "ticketAmount")).movePointLeft(2) : tickets;
        BigDecimal total = base.multiply(val(c, "totalVal")), company = base.multiply(val(c, "companyVal"));
        BigDecimal paid = BigDecimal.valueOf(num(s, "paidCommissionFee"));
        JsonObject r = zero();
        r.addProperty("ticketCount", str(s, "ticketCount"));
        r.addProperty("ticketCountReturn", str(s, "ticketCountReturn"));
        r.addProperty("ticketCountTotal", tickets.toPlainString());
        r.addProperty("receivableCommissionFee", money(total));
        r.addProperty("paidCommissionFee", money(paid));
        r.addProperty("currentDebtCommissionFee", money(total.subtract(paid)));
        r.addProperty("settleCommissionFee", money(company));
        r.addProperty("companyBearServiceFee", money(total.subtract(company).subtract(base.multiply(val(c, "agencyVal"))).max(BigDecimal.ZERO)));
        r.addProperty("platformShouldSettleAmount", money(company));
        return r;
    }

    /** The report row's debts and settlement once its sums are in. */
    private static void finish(AppServer app, String companyId, String month, JsonObject r) {
        double end = num(r, "startDebtCommissionFee") + num(r, "currentDebtCommissionFee");
        r.addProperty("endDebtCommissionFee", money(end));
        JsonObject b = null;
        for (JsonObject x : app.where("companyBills", "companyId", companyId)) if (str(x, "billMonth").equals(month)) b = x;
        double actual = b != null && "1".equals(str(b, "status")) ? num(r, "platformShouldSettleAmount") : 0;
        r.addProperty("platformActualdSettleAmount", money(actual));
        r.addProperty("platformEndDebtSettleAmount", money(num(r, "platformShouldSettleAmount") - actual));
        r.addProperty("endDebtSettleCommissionFee", money(num(r, "platformShouldSettleAmount") - actual));
    }

    /** What an outlet still owed the company before the month. */
    private static double startDebt(AppServer app, String companyId, String agencyId, String month) {
        double debt = 0;
        for (JsonObject s : app.where("companyTicketSales", "agencyId", agencyId)) {
            if (str(s, "companyId").equals(companyId) && str(s, "date").compareTo(month) < 0) debt += num(fees(app, s), "currentDebtCommissionFee");
        }
        return debt;
    }

    private static JsonObject zero() {
        JsonObject r = new JsonObject();
        for (String k : SUMS) r.addProperty(k, k.startsWith("ticket") ? "0" : "0.00");
        return r;
    }

    private static void add(JsonObject into, JsonObject r) {
        for (String k : SUMS) {
            double v = num(into, k) + num(r, k);
            into.addProperty(k, k.startsWith("ticket") ? String.valueOf((long) v) : money(v));
        }
    }

    private static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal val(JsonObject c, String k) {
        return c == null ? BigDecimal.ZERO : BigDecimal.valueOf(num(c, k));
    }

    private static String money(double v) {
        return money(BigDecimal.valueOf(v));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
