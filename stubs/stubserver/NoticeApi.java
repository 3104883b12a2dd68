package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.PaymentApi.route;
import static stubserver.PaymentApi.now;
import static stubserver.PaymentApi.obj;
import static stubserver.PaymentApi.pick;
import static stubserver.PaymentApi.where;

/**
 * Back-end stand-in, endpoint group G13: notices an office publishes to the offices below it
 * (notices: pubType 0 passenger / 1 freight, publishIds "all" or office ids, images and files
 * stored on upload; noticeReads per office), important notices each user acknowledges
 * (importantNotices, importantNoticeConfirms) and the user's message centre (messages).
 */
final class NoticeApi {

    private NoticeApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/fb/infoCount", req -> unread(app, req));
        route(app, "/app/fb/infoCountByUser", req -> unread(app, req));
        route(app, "/app/fb/infoList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : messages(app, req)) rows.add(pick(m, "id", "content", "infoDate", "infoStatus"));
            return AppServer.page(DeductionApi.newestFirst(rows, "infoDate"), req.pageNo(), 10);
        });
        route(app, "/app/fb/readInfo", req -> {
            JsonObject m = app.byId("messages", req.str("id"));
            if (m == null || !str(m, "userId").equals(req.session.userId)) return fail("1", "消息不存在");
            m.addProperty("infoStatus", "1");
            return ok("操作成功", null);
        });
        route(app, "/app/fb/readAllInfo", req -> {
            for (JsonObject m : messages(app, req)) m.addProperty("infoStatus", "1");
            return ok("操作成功", null);
        });
        route(app, "/app/fb/infoDelete", req -> {
            int done = 0;
            for (JsonObject m : PaymentApi.byIds(app, "messages", req.str("ids"))) {
                if (!str(m, "userId").equals(req.session.userId)) continue;
                app.table("messages").remove(m);
                done++;
            }
            return done == 0 ? fail("1", "请选择要删除的消息") : ok("删除成功", null);
        });
        route(app, "/app/fb/importantNoticeList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : PaymentApi.rows(app, "importantNotices")) {
                if (!confirmed(app, str(n, "id"), req.session.userId)) rows.add(pick(n, "id", "title", "content", "url"));
            }
            return ok(rows);
        });
        route(app, "/app/fb/noticeConfirm", req -> {
            for (JsonObject n : PaymentApi.byIds(app, "importantNotices", req.str("ids"))) {
                if (!confirmed(app, str(n, "id"), req.session.userId)) {
                    app.insert("importantNoticeConfirms", obj("noticeId", str(n, "id"), "userId", req.session.userId, "date", now()));
                }
            }
            return ok("确认成功", null);
        });
        route(app, "/app/notice/level/hightLevelList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(app, req)) {
                JsonObject from = app.byId("offices", str(n, "officeId"));
                if (str(from, "id").equals(req.session.officeId) || !PaymentApi.under(app, req.office(), str(from, "id"))
                        || !addressed(app, n, req.office())) continue;
                rows.add(obj("status", read(app, str(n, "id"), req.session.officeId) ? "1" : "0", "levelNotice", bean(n)));
            }
            return AppServer.page(rows, req.pageNo(), 10);
        });
        route(app, "/app/notice/level/thisLevelList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : notices(app, req)) if (str(n, "officeId").equals(req.session.officeId)) rows.add(bean(n));
            return AppServer.page(rows, req.pageNo(), 10);
        });
        route(app, "/app/notice/level/read", req -> {
            JsonObject n = app.byId("notices", req.str("id"));
            if (n == null) return fail("1", "通知不存在");
            if (!read(app, str(n, "id"), req.session.officeId)) {
                app.insert("noticeReads", obj("noticeId", str(n, "id"), "officeId", req.session.officeId, "userId", req.session.userId, "date", now()));
            }
            return ok("操作成功", null);
        });
        route(app, "/app/notice/level/delNotice", req -> {
            JsonObject n = app.byId("notices", req.str("id"));
            if (n == null || !str(n, "officeId").equals(req.session.officeId)) return fail("1", "只能删除本部发布的通知");
            app.table("notices").remove(n);
            return ok("删除成功", null);
        });
        route(app, "/app/notice/level/publish", req -> {
            if (req.str("title").trim().isEmpty() || req.str("content").trim().isEmpty()) return fail("1", "请填写标题和内容");
            List<String> images = new ArrayList<>();
            JsonArray files = new JsonArray();
            for (String part : new String[]{"images", "files"}) {
                List<StubServer.Part> parts = req.call.files.get(part);
                if (parts == null) continue;
                for (StubServer.Part p : parts) {
                    String path = app.storeFile(p.fileName, p.data);
                    if ("images".equals(part)) images.add(path);
                    else files.add(obj("fileName", p.fileName, "fileSize", size(p.data.length), "fileUrl", path));
                }
            }
            app.insert("notices", obj("officeId", req.session.officeId, "userId", req.session.userId, "pubType", req.str("pubType"),
                    "title", req.str("title"), "content", req.str("content"), "priority", req.str("priority").isEmpty() ? "0" : req.str("priority"),
                    "publishIds", req.str("publishIds").isEmpty() ? "all" : req.str("publishIds"), "image", String.join(",", images),
                    "levelFiles", files, "createDate", now()));
            return ok("发布成功", null);
        });
    }

    private static JsonObject unread(AppServer app, AppServer.Req req) {
        int n = 0;
        for (JsonObject m : messages(app, req)) if ("0".equals(str(m, "infoStatus"))) n++;
        JsonObject reply = ok(null);
        reply.addProperty("infoNum", n);
        return reply;
    }

    private static List<JsonObject> messages(AppServer app, AppServer.Req req) {
        return where(app, "messages", "userId", req.session.userId);
    }

    private static boolean confirmed(AppServer app, String noticeId, String userId) {
        for (JsonObject c : where(app, "importantNoticeConfirms", "noticeId", noticeId)) if (userId.equals(str(c, "userId"))) return true;
        return false;
    }

    private static boolean read(AppServer app, String noticeId, String officeId) {
        for (JsonObject r : where(app, "noticeReads", "noticeId", noticeId)) if (officeId.equals(str(r, "officeId"))) return true;
        return false;
    }

    /** Notices newest first, of the pubType asked for (all when none). */
    private static List<JsonObject> notices(AppServer app, AppServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : PaymentApi.rows(app, "notices")) {
            if (req.str("pubType").isEmpty() || req.str("pubType").equals(str(n, "pubType"))) list.add(n);
        }
        return DeductionApi.newestFirst(list, "createDate");
    }

    /** Whether the notice is for the office: to all, or to it or an office above it. */
    private static boolean addressed(AppServer app, JsonObject notice, JsonObject office) {
        if ("all".equals(str(notice, "publishIds"))) return true;
        for (String id : str(notice, "publishIds").split(",")) if (PaymentApi.under(app, office, id.trim())) return true;
        return false;
    }

    private static JsonObject bean(JsonObject n) {
        JsonObject b = pick(n, "id", "title", "content", "priority", "createDate", "image");
        b.add("levelFiles", n.has("levelFiles") ? n.get("levelFiles") : new JsonArray());
        return b;
    }

    private static String size(int bytes) {
        return String.format("%.2f", bytes / 1048576.0); // in MB: the app shows it with "M"
    }
}
