package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.DictApi.pick;
import static stubserver.DictApi.pickAll;

/**
 * Back-end stand-in, endpoint group G05: the railway office hierarchy (administration → group →
 * depot → station → outlet, by parentId) and the outlet directory. Lists cover the subtree of the
 * session's office; the ByCompany variants cover the company's bound outlets instead. Outlet
 * debt figures are the office record's own fields (waitRecharge…, "0.00" when unset).
 */
final class RailApi {

    private RailApi() {
    }

    /** summaryList's debtType (0-3) → the outlet field that must be above zero. */
    private static final String[] DEBTS = {"debtWaitRecharge", "debtWaitRechargeLateFee", "waitRechargeServiceFee", "commissionAmount"};
    private static final String[] MONEY = {"debtWaitRecharge", "debtWaitRechargeLateFee", "unpaidAmount", "waitRecharge",
            "waitRechargeServiceFee", "waitRechargeLateFee", "commissionAmount", "todayDeductionsAmount"};

    static void register(final AppServer app) {
        app.route("/app/office/getOfficeTeam", req -> {
            if (req.office() == null) return LoginApi.notLoggedIn();
            String parent = req.str("parentId").isEmpty() ? req.session.officeId : req.str("parentId");
            List<JsonObject> bound = CompanyApi.boundOutlets(app, req.session.officeId), offices = new ArrayList<>();
            JsonObject top = app.byId("offices", parent); // the platform sees the tree from its top
            if (!req.byCompany) offices = "9".equals(str(top, "type")) ? PaymentApi.officesUnder(app, top, req.str("type")) : under(app, parent, req.str("type"));
            else if (!"2".equals(req.str("type"))) offices = bound;
            else for (JsonObject o : bound) if (!offices.contains(app.byId("offices", str(o, "parentId")))) offices.add(app.byId("offices", str(o, "parentId")));
            JsonArray list = new JsonArray();
            String key = req.str("nameOrWinNumber");
            for (JsonObject o : offices) {
                if (!str(o, "name").contains(key) && !str(o, "winNumber").contains(key)) continue;
                JsonObject t = pick(o, "id", "name", "code", "winNumber", "corpName", "corpMobile", "corpIdNum", "master",
                        "phone", "operatorName", "operatorMobile", "operatorIdNum");
                List<JsonObject> outlets = under(app, str(o, "id"), "3");
                if (req.byCompany) outlets.retainAll(bound);
                t.addProperty("childCnt", "3".equals(str(o, "type")) ? "" : String.valueOf(outlets.size()));
                t.addProperty("rePointStatus", "1".equals(str(o, "retreatState")) ? "1" : "0");
                list.add(t);
            }
            return ok(list);
        });
        app.route("/app/office/getStationList", req -> ok(pickAll(under(app, scope(req), "2"), "id", "name")));
        app.route("/app/office/subOfficeListByType", req -> ok(pickAll(under(app, scope(req), req.str("type")), "id", "name")));
        app.route("/app/office/getStationNameList", req -> names("stationNameList", under(app, scope(req), "2")));
        app.route("/app/office/getCwdNameList", req -> names("cwdNameList", under(app, scope(req), "8")));
        app.route("/app/office/getCompanyNameList", req -> names("companyNameList", app.where("offices", "type", "5")));
        app.route("/app/office/getOfficeListByStation", req -> {
            List<JsonObject> stations = new ArrayList<>(); // the superiors an outlet can join, by part of the name
            for (JsonObject s : app.where("offices", "type", "2")) if (str(s, "name").contains(req.str("name"))) stations.add(s);
            return ok(pickAll(stations, "id", "name"));
        });
        app.route("/app/fb/agencyList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String key = req.str("queryString");
            for (JsonObject o : req.str("officeId").isEmpty() ? app.where("offices", "type", "3") : under(app, req.str("officeId"), "3")) {
                if (!(str(o, "name") + str(o, "winNumber") + str(o, "corpName")).contains(key)) continue;
                JsonObject a = pick(o, "id", "code", "name", "address", "master", "phone", "winNumber", "corpName", "corpMobile",
                        "corpIdNum", "state", "operatorName", "operatorMobile", "operatorIdNum");
                JsonObject area = new JsonObject(); // the admin's outlet list reads the city as area.name
                area.addProperty("name", str(o, "areaName1") + str(o, "areaName2").replace(str(o, "areaName1"), ""));
                a.add("area", area);
                rows.add(a);
            }
            return AppServer.page(rows, req.pageNo(), 20);
        });
        app.route("/app/fb/agency/summaryList", req -> {
            if (req.office() == null) return LoginApi.notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            String debt = req.str("debtType"), imported = req.str("importState");
            for (JsonObject o : under(app, scope(req), "3")) {
                JsonObject s = summary(app, o);
                if (!str(o, "winNumber").contains(req.str("winNumber")) || !str(o, "name").contains(req.str("agentOfficeName"))) continue;
                if (debt.matches("[0-3]") && Double.parseDouble(str(s, DEBTS[Integer.parseInt(debt)])) <= 0) continue;
                if (!imported.isEmpty() && !imported.equals(str(o, "importState").isEmpty() ? "0" : str(o, "importState"))) continue;
                rows.add(s);
            }
            return AppServer.page(rows, req.pageNo(), 20);
        });
    }

    /** The office the body names (officeId) or the session's. */
    private static String scope(AppServer.Req req) {
        return req.str("officeId").isEmpty() ? (req.session == null ? "" : req.session.officeId) : req.str("officeId");
    }

    /** Offices of a type (any when "") anywhere below the office. */
    static List<JsonObject> under(AppServer app, String officeId, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : app.where("offices", "parentId", officeId)) {
            if (type.isEmpty() || type.equals(str(o, "type"))) list.add(o);
            if (!"3".equals(str(o, "type"))) list.addAll(under(app, str(o, "id"), type));
        }
        return list;
    }

    private static JsonObject names(String key, List<JsonObject> offices) {
        JsonArray names = new JsonArray();
        for (JsonObject o : offices) names.add(str(o, "name"));
        JsonObject data = new JsonObject();
        data.add(key, names);
        return ok(data);
    }

    /** An outlet's overview row (NSummaryBean). */
    private static JsonObject summary(AppServer app, JsonObject o) {
        JsonObject s = pick(o, "winNumber", "certificationStatus", "photoSrc", "creditScore", "balance", "taxId", "phone",
                "supplementArea", "agent", "agentType", "deposit", "legalName", "credentialNumber", "contactName",
                "contactMobile", "addDate", "retreatDate", "isTriggerWarning", "triggerReason", "endDebtDays",
                "continuityDebtDays", "historyFreezeCount", "historyWarningCount", "bankCode", "cardNo");
        for (String k : MONEY) s.addProperty(k, str(o, k).isEmpty() ? "0.00" : str(o, k));
        s.addProperty("agentOfficeCode", str(o, "code"));
        s.addProperty("agentOfficeName", str(o, "name"));
        s.addProperty("officeName", str(o, "name"));
        s.addProperty("agentOfficeState", str(o, "state"));
        s.addProperty("officeAddress", str(o, "address"));
        s.addProperty("regAddress", str(o, "areaName1") + str(o, "areaName2"));
        s.addProperty("jurArea", str(o, "jurAreaName1") + str(o, "jurAreaName2") + str(o, "jurAreaName3"));
        s.addProperty("legalMobile", str(o, "corpMobile"));
        s.addProperty("dutyName", str(o, "operatorName"));
        s.addProperty("dutyIdNumber", str(o, "operatorIdNum"));
        s.addProperty("dutyMobile", str(o, "operatorMobile"));
        s.addProperty("depositState", str(o, "deposit").isEmpty() ? "0" : "1");
        JsonObject station = app.byId("offices", str(o, "parentId"));
        s.addProperty("trainOfficeName", str(station, "name"));
        StringBuilder parents = new StringBuilder();
        for (JsonObject p = station; p != null; p = app.byId("offices", str(p, "parentId"))) parents.insert(0, "/" + str(p, "name"));
        s.addProperty("parentNames", parents.length() > 0 ? parents.substring(1) : "");
        JsonObject company = CompanyApi.companyOf(app, str(o, "id"));
        s.addProperty("companyName", str(company, "name"));
        s.addProperty("dockWinNumber", str(company, "code"));
        return s;
    }

    static JsonObject outlet(AppServer app, String id) {
        JsonObject o = app.byId("offices", id);
        return o != null && "3".equals(str(o, "type")) ? o : null;
    }

    static JsonObject failNoOutlet() {
        return fail("1", "代售点不存在");
    }
}
