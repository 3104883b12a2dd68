package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.PaymentApi.route;
import static stubserver.PaymentApi.obj;
import static stubserver.PaymentApi.pick;

/**
 * Back-end stand-in, endpoint group G14: the app tiles of each office type (apps: category work =
 * workbench, home = home-page icons with appCategory "1", audit = the audit-management grid), each
 * user's pinned tiles and order per office (userApps: showRegion 1 common, 2 second list, "" all)
 * and the outlet's value-added services (valueAdded; getCRE answers the express service's page).
 */
final class WorkbenchApi {

    private WorkbenchApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/sys/appCenter/allList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : apps(app, req, "work")) {
                JsonObject mine = userApp(app, req, str(a, "id"));
                JsonObject r = pick(a, "id", "name", "icon", "appType", "appSubType", "appVersion", "permission", "serviceUrl");
                r.addProperty("showRegion", mine == null ? str(a, "showRegion") : str(mine, "showRegion"));
                r.addProperty("sort", mine == null ? 1000 + rows.size() : (int) PaymentApi.num(mine, "sort"));
                rows.add(r);
            }
            rows.sort((x, y) -> Integer.compare(x.get("sort").getAsInt(), y.get("sort").getAsInt()));
            return ok(obj("appList", rows));
        });
        route(app, "/app/fb/officeUserApp/edit", req -> {
            List<JsonObject> all = apps(app, req, "work");
            for (JsonObject a : all) mine(app, req, str(a, "id")).addProperty("showRegion", "");
            int sort = 0;
            for (String[] region : new String[][]{{req.str("istopAppIds"), "1"}, {req.str("ntopAppIds"), "2"}}) {
                for (String id : region[0].split(",")) {
                    if (!known(all, id.trim())) continue;
                    JsonObject m = mine(app, req, id.trim());
                    m.addProperty("showRegion", region[1]);
                    m.addProperty("sort", sort++);
                }
            }
            return ok("保存成功", null);
        });
        route(app, "/app/fb/officeUserApp/saveAppSort", req -> {
            List<JsonObject> all = apps(app, req, "work");
            int sort = 0;
            for (String id : req.str("appUserIds").split(",")) {
                if (known(all, id.trim())) mine(app, req, id.trim()).addProperty("sort", sort++);
            }
            return sort == 0 ? fail("1", "没有可排序的应用") : ok("保存成功", null);
        });
        route(app, "/app/valueAdded/homePageAppList", req -> tiles(app, req, "home"));
        route(app, "/app/valueAdded/auditManagementAppList", req -> tiles(app, req, "audit"));
        route(app, "/app/valueAdded/get", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : PaymentApi.rows(app, "valueAdded")) {
                rows.add(pick(v, "title", "icon", "imageUrl", "appType", "serviceUrl", "showRegion", "specialStatus"));
            }
            return ok(rows);
        });
        route(app, "/app/valueAdded/getCRE", req -> {
            return ok("https://oc.example/frd/va/cre.html?loginName=" + str(req.user(), "loginName") + "&officeCode=" + str(req.office(), "code"));
        });
    }

    /** The tiles of a category for the session office's type. */
    private static List<JsonObject> apps(AppServer app, AppServer.Req req, String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : PaymentApi.rows(app, "apps")) {
            if (category.equals(str(a, "category")) && str(a, "officeTypes").contains(str(req.office(), "type"))) list.add(a);
        }
        return list;
    }

    private static JsonObject tiles(AppServer app, AppServer.Req req, String category) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : apps(app, req, category)) {
            JsonObject r = pick(a, "icon", "appType", "appSubType", "appVersion", "permission", "serviceUrl");
            r.addProperty("name", str(a, "name"));
            r.addProperty("title", str(a, "name"));
            r.addProperty("imageUrl", str(a, "icon"));
            r.addProperty("appCategory", "1");
            rows.add(r);
        }
        return ok(rows);
    }

    private static boolean known(List<JsonObject> apps, String id) {
        for (JsonObject a : apps) if (str(a, "id").equals(id)) return true;
        return false;
    }

    private static JsonObject userApp(AppServer app, AppServer.Req req, String appId) {
        for (JsonObject u : PaymentApi.where(app, "userApps", "appId", appId)) {
            if (str(u, "userId").equals(req.session.userId) && str(u, "officeId").equals(req.session.officeId)) return u;
        }
        return null;
    }

    private static JsonObject mine(AppServer app, AppServer.Req req, String appId) {
        JsonObject u = userApp(app, req, appId);
        if (u != null) return u;
        return app.insert("userApps", obj("userId", req.session.userId, "officeId", req.session.officeId, "appId", appId,
                "showRegion", "", "sort", 1000));
    }
}
