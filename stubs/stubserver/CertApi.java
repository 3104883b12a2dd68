/*
 * Registers handlers on the shared AppServer for certification, profile, image and
 * supplementary-info endpoints. Each handler finds the session's user or office through Req (or an
 * office by a body id), writes body fields onto that record, using the PERSONAL and COMPANY key
 * lists and the DictApi helpers, and answers with ok or fail. These writes change AppServer's
 * in-memory tables, so they last until reset reloads the seed files. jurisdiction follows parentId
 * links from a node until it reaches an office of type "6", which it leaves out, and writes the
 * nodes above it top first. idNumber adds a weighted mod-11 check character to a 17-digit body.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.DictApi.copy;
import static stubserver.DictApi.image;
import static stubserver.DictApi.label;
import static stubserver.DictApi.pick;
import static stubserver.DictApi.regionName;

/**
 * Back-end stand-in, endpoint group G02: personal and company real-name certification (kept on
 * the user and office records; a submission sets certificationStatus "1", awaiting the back
 * office), the office profile and its supplementary info, stored images as base64. The OCR
 * engine is not rebuilt: the ID-card and licence "recognition" answers with what the server
 * already knows of the session's user and office.
 */
final class CertApi {

    private CertApi() {
    }

    private static final String[] PERSONAL = {"name", "credentialType", "credentialNumber", "industry", "areaCode",
            "areaDetail", "telephone"};
    private static final String[] COMPANY = {"companyName", "taxId", "areaCode", "areaDetail", "industry",
            "credentialType", "credentialNumber", "mobile", "telephone", "contactName", "contactCredentialType",
            "contactCredentialNumber", "contactMobile", "contactTelephone", "contactAreaCode", "contactAddress",
            "contactZip", "contactEmail"};

    static void register(final AppServer app) {
        app.route("/ac/account/app/certification", req -> {
            JsonObject u = req.user();
            if (u == null) return LoginApi.notLoggedIn();
            if (req.str("name").isEmpty() || req.str("credentialNumber").isEmpty()) return fail("1", "请填写姓名和证件号码");
            copy(req, u, PERSONAL);
            for (String k : new String[]{"credentialFrontSrc", "credentialRearSrc"}) u.addProperty(k, image(app, req.str(k)));
            u.addProperty("areaName", regionName(app, str(u, "areaCode")));
            u.addProperty("certificationStatus", "1");
            return ok("提交成功", null);
        });
        app.route("/ac/account/app/userInfo", req -> {
            JsonObject u = app.byId("users", req.str("id").isEmpty() && req.user() != null ? req.session.userId : req.str("id"));
            JsonArray list = new JsonArray();
            if (u != null) {
                JsonObject o = pick(u, "name", "credentialType", "credentialNumber", "certificationStatus", "industry",
                        "areaCode", "areaDetail", "telephone", "mobile", "credentialFrontSrc", "credentialRearSrc",
                        "cardNo", "bankName", "openBankName", "openBankAreaDetail");
                o.addProperty("companyName", str(app.byId("offices", str(u, "curOfficeId")), "companyName"));
                o.addProperty("industryName", label(app, "industry", str(u, "industry")));
                o.addProperty("areaAddress", regionName(app, str(u, "areaCode")));
                list.add(o);
            }
            return ok(list);
        });
        app.route("/ac/account/app/officeCertification", req -> {
            JsonObject o = req.body.has("officeId") && !req.str("officeId").isEmpty()
                    ? app.byId("offices", req.str("officeId")) : req.office();
            if (o == null) return fail("1", "团队不存在");
            if (req.str("companyName").isEmpty() || req.str("taxId").isEmpty()) return fail("1", "请填写企业名称和纳税人识别号");
            copy(req, o, COMPANY);
            o.addProperty("legalName", req.str("name"));
            for (String k : new String[]{"licenseSrc", "credentialFrontSrc", "credentialRearSrc"}) o.addProperty(k, image(app, req.str(k)));
            o.addProperty("certificationStatus", "1");
            return ok("提交成功", null);
        });
        app.route("/ac/acOfficeInfo/app/getDetail", req -> req.office() == null ? LoginApi.notLoggedIn() : ok(companyDetail(app, req.office())));
        app.route("/ac/acOfficeInfo/app/selectByOfficeId", req -> {
            JsonObject o = pick(req.office(), "taxId", "companyName", "industry");
            if (str(o, "companyName").isEmpty()) o.addProperty("companyName", str(req.office(), "name"));
            o.addProperty("industryName", label(app, "industry", str(o, "industry")));
            return ok(o);
        });
        app.route("/ac/acOffice/app/getOfficeAllInfo", req -> {
            JsonObject office = req.office();
            if (office == null) return LoginApi.notLoggedIn();
            JsonObject info = pick(office, "industry");
            info.addProperty("industryName", label(app, "industry", str(office, "industry")));
            String area = str(office, "areaCode").isEmpty() ? str(office, "areaCode2") : str(office, "areaCode");
            info.addProperty("areaId", area);
            info.addProperty("areaName", regionName(app, area));
            JsonObject data = pick(office, "id", "name", "simpleName");
            data.add("officeInfo", info);
            return ok(data);
        });
        app.route("/app/office/getApplyOfficeInfo", req -> {
            JsonObject o = app.byId("offices", req.str("officeId"));
            return o == null ? fail("1", "团队不存在") : ok(companyDetail(app, o));
        });
        app.route("/ac/account/app/getImgBase64BySrc", req -> {
            byte[] data = app.file(req.str("imageSrc"));
            return data == null ? fail("1", "图片不存在") : ok(Base64.getEncoder().encodeToString(data));
        });
        app.route("/ac/user/app/parseIdCardInfo", req -> {
            JsonObject u = req.user();
            if (u == null) return LoginApi.notLoggedIn();
            if (req.str("base64Image").isEmpty()) return fail("1", "识别失败，请重新拍摄");
            JsonObject card = new JsonObject();
            card.addProperty("name", str(u, "name"));
            card.addProperty("num", str(u, "credentialNumber").isEmpty() ? idNumber(str(u, "id")) : str(u, "credentialNumber"));
            String area = str(u, "areaCode").isEmpty() ? "110100" : str(u, "areaCode");
            card.addProperty("areaCode", area);
            card.addProperty("areaDetail", regionName(app, area));
            card.addProperty("address", regionName(app, area) + str(u, "areaDetail"));
            return ok("识别成功", card);
        });
        app.route("/ac/acOffice/app/parseBusinessLicenseInfo", req -> {
            JsonObject o = req.office();
            if (o == null) return LoginApi.notLoggedIn();
            if (req.str("base64Image").isEmpty()) return fail("1", "识别失败，请重新拍摄");
            JsonObject lic = new JsonObject();
            lic.addProperty("name", str(o, "companyName").isEmpty() ? str(o, "name") : str(o, "companyName"));
            lic.addProperty("regNum", str(o, "taxId").isEmpty() ? String.format("91110000%010d", Long.parseLong(str(o, "id"))) : str(o, "taxId"));
            String area = str(o, "areaCode").isEmpty() ? "110100" : str(o, "areaCode");
            lic.addProperty("areaCode", area);
            lic.addProperty("areaDetail", regionName(app, area)); // the screen shows it as the registered area
            lic.addProperty("areaAddress", str(o, "address")); // and this as the detailed address
            return ok("识别成功", lic);
        });
        app.route("/app/user/supplementInfo", req -> {
            JsonObject o = req.office();
            if (o == null) return LoginApi.notLoggedIn();
            copy(req, o, "agent", "agentType", "operatorName", "operatorIdNum", "operatorMobile", "winNumber", "deposit");
            for (String k : new String[]{"staContIndex", "staContLast", "staDeposit", "staDepInsp", "operatorCardfornt",
                    "operatorCardrear", "fareAuthorization", "bankFlow"}) {
                if (!req.str(k).isEmpty()) o.addProperty(k, image(app, req.str(k)));
            }
            JsonObject city = app.where("regions", "code", req.str("areaId")).isEmpty() ? null : app.where("regions", "code", req.str("areaId")).get(0);
            if (city != null) {
                o.addProperty("areaCode2", str(city, "code"));
                o.addProperty("areaName2", str(city, "name"));
                o.addProperty("areaCode1", str(city, "parentCode"));
                o.addProperty("areaName1", regionName(app, str(city, "parentCode")));
            }
            jurisdiction(app, o, req.str("jurAreaId"));
            return ok("提交成功", null);
        });
    }

    /** Places an office under a jurisdiction node: parentId and jurAreaCode/Name1-3 (the node and the offices above it, top first). */
    static void jurisdiction(AppServer app, JsonObject o, String nodeId) {
        JsonObject node = app.byId("offices", nodeId);
        java.util.List<JsonObject> path = new java.util.ArrayList<>();
        for (; node != null && !"6".equals(str(node, "type")); node = app.byId("offices", str(node, "parentId"))) path.add(0, node);
        if (path.isEmpty()) return;
        for (int i = 0; i < 3; i++) {
            o.addProperty("jurAreaCode" + (i + 1), i < path.size() ? str(path.get(i), "id") : "");
            o.addProperty("jurAreaName" + (i + 1), i < path.size() ? str(path.get(i), "name") : "");
        }
        o.addProperty("parentId", str(path.get(path.size() - 1), "id"));
    }

    /** An office's company certification as RealNameCompanyDetailB/TeamDetailsBean read it (no licenseSrc where none is stored). */
    private static JsonObject companyDetail(AppServer app, JsonObject o) {
        JsonObject d = pick(o, "companyName", "taxId", "industry", "areaDetail", "licenseSrc", "legalName",
                "credentialType", "credentialNumber", "credentialFrontSrc", "credentialRearSrc", "mobile", "telephone",
                "contactName", "contactCredentialType", "contactCredentialNumber", "contactMobile", "contactTelephone",
                "contactZip", "contactEmail", "name", "phone");
        if (str(d, "licenseSrc").isEmpty()) d.remove("licenseSrc");
        d.addProperty("industryName", label(app, "industry", str(o, "industry")));
        d.addProperty("areaId", str(o, "areaCode"));
        d.addProperty("areaName", regionName(app, str(o, "areaCode")));
        return d;
    }

    /** A well-formed 18-digit ID number for a user the "OCR" knows nothing of. */
    static String idNumber(String userId) {
        String n = "11010119900101" + String.format("%03d", Integer.parseInt(userId) % 1000) + "1";
        n = n.substring(0, 17);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (n.charAt(i) - '0') * w[i];
        return n + "10X98765432".charAt(s % 11);
    }
}
