/*
 * Login looks a user up by login name or mobile, and loginReply opens the session through
 * app.login and writes a loginLog row that activity later counts. Most later routes answer with
 * notLoggedIn when the request has no session user. Registration and password reset go in order:
 * slideValidateMobile or getVerifyCode stores a code through sendCode; validateVerifyCode marks
 * the newest code of that mobile and type as verified; then ocRegister (type 1) or modifyPassword
 * (type 2) accepts only a verified code and removes it from verifyCodes. slideValidateMobile first
 * requires its sign to equal md5 of mobile, type and intValue times 10000.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;

/**
 * Back-end stand-in, endpoint group G01 and the look-ups right after login: password and WeChat
 * login (its reply announces the newest app version, table appVersions), the user's offices,
 * switching office, the office profile, protocols to agree to, the outlet's balance and credit,
 * roles, a member's details, registration and password reset (SMS codes go to
 * {@link StubServer#lastSms}).
 */
final class LoginApi {

    private LoginApi() {
    }

    static void register(final AppServer app) {
        app.route("/app/user/userLogin", req -> {
            String acct = req.str("acctNum");
            for (JsonObject u : app.rows("users")) {
                if (acct.equals(str(u, "loginName")) || acct.equals(str(u, "mobile"))) {
                    if (!str(u, "password").equals(req.str("password"))) break;
                    return loginReply(app, req, u);
                }
            }
            return fail("1", "账号或密码错误");
        });
        app.route("/app/user/otherLogin", req -> {
            List<JsonObject> users = app.where("users", "openId", req.str("openId"));
            if (req.str("openId").isEmpty() || users.isEmpty()) return fail("1", "该账号未绑定，请先注册");
            return loginReply(app, req, users.get(0));
        });
        app.route("/ac/acOffice/app/getUserOfficeList", req -> {
            if (req.user() == null) return notLoggedIn();
            JsonArray list = new JsonArray();
            for (JsonObject m : app.where("officeUsers", "userId", req.session.userId)) {
                list.add(acOffice(app.byId("offices", str(m, "officeId"))));
            }
            JsonObject data = new JsonObject();
            data.addProperty("curOfficeId", req.session.officeId);
            data.add("officeList", list);
            return ok(data);
        });
        app.route("/ac/acOffice/app/changeOffice", req -> {
            if (req.user() == null) return notLoggedIn();
            String officeId = req.str("officeId");
            JsonObject member = membership(app, req.session.userId, officeId);
            if (member == null) return fail("1", "您不是该团队成员");
            req.session.officeId = officeId;
            req.user().addProperty("curOfficeId", officeId); // the next login starts in this office
            JsonObject data = new JsonObject();
            data.add("acOffice", acOffice(app.byId("offices", officeId)));
            data.add("permissiones", permissions(app, member));
            return ok("切换成功", data);
        });
        app.route("/app/user/getOfficeInfo", req -> {
            if (req.user() == null) return notLoggedIn();
            JsonObject office = req.office().deepCopy();
            office.addProperty("auditState", intOr(str(office, "auditState")));
            office.addProperty("approvedCount", app.where("offices", "parentId", req.session.officeId).size());
            return ok(office);
        });
        app.route("/app/user/getUnAgreeProtocol", req -> {
            if (req.user() == null) return notLoggedIn();
            JsonObject data = new JsonObject();
            data.add("arrUser", unagreed(app, "user", "userId", req.session.userId));
            boolean outlet = "3".equals(str(req.office(), "type"));
            data.add("arrOffice", outlet ? unagreed(app, "office", "officeId", req.session.officeId) : new JsonArray());
            data.add("arrSupplementInfo", outlet ? unagreed(app, "supplement", "officeId", req.session.officeId) : new JsonArray());
            return ok(data);
        });
        app.route("/app/user/agreeProtocol", req -> {
            if (req.user() == null) return notLoggedIn();
            for (String id : req.str("ids").split(",")) {
                JsonObject p = app.byId("protocols", id.trim());
                if (p == null) continue;
                boolean byUser = "user".equals(str(p, "type"));
                String key = byUser ? "userId" : "officeId";
                String owner = byUser ? req.session.userId : req.session.officeId;
                if (agreed(app, str(p, "id"), key, owner)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("protocolId", str(p, "id"));
                row.addProperty(key, owner);
                app.insert("protocolAgreements", row);
            }
            return ok("操作成功", null);
        });
        app.route("/app/user/getBalance", req -> {
            if (req.user() == null) return notLoggedIn();
            // the outlet home reads the balance as data and the minimum beside it
            JsonObject o = req.office(), reply = ok(str(o, "balance"));
            reply.addProperty("minimum", str(o, "minimum"));
            return reply;
        });
        app.route("/app/sys/getRoles", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject r : app.rows("roles")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(r, "id"));
                o.addProperty("name", str(r, "roleName"));
                list.add(o);
            }
            JsonObject reply = ok(null);
            reply.remove("data");
            reply.add("list", list);
            return reply;
        });
        app.route("/app/user/getUserViewInfo", req -> {
            if (req.user() == null) return notLoggedIn();
            JsonObject u = app.byId("users", req.str("userId"));
            if (u == null) return fail("1", "用户不存在");
            JsonObject data = new JsonObject();
            for (String k : new String[]{"name", "mobile", "credentialType", "credentialNumber", "areaName", "areaDetail",
                    "credentialFrontSrc", "credentialRearSrc", "telephone"}) {
                data.addProperty(k, str(u, k));
            }
            data.addProperty("industryName", DictApi.label(app, "industry", str(u, "industry")));
            return ok(data);
        });
        registerAccount(app);
        app.route("/app/user/getCredit", req -> {
            if (req.user() == null) return notLoggedIn();
            JsonObject data = new JsonObject();
            data.addProperty("creditScore", str(req.office(), "creditScore"));
            data.addProperty("creditLevelName", str(req.office(), "creditLevelName"));
            return ok(data);
        });
    }

    /** Registration and password reset: SMS codes, the slider check, new users, new passwords. */
    private static void registerAccount(final AppServer app) {
        app.route("/app/user/slideValidateMobile", req -> {
            String mobile = req.str("mobile"), type = req.str("type");
            long offset;
            try {
                offset = Long.parseLong(req.str("intValue"));
            } catch (NumberFormatException e) {
                return fail("1", "验证失败，请重试");
            }
            if (!md5(mobile + type + offset * 10000).equals(req.str("sign"))) return fail("1", "验证失败，请重试");
            if ("1".equals(type) && !app.where("users", "mobile", mobile).isEmpty()) return fail("1", "该手机号已注册");
            return sendCode(app, mobile, type);
        });
        app.route("/app/user/getVerifyCode", req -> {
            if (app.where("users", "mobile", req.str("mobile")).isEmpty()) return fail("1", "该手机号未注册");
            return sendCode(app, req.str("mobile"), req.str("type"));
        });
        app.route("/app/user/validateVerifyCode", req -> {
            JsonObject code = lastCode(app, req.str("mobile"), req.str("type"));
            if (code == null || !str(code, "code").equals(req.str("verifyCode"))) return fail("1", "验证码错误");
            code.addProperty("verified", true);
            return ok("验证成功", null);
        });
        app.route("/app/user/ocRegister", req -> {
            String mobile = req.str("mobile"), loginName = req.str("loginName");
            JsonObject code = lastCode(app, mobile, "1");
            if (code == null || !code.has("verified")) return fail("1", "请先验证手机号");
            if (!app.where("users", "loginName", loginName).isEmpty()) return fail("1", "用户名已存在");
            if (!app.where("users", "mobile", mobile).isEmpty()) return fail("1", "该手机号已注册");
            JsonObject office = new JsonObject();
            office.addProperty("name", loginName);
            office.addProperty("simpleName", loginName);
            office.addProperty("type", "0");
            office.addProperty("parentId", "0");
            office.addProperty("state", "0");
            office.addProperty("certificationStatus", "0");
            office.addProperty("auditState", "0");
            app.insert("offices", office);
            office.addProperty("code", "GR" + str(office, "id"));
            JsonObject user = new JsonObject();
            user.addProperty("loginName", loginName);
            user.addProperty("password", req.str("password"));
            user.addProperty("mobile", mobile);
            user.addProperty("name", loginName);
            user.addProperty("userType", "0");
            user.addProperty("registerType", req.str("type"));
            user.addProperty("auditState", "0");
            user.addProperty("certificationStatus", "0");
            user.addProperty("payPasswordIsEmpty", true);
            user.addProperty("infoReceiveType", "1");
            user.addProperty("curOfficeId", str(office, "id"));
            app.insert("users", user);
            JsonObject member = new JsonObject();
            member.addProperty("userId", str(user, "id"));
            member.addProperty("officeId", str(office, "id"));
            member.addProperty("roleId", "1");
            app.insert("officeUsers", member);
            app.table("verifyCodes").remove(code);
            return ok("注册成功", null);
        });
        app.route("/app/user/modifyPassword", req -> {
            List<JsonObject> users = app.where("users", "mobile", req.str("mobile"));
            JsonObject code = lastCode(app, req.str("mobile"), "2");
            if (users.isEmpty() || code == null || !code.has("verified")) return fail("1", "请先验证手机号");
            if (req.str("password").isEmpty()) return fail("1", "请输入新密码");
            users.get(0).addProperty("password", req.str("password"));
            app.table("verifyCodes").remove(code);
            return ok("密码修改成功", null);
        });
    }

    private static JsonObject sendCode(AppServer app, String mobile, String type) {
        if (!mobile.matches("1\\d{10}")) return fail("1", "手机号格式不正确");
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("type", type);
        row.addProperty("code", code);
        app.insert("verifyCodes", row);
        app.sendSms(mobile, "您的验证码是" + code);
        return ok("发送成功", null);
    }

    private static JsonObject lastCode(AppServer app, String mobile, String type) {
        JsonObject last = null;
        for (JsonObject c : app.where("verifyCodes", "mobile", mobile)) {
            if (str(c, "type").equals(type)) last = c;
        }
        return last;
    }

    static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static JsonObject notLoggedIn() {
        return fail("401", "登录超时,请重新登录");
    }

    /** The login reply: top-level keys as the app's login code reads them. */
    private static JsonObject loginReply(AppServer app, AppServer.Req req, JsonObject user) throws Exception {
        AppServer.Session s = app.login(req, user);
        JsonObject office = app.byId("offices", s.officeId);
        JsonObject member = membership(app, s.userId, s.officeId);
        JsonObject role = member == null ? null : app.byId("roles", str(member, "roleId"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject log = new JsonObject();
        log.addProperty("userId", s.userId);
        log.addProperty("date", today);
        app.insert("loginLog", log);

        JsonObject r = ok("登录成功", null);
        r.remove("data");
        r.addProperty("access_token", s.token);
        int unread = 0;
        for (JsonObject m : app.where("messages", "userId", s.userId)) {
            if ("0".equals(str(m, "infoStatus"))) unread++;
        }
        r.addProperty("infoNum", unread);
        int waitAgency = 0, waitUser = 0;
        for (JsonObject a : app.where("officeApplications", "officeId", s.officeId)) {
            if (!"0".equals(str(a, "applicationStat"))) continue;
            if ("3".equals(str(a, "applicantType"))) waitAgency++;
            else waitUser++;
        }
        r.addProperty("waitAgency", String.valueOf(waitAgency));
        r.addProperty("waitUser", String.valueOf(waitUser));
        JsonArray roles = new JsonArray();
        if (member != null && role != null) {
            JsonObject ru = member.deepCopy();
            JsonObject acRole = new JsonObject();
            acRole.addProperty("id", str(role, "id"));
            acRole.addProperty("roleName", str(role, "roleName"));
            acRole.add("roleType", role.get("roleType"));
            ru.add("acOfficeRole", acRole);
            roles.add(ru);
        }
        r.add("userOfficeRoleList", roles);
        r.add("premissions", permissions(app, member));

        JsonObject row = new JsonObject();
        row.addProperty("userId", str(user, "id"));
        row.addProperty("parentId", str(office, "parentId"));
        for (String k : new String[]{"name", "mobile", "userType", "auditState", "photoSrc", "loginName",
                "infoReceiveType"}) {
            row.addProperty(k, str(user, k));
        }
        row.add("payPasswordIsEmpty", user.get("payPasswordIsEmpty"));
        row.addProperty("roleName", role == null ? "" : str(role, "roleName"));
        row.addProperty("curOfficeId", s.officeId);
        row.addProperty("balanceString", str(office, "balance"));
        for (String k : new String[]{"minimum", "repayDay", "dynaMinimum"}) row.addProperty(k, str(office, k));
        JsonObject officeBean = office.deepCopy();
        officeBean.add("officeInfo", officeInfo(office));
        officeBean.add("acOffice", acOffice(office));
        row.add("office", officeBean);
        JsonArray data = new JsonArray();
        data.add(row);
        r.add("data", data);

        r.addProperty("certificationStatus", str(user, "certificationStatus"));
        r.addProperty("auditReason", str(user, "auditReason"));
        String type = str(office, "type");
        r.addProperty("type", "0".equals(type) || "1".equals(type) ? "0" : "1");
        if ("9".equals(type)) r.add("activty", activity(app, today));
        JsonObject unfreeze = null;
        for (JsonObject u : app.where("agencyUnfreezes", "officeId", s.officeId)) unfreeze = u;
        if (unfreeze != null) r.add("agencyUnfreeze", unfreeze);
        List<JsonObject> versions = app.rows("appVersions"); // the newest app version, announced to the app
        if (!versions.isEmpty()) r.add("androidVersion", versions.get(versions.size() - 1));
        return r;
    }

    /** Platform activity: distinct users who logged in today, in the last 7 and 30 days. */
    private static JsonObject activity(AppServer app, String today) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Date now = f.parse(today);
        Set<String> day = new HashSet<>(), week = new HashSet<>(), month = new HashSet<>();
        for (JsonObject l : app.rows("loginLog")) {
            long days = (now.getTime() - f.parse(str(l, "date")).getTime()) / 86400000L;
            if (days == 0) day.add(str(l, "userId"));
            if (days < 7) week.add(str(l, "userId"));
            if (days < 30) month.add(str(l, "userId"));
        }
        int users = Math.max(1, app.rows("users").size());
        JsonObject a = new JsonObject();
        a.addProperty("dayActivity", String.valueOf(day.size()));
        a.addProperty("weekActivity", String.valueOf(week.size()));
        a.addProperty("monthActivity", String.valueOf(month.size()));
        a.addProperty("useRate", String.format("%.2f%%", 100.0 * day.size() / users));
        a.addProperty("curDate", today);
        return a;
    }

    static JsonObject membership(AppServer app, String userId, String officeId) {
        for (JsonObject m : app.where("officeUsers", "userId", userId)) {
            if (str(m, "officeId").equals(officeId)) return m;
        }
        return null;
    }

    static JsonArray permissions(AppServer app, JsonObject member) {
        JsonObject role = member == null ? null : app.byId("roles", str(member, "roleId"));
        return role == null ? new JsonArray() : role.getAsJsonArray("permissions").deepCopy();
    }

    /** An office as the organisation (ac) calls return it. */
    static JsonObject acOffice(JsonObject office) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "simpleName", "parentId", "backImg"}) o.addProperty(k, str(office, k));
        o.addProperty("officeType", intOr(str(office, "type")));
        o.add("officeInfo", officeInfo(office));
        return o;
    }

    static JsonObject officeInfo(JsonObject office) {
        JsonObject i = new JsonObject();
        for (String k : new String[]{"type", "certificationStatus", "auditState", "auditReason", "industry",
                "personnelScale"}) {
            i.addProperty(k, str(office, k));
        }
        return i;
    }

    private static int intOr(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean agreed(AppServer app, String protocolId, String key, String owner) {
        for (JsonObject a : app.where("protocolAgreements", "protocolId", protocolId)) {
            if (owner.equals(str(a, key))) return true;
        }
        return false;
    }

    private static JsonArray unagreed(AppServer app, String type, String key, String owner) {
        JsonArray list = new JsonArray();
        for (JsonObject p : app.where("protocols", "type", type)) {
            if (agreed(app, str(p, "id"), key, owner)) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"id", "name", "url"}) o.addProperty(k, str(p, k));
            o.addProperty("checkState", true);
            list.add(o);
        }
        return list;
    }
}
