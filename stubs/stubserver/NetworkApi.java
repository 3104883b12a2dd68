package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.DictApi.now;
import static stubserver.DictApi.pick;

/**
 * Back-end stand-in, endpoint group G06: outlet onboarding ("one-key network"). Uploaded images
 * are stored and served under /frd/; a submission is kept per user with oneKeyNetStatus "1"
 * (submitted, awaiting the platform's back office, which the app does not reach). The OCR over
 * the uploaded images is not rebuilt: it answers with what the server knows of the user and office.
 */
final class NetworkApi {

    private NetworkApi() {
    }

    private static final String[] FIELDS = {"targetOfficeId", "operatorCardforntSrc", "operatorCardrearSrc",
            "corpLicenceSrc", "credentialFrontSrc", "credentialRearSrc", "staContIndexSrc", "staContLastSrc",
            "staDepInspSrc", "bankFlowSrc", "staDepositSrc", "fareAuthorizationSrc", "operatorName", "credentialType",
            "operatorIdNum", "areaAddress", "areaDetail", "industry", "operatorPhone", "companyName", "taxId",
            "companyAreaAddress", "companyAreaDetail", "companyIndustry", "companyPhone", "legalName", "credentialNumber",
            "legalMobile", "contactName", "contactMobile", "supplementName", "supplementArea", "jurArea", "winNumber",
            "agent", "agentType", "deposit"};

    static void register(final AppServer app) {
        app.route("/app/office/oneKeyNet/uploadImgs", req -> {
            List<StubServer.Part> parts = req.call.files.get("image");
            if (parts == null || parts.isEmpty()) return fail("1", "请选择图片");
            return ok("上传成功", app.storeFile(parts.get(0).fileName, parts.get(0).data));
        });
        app.route("/app/office/oneKeyNet/nextByImg", req -> {
            JsonObject u = req.user();
            if (u == null) return LoginApi.notLoggedIn();
            for (String k : new String[]{"operatorCardforntSrc", "operatorCardrearSrc", "corpLicenceSrc", "credentialFrontSrc", "credentialRearSrc"}) {
                if (app.file(req.str(k)) == null) return fail("1", "请上传完整的证件照片");
            }
            JsonObject o = req.office(), m = new JsonObject();
            m.addProperty("operatorName", str(u, "name"));
            String idNum = str(u, "credentialNumber").isEmpty() ? CertApi.idNumber(str(u, "id")) : str(u, "credentialNumber");
            m.addProperty("operatorIdNum", idNum);
            m.addProperty("areaAddress", str(u, "areaName"));
            m.addProperty("areaDetail", str(u, "areaDetail"));
            m.addProperty("companyName", str(o, "companyName").isEmpty() ? str(o, "name") : str(o, "companyName"));
            m.addProperty("taxId", str(o, "taxId"));
            m.addProperty("companyAreaAddress", DictApi.regionName(app, str(o, "areaCode")));
            m.addProperty("companyAreaDetail", str(o, "areaDetail"));
            m.addProperty("legalName", str(o, "legalName").isEmpty() ? str(u, "name") : str(o, "legalName"));
            m.addProperty("credentialNumber", str(o, "credentialNumber").isEmpty() ? idNum : str(o, "credentialNumber"));
            return ok("识别成功", m);
        });
        app.route("/app/office/oneKeyNet/submit", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            for (String k : new String[]{"operatorName", "operatorIdNum", "companyName", "winNumber"}) {
                if (req.str(k).isEmpty()) return fail("1", "请填写完整的入网资料");
            }
            JsonObject s = submission(app, req.session.userId);
            if (s != null && "1".equals(str(s, "oneKeyNetStatus"))) return fail("1", "您的入网申请正在审核中");
            s = new JsonObject();
            DictApi.copy(req, s, FIELDS);
            s.addProperty("userId", req.session.userId);
            s.addProperty("officeId", req.session.officeId);
            s.addProperty("oneKeyNetStatus", "1");
            s.addProperty("createDate", now());
            app.insert("oneKeyNets", s);
            return ok("提交成功", null);
        });
        app.route("/app/office/oneKeyNet/historyData", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            JsonObject s = submission(app, req.session.userId);
            return ok(s == null ? null : pick(s, FIELDS));
        });
        app.route("/app/office/oneKeyNet/queryCertificationStatus", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            JsonObject s = submission(app, req.session.userId);
            JsonObject r = fail("0", "操作成功");
            r.addProperty("oneKeyNetStatus", s == null ? "0" : str(s, "oneKeyNetStatus"));
            for (String k : new String[]{"failureCause", "reason"}) r.addProperty(k, str(s, k));
            return r;
        });
    }

    /** The user's latest submission, or null. */
    private static JsonObject submission(AppServer app, String userId) {
        List<JsonObject> list = app.where("oneKeyNets", "userId", userId);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
