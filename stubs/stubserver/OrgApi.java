package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.DictApi.copy;
import static stubserver.DictApi.now;
import static stubserver.DictApi.pick;

/**
 * Back-end stand-in, endpoint group G04: the team (office) tree and its organisation. Each office
 * has a root department (departmentType 0) and a "待安排人员" bucket (type 1) where new members
 * land, made on first use; members are the officeUsers rows (roleId 1 = administrator);
 * invitations go to a mobile number; applications (type 2 user joins, 3 office joins a superior,
 * 4 office adds a sub-team, 5 office leaves its superior) wait for the auditing office (officeId).
 */
final class OrgApi {

    private OrgApi() {
    }

    private static final String[] JOB = {"jobNumber", "jobName", "remark", "entryDate", "qq", "email"};

    static void register(final AppServer app) {
        departments(app);
        members(app);
        invitations(app);
        applications(app);
        app.route("/ac/acOffice/app/createOffice", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            if (req.str("name").isEmpty()) return fail("1", "请输入团队名称");
            JsonObject o = new JsonObject();
            copy(req, o, "name", "simpleName", "personnelScale", "industry");
            o.addProperty("type", req.str("type").isEmpty() ? "1" : req.str("type"));
            o.addProperty("areaCode", req.str("areaId"));
            o.addProperty("parentId", "0");
            CertApi.jurisdiction(app, o, req.str("jurisAreaId"));
            o.addProperty("state", "0");
            o.addProperty("certificationStatus", "0");
            o.addProperty("auditState", "0");
            o.addProperty("master", str(req.user(), "name"));
            o.addProperty("phone", str(req.user(), "mobile"));
            app.insert("offices", o);
            o.addProperty("code", "TD" + str(o, "id"));
            o.addProperty("taxId", String.format("91110000%010d", Long.parseLong(str(o, "id")))); // the team's identification number
            JsonObject m = new JsonObject();
            m.addProperty("userId", req.session.userId);
            m.addProperty("officeId", str(o, "id"));
            m.addProperty("roleId", "1");
            m.addProperty("departmentId", str(root(app, str(o, "id")), "id"));
            app.insert("officeUsers", m);
            JsonObject data = new JsonObject();
            JsonObject ac = pick(o, "id", "name");
            ac.addProperty("officeType", Integer.parseInt(str(o, "type")));
            data.add("acOffice", ac);
            data.add("acOfficeInfo", pick(o, "certificationStatus", "type", "personnelScale", "industry"));
            return ok("创建成功", data);
        });
        app.route("/ac/acOffice/app/selectIdentity", req -> {
            JsonObject o = app.byId("offices", req.str("officeId"));
            if (o == null) return fail("1", "团队不存在");
            o.addProperty("type", req.str("type"));
            CertApi.jurisdiction(app, o, req.str("jurisAreaId"));
            return ok("请求成功", null);
        });
        app.route("/ac/acOffice/app/searchOffice", req -> {
            JsonArray list = new JsonArray();
            String key = req.str("searchKey");
            for (JsonObject o : app.rows("offices")) {
                if (!key.isEmpty() && !str(o, "id").equals(req.session == null ? "" : req.session.officeId)
                        && !"0".equals(str(o, "type")) && (str(o, "name").contains(key) || str(o, "code").equals(key))) {
                    list.add(pick(o, "id", "name"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("officeList", list);
            return ok(data);
        });
        app.route("/ac/acOffice/app/subOfficeList", req -> {
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject o : app.where("offices", "parentId", req.str("parentId"))) {
                if (str(o, "name").contains(req.str("name"))) subs.add(pick(o, "id", "name"));
            }
            JsonObject p = AppServer.page(subs, req.pageNo(), 20), data = new JsonObject();
            data.add("list", p.get("data"));
            data.add("next", p.get("next"));
            return ok(data);
        });
        app.route("/ac/acOffice/app/removeSubOffice", req -> {
            JsonObject sub = app.byId("offices", req.str("subOfficeId"));
            if (sub == null || !str(sub, "parentId").equals(req.str("officeId"))) return fail("1", "该团队不是子团队");
            sub.addProperty("parentId", "0");
            return ok("移除成功", null);
        });
        app.route("/app/office/getOfficeCount", req -> {
            String office = req.session == null ? "" : req.session.officeId;
            JsonObject data = new JsonObject();
            data.addProperty("officeCount", String.valueOf(app.where("officeUsers", "officeId", office).size()));
            data.addProperty("applicateCount", String.valueOf(pendingApplications(app, office).size()));
            data.addProperty("departmentTopTempCount", String.valueOf(app.where("officeUsers", "departmentId",
                    str(bucket(app, office), "id")).size()));
            return ok(data);
        });
        app.route("/app/office/user/userIndexData", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            JsonArray apps = new JsonArray();
            for (JsonObject a : app.rows("personalApps")) {
                JsonObject w = new JsonObject();
                w.add("appCenter", pick(a, "id", "name", "icon", "serviceUrl"));
                apps.add(w);
            }
            JsonObject data = new JsonObject();
            data.addProperty("countInviting", String.valueOf(received(app, req, "0").size()));
            data.add("userAppList", apps);
            return ok(data);
        });
    }

    // ---- departments ----

    private static void departments(final AppServer app) {
        app.route("/ac/acDepartment/app/getDepartmentByOffice", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            JsonObject dept = req.str("parentId").isEmpty()
                    ? root(app, req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId"))
                    : app.byId("departments", req.str("parentId"));
            if (dept == null) return fail("1", "部门不存在");
            String office = str(dept, "officeId");
            bucket(app, office);
            JsonObject data = new JsonObject();
            data.add("acDepartment", department(app, dept));
            JsonArray subs = new JsonArray(), users = new JsonArray(), path = new JsonArray();
            for (JsonObject d : app.where("departments", "parentId", str(dept, "id"))) subs.add(department(app, d));
            for (JsonObject m : app.where("officeUsers", "departmentId", str(dept, "id"))) users.add(departmentUser(app, m));
            for (JsonObject d = dept, up; d != null; d = up) {
                up = app.byId("departments", str(d, "parentId"));
                JsonObject n = pick(d, "id", "name");
                n.addProperty("parentName", str(up, "name"));
                path.add(n);
            }
            JsonArray top = new JsonArray();
            for (int i = path.size() - 1; i >= 0; i--) top.add(path.get(i));
            data.add("subDepartmentList", subs);
            data.add("departmentUserList", users);
            data.add("parentDepartmentList", top);
            data.addProperty("subOfficeNum", app.where("offices", "parentId", office).size());
            data.addProperty("officeApplicationCount", String.valueOf(pendingApplications(app, office).size()));
            int inviting = 0;
            for (JsonObject i : app.where("invitations", "officeId", office)) if ("0".equals(str(i, "invitationStat"))) inviting++;
            data.addProperty("officeInvitationCount", String.valueOf(inviting));
            return ok(data);
        });
        app.route("/ac/acDepartment/app/add", req -> {
            JsonObject parent = app.byId("departments", req.str("parentId"));
            if (parent == null && req.session != null) parent = root(app, req.session.officeId);
            if (parent == null || req.str("name").isEmpty()) return fail("1", "请输入部门名称");
            newDepartment(app, str(parent, "officeId"), str(parent, "id"), req.str("name"), 0);
            return ok("添加成功", null);
        });
        app.route("/ac/acDepartment/app/delete", req -> {
            JsonObject d = app.byId("departments", req.str("id"));
            if (d == null || "0".equals(str(d, "parentId"))) return fail("1", "该部门不能删除");
            if (!app.where("departments", "parentId", str(d, "id")).isEmpty()) return fail("1", "请先删除子部门");
            for (JsonObject m : app.where("officeUsers", "departmentId", str(d, "id"))) {
                m.addProperty("departmentId", str(bucket(app, str(d, "officeId")), "id"));
            }
            app.table("departments").remove(d);
            return ok("删除成功", null);
        });
        app.route("/ac/acDepartment/app/departmentSetting", req -> {
            JsonObject d = app.byId("departments", req.str("departmentId"));
            if (d == null) return fail("1", "部门不存在");
            if (!req.str("name").isEmpty()) d.addProperty("name", req.str("name"));
            String parent = req.str("parentDepartmentId");
            if (!parent.isEmpty() && !"0".equals(str(d, "parentId"))) {
                for (JsonObject p = app.byId("departments", parent); p != null; p = app.byId("departments", str(p, "parentId"))) {
                    if (str(p, "id").equals(str(d, "id"))) return fail("1", "不能移动到自己的下级部门");
                }
                d.addProperty("parentId", parent);
            }
            return ok("设置成功", null);
        });
        app.route("/ac/acDepartment/app/addOfficeUserToDepartment", req -> {
            JsonObject d = app.byId("departments", req.str("departmentId"));
            if (d == null) return fail("1", "部门不存在");
            for (String userId : ids(req.str("userIds"))) {
                JsonObject m = LoginApi.membership(app, userId, str(d, "officeId"));
                if (m != null) m.addProperty("departmentId", str(d, "id"));
            }
            return ok("添加成功", null);
        });
        app.route("/ac/acDepartmentUser/app/removeUsers", req -> {
            JsonObject d = app.byId("departments", req.str("departmentId"));
            if (d == null) return fail("1", "部门不存在");
            for (String userId : ids(req.str("userIds"))) {
                JsonObject m = LoginApi.membership(app, userId, str(d, "officeId"));
                if (m != null) m.addProperty("departmentId", str(bucket(app, str(d, "officeId")), "id"));
            }
            return ok("移除成功", null);
        });
    }

    /** The office's root department, made on first use with its bucket (administrators in the root, others in the bucket). */
    static JsonObject root(AppServer app, String officeId) {
        for (JsonObject d : app.where("departments", "officeId", officeId)) if ("0".equals(str(d, "parentId"))) return d;
        JsonObject office = app.byId("offices", officeId);
        if (office == null) return null;
        JsonObject root = newDepartment(app, officeId, "0", str(office, "name"), 0);
        String bucket = str(newDepartment(app, officeId, str(root, "id"), "待安排人员", 1), "id");
        for (JsonObject m : app.where("officeUsers", "officeId", officeId)) {
            if (str(m, "departmentId").isEmpty()) m.addProperty("departmentId", "1".equals(str(m, "roleId")) ? str(root, "id") : bucket);
        }
        return root;
    }

    /** The office's "待安排人员" department. */
    static JsonObject bucket(AppServer app, String officeId) {
        JsonObject root = root(app, officeId);
        for (JsonObject d : app.where("departments", "officeId", officeId)) if ("1".equals(str(d, "departmentType"))) return d;
        return root == null ? null : newDepartment(app, officeId, str(root, "id"), "待安排人员", 1);
    }

    private static JsonObject newDepartment(AppServer app, String officeId, String parentId, String name, int type) {
        JsonObject d = new JsonObject();
        d.addProperty("officeId", officeId);
        d.addProperty("parentId", parentId);
        d.addProperty("name", name);
        d.addProperty("departmentType", type);
        d.addProperty("hadMaster", "0");
        d.addProperty("createDate", now());
        d.addProperty("delFlag", "0");
        return app.insert("departments", d);
    }

    private static JsonObject department(AppServer app, JsonObject d) {
        JsonObject o = d.deepCopy();
        o.addProperty("countUser", countUsers(app, str(d, "id")));
        return o;
    }

    private static int countUsers(AppServer app, String deptId) {
        int n = app.where("officeUsers", "departmentId", deptId).size();
        for (JsonObject d : app.where("departments", "parentId", deptId)) n += countUsers(app, str(d, "id"));
        return n;
    }

    // ---- members ----

    private static void members(final AppServer app) {
        app.route("/ac/acOfficeUser/app/listAllOfficeUser", req -> {
            String office = req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId");
            JsonArray list = new JsonArray();
            for (JsonObject m : app.where("officeUsers", "officeId", office)) {
                JsonObject u = app.byId("users", str(m, "userId"));
                if (str(m, "departmentId").equals(req.str("exceptionDepartmentId")) || !str(u, "name").contains(req.str("searchContext"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(u, "id"));
                o.addProperty("userName", str(u, "name"));
                o.addProperty("photoSrc", str(u, "photoSrc"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("officeUserList", list);
            return ok(data);
        });
        app.route("/ac/acOfficeUser/app/getOfficeUserInfo", req -> {
            String office = req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId");
            JsonObject m = LoginApi.membership(app, req.str("userId"), office);
            if (m == null) return fail("1", "该成员不存在");
            JsonObject u = officeUser(app, m);
            JsonArray depts = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("departmentName", str(app.byId("departments", str(m, "departmentId")), "name"));
            depts.add(d);
            u.add("departmentUserVoList", depts);
            JsonObject data = new JsonObject();
            data.add("officeUser", u);
            return ok(data);
        });
        app.route("/ac/acOfficeUser/app/editOfficeUser", req -> {
            JsonObject m = app.byId("officeUsers", req.str("id"));
            if (m == null) return fail("1", "该成员不存在");
            copy(req, m, JOB);
            if (!req.str("newDepartmentId").isEmpty() && app.byId("departments", req.str("newDepartmentId")) != null) {
                m.addProperty("departmentId", req.str("newDepartmentId"));
            }
            return ok("修改成功", null);
        });
        app.route("/ac/acOffice/app/deleteOfficeUser", req -> {
            JsonObject m = LoginApi.membership(app, req.str("userId"), req.session.officeId);
            if (m == null) return fail("1", "该成员不存在");
            if (req.str("userId").equals(req.session.userId)) return fail("1", "不能删除自己");
            app.table("officeUsers").remove(m);
            return ok("删除成功", null);
        });
        app.route("/ac/acOfficeRoleUser/app/adminOfficeRoleUserList", req -> {
            String office = req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId");
            boolean admins = "2".equals(req.str("type"));
            JsonArray list = new JsonArray();
            for (JsonObject m : app.where("officeUsers", "officeId", office)) {
                JsonObject u = app.byId("users", str(m, "userId"));
                if ("1".equals(str(m, "roleId")) != admins || !str(u, "name").contains(req.str("userName"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(u, "id"));
                o.addProperty("userName", str(u, "name"));
                o.addProperty("jobName", str(m, "jobName"));
                o.addProperty("officeId", office);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("officeUserList", list);
            return ok(data);
        });
        app.route("/ac/acOfficeRoleUser/app/authAdmin", req -> {
            String office = req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId");
            JsonObject m = LoginApi.membership(app, req.str("userId"), office);
            if (m == null) return fail("1", "该成员不存在");
            boolean grant = "1".equals(req.str("type"));
            m.addProperty("roleId", grant ? "1" : "2");
            return ok(grant ? "授权成功" : "取消授权成功", null);
        });
    }

    private static JsonObject departmentUser(AppServer app, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("departmentId", str(m, "departmentId"));
        o.addProperty("departmentName", str(app.byId("departments", str(m, "departmentId")), "name"));
        o.addProperty("officeId", str(m, "officeId"));
        o.add("officeUser", officeUser(app, m));
        return o;
    }

    private static JsonObject officeUser(AppServer app, JsonObject m) {
        JsonObject u = app.byId("users", str(m, "userId"));
        JsonObject o = pick(m, JOB);
        o.addProperty("id", str(m, "id"));
        o.addProperty("userId", str(u, "id"));
        o.addProperty("userName", str(u, "name"));
        o.addProperty("mobile", str(u, "mobile"));
        o.addProperty("photoSrc", str(u, "photoSrc"));
        return o;
    }

    // ---- invitations ----

    private static void invitations(final AppServer app) {
        app.route("/ac/acOfficeInvitation/app/invitationUser", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            if (!req.str("invitationMobile").matches("1\\d{10}")) return fail("1", "请输入正确的手机号");
            JsonObject i = invite(app, req, req.str("invitationName"), req.str("invitationMobile"));
            if (i == null) return fail("1", "该用户已是团队成员");
            copy(req, i, JOB);
            return ok("邀请成功", null);
        });
        app.route("/ac/acOfficeInvitation/app/batchAdd", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            JsonElement e = req.body.get("invitings");
            JsonArray list = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : new JsonParser().parse(e.getAsString()).getAsJsonArray();
            int n = 0;
            for (JsonElement p : list) {
                String phone = str(p.getAsJsonObject(), "phone").replaceAll("[^0-9]", "");
                if (phone.matches("1\\d{10}") && invite(app, req, str(p.getAsJsonObject(), "name"), phone) != null) n++;
            }
            return n == 0 ? fail("1", "没有可邀请的联系人") : ok("邀请成功", null);
        });
        app.route("/ac/acOfficeInvitation/app/invitingList", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject i : app.where("invitations", "officeId", req.session == null ? "" : req.session.officeId)) {
                if ("0".equals(str(i, "invitationStat"))) list.add(pick(i, "id", "invitationName", "invitationMobile", "createDate"));
            }
            return ok(list);
        });
        app.route("/ac/acOfficeInvitation/app/delete", req -> {
            JsonObject i = app.byId("invitations", req.str("id"));
            if (i == null) return fail("1", "邀请不存在");
            app.table("invitations").remove(i);
            return ok("撤回成功", null);
        });
        app.route("/ac/acOfficeInvitation/app/agreeInvationList", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : received(app, req, null)) {
                JsonObject o = new JsonObject(), ac = new JsonObject();
                ac.addProperty("id", str(i, "id"));
                ac.addProperty("invitationStat", Integer.parseInt(str(i, "invitationStat")));
                o.add("acOfficeInvitation", ac);
                o.addProperty("officeName", str(app.byId("offices", str(i, "officeId")), "name"));
                o.addProperty("content", str(i, "inviterName") + "邀请您加入团队");
                rows.add(o);
            }
            JsonObject p = AppServer.page(rows, req.pageNo(), 20), data = new JsonObject();
            data.add("list", p.get("data"));
            data.add("next", p.get("next"));
            return ok(data);
        });
        app.route("/ac/acOfficeInvitation/app/agreeOrRefuse", req -> {
            JsonObject i = app.byId("invitations", req.str("id"));
            if (i == null || !"0".equals(str(i, "invitationStat"))) return fail("1", "邀请已处理");
            boolean agree = "1".equals(req.str("status"));
            i.addProperty("invitationStat", agree ? "1" : "2");
            if (agree && LoginApi.membership(app, req.session.userId, str(i, "officeId")) == null) {
                JsonObject m = pick(i, JOB);
                m.addProperty("userId", req.session.userId);
                m.addProperty("officeId", str(i, "officeId"));
                m.addProperty("roleId", "2");
                m.addProperty("departmentId", str(i, "departmentId").isEmpty()
                        ? str(bucket(app, str(i, "officeId")), "id") : str(i, "departmentId"));
                app.insert("officeUsers", m);
            }
            return ok(agree ? "已同意，加入成功" : "已拒绝，操作成功", null);
        });
    }

    /** A pending invitation of the session's office (null when the mobile is a member already). */
    private static JsonObject invite(AppServer app, AppServer.Req req, String name, String mobile) {
        List<JsonObject> users = app.where("users", "mobile", mobile);
        if (!users.isEmpty() && LoginApi.membership(app, str(users.get(0), "id"), req.session.officeId) != null) return null;
        JsonObject i = new JsonObject();
        i.addProperty("officeId", req.session.officeId);
        i.addProperty("departmentId", req.str("departmentId"));
        i.addProperty("invitationName", name);
        i.addProperty("invitationMobile", mobile);
        i.addProperty("inviterName", str(req.user(), "name"));
        i.addProperty("invitationStat", "0");
        i.addProperty("createDate", now());
        return app.insert("invitations", i);
    }

    /** Invitations sent to the session user's mobile (of the given state, or all), newest first. */
    private static List<JsonObject> received(AppServer app, AppServer.Req req, String stat) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : app.where("invitations", "invitationMobile", str(req.user(), "mobile"))) {
            if (stat == null || stat.equals(str(i, "invitationStat"))) list.add(0, i);
        }
        return list;
    }

    // ---- applications ----

    private static void applications(final AppServer app) {
        app.route("/ac/acOfficeApplication/app/userApplication", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            String type = req.str("applicationType"), target = req.str("officeId");
            if (app.byId("offices", target) == null) return fail("1", "请选择团队");
            if ("2".equals(type) && LoginApi.membership(app, req.session.userId, target) != null) return fail("1", "您已是该团队成员");
            if (!"2".equals(type) && target.equals(req.session.officeId)) return fail("1", "不能选择本团队");
            return ok("申请成功", apply(app, req, target, type));
        });
        app.route("/ac/acOfficeApplication/app/applicationExitParent", req -> {
            JsonObject o = app.byId("offices", req.str("officeId").isEmpty() ? req.session.officeId : req.str("officeId"));
            if (o == null || app.byId("offices", str(o, "parentId")) == null) return fail("1", "当前团队没有上级团队");
            apply(app, req, str(o, "parentId"), "5");
            return ok("申请成功", null);
        });
        app.route("/ac/acOfficeApplication/getOfficeApplication", req -> {
            String office = req.session == null ? "" : req.session.officeId;
            JsonArray pending = new JsonArray(), done = new JsonArray();
            for (JsonObject a : app.where("officeApplications", "officeId", office)) {
                JsonObject o = pick(a, "id", "userId", "createOfficeId", "applicationName");
                o.addProperty("applicationType", Integer.parseInt(str(a, "applicationType")));
                o.addProperty("applicationStat", Integer.parseInt(str(a, "applicationStat")));
                if ("0".equals(str(a, "applicationStat"))) pending.add(o);
                else done.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("officeApplicationList", pending);
            data.add("officeApplicationRecordList", done);
            return ok(data);
        });
        app.route("/ac/acOfficeApplication/app/audit", req -> {
            JsonObject a = app.byId("officeApplications", req.str("id"));
            if (a == null || !"0".equals(str(a, "applicationStat"))) return fail("1", "申请已处理");
            audit(app, a, req.str("stat"), req.str("msg"));
            return ok("审核成功", null);
        });
        app.route("/ac/acOfficeApplication/app/batchAuditPass", req -> {
            for (String id : ids(req.str("ids"))) {
                JsonObject a = app.byId("officeApplications", id);
                if (a != null && "0".equals(str(a, "applicationStat"))) audit(app, a, "1", "");
            }
            return ok("审核成功", null);
        });
    }

    private static JsonObject apply(AppServer app, AppServer.Req req, String auditOffice, String type) {
        JsonObject a = new JsonObject();
        boolean byUser = "2".equals(type);
        a.addProperty("officeId", auditOffice);
        a.addProperty("userId", req.session.userId);
        a.addProperty("createOfficeId", byUser ? "" : req.session.officeId);
        a.addProperty("applicationName", byUser ? str(req.user(), "name") : str(req.office(), "name"));
        a.addProperty("applicationType", type);
        a.addProperty("applicantType", byUser ? "2" : "3");
        a.addProperty("applicationStat", "0");
        a.addProperty("createDate", now());
        return app.insert("officeApplications", pick(a, "officeId", "userId", "createOfficeId", "applicationName",
                "applicationType", "applicantType", "applicationStat", "createDate"));
    }

    /** Approves (stat "1") or rejects an application; approval joins the user or moves the office. */
    private static void audit(AppServer app, JsonObject a, String stat, String msg) {
        a.addProperty("applicationStat", "1".equals(stat) ? "1" : "2");
        a.addProperty("msg", msg);
        if (!"1".equals(stat)) return;
        String target = str(a, "officeId");
        JsonObject applicant = app.byId("offices", str(a, "createOfficeId"));
        switch (str(a, "applicationType")) {
            case "2":
                if (LoginApi.membership(app, str(a, "userId"), target) != null) break;
                JsonObject m = new JsonObject();
                m.addProperty("userId", str(a, "userId"));
                m.addProperty("officeId", target);
                m.addProperty("roleId", "2");
                m.addProperty("departmentId", str(bucket(app, target), "id"));
                app.insert("officeUsers", m);
                break;
            case "3": // the applicant joins the target as its superior
                if (applicant != null) applicant.addProperty("parentId", target);
                break;
            case "4": // the target becomes the applicant's sub-team
                app.byId("offices", target).addProperty("parentId", str(applicant, "id"));
                break;
            case "5": // the applicant leaves its superior
                if (applicant != null) applicant.addProperty("parentId", "0");
                break;
            default:
                break;
        }
    }

    private static List<JsonObject> pendingApplications(AppServer app, String office) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : app.where("officeApplications", "officeId", office)) if ("0".equals(str(a, "applicationStat"))) list.add(a);
        return list;
    }

    static List<String> ids(String csv) {
        List<String> list = new ArrayList<>();
        for (String s : Arrays.asList(csv.replaceAll("[\\[\\]\"]", "").split(","))) if (!s.trim().isEmpty()) list.add(s.trim());
        return list;
    }
}
