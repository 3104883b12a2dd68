package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;

/**
 * Back-end stand-in, endpoint group G14 (its first endpoint): the app centre's tiles for the
 * session's office, those of the apps table whose officeTypes hold the office's type.
 */
final class WorkbenchApi {

    private WorkbenchApi() {
    }

    static void register(final AppServer app) {
        app.route("/app/sys/appCenter/allList", req -> {
            if (req.user() == null) return LoginApi.notLoggedIn();
            String type = str(req.office(), "type");
            JsonArray list = new JsonArray();
            for (JsonObject a : app.rows("apps")) {
                for (JsonElement t : a.getAsJsonArray("officeTypes")) {
                    if (t.getAsString().equals(type)) {
                        JsonObject tile = a.deepCopy();
                        tile.remove("officeTypes");
                        list.add(tile);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("appList", list);
            return ok(data);
        });
    }
}
