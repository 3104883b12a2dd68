package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.AppServer.fail;
import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;

/**
 * Back-end stand-in, endpoint group G08: payments, fare imports, arrears, warnings and rankings,
 * all computed from the daily fare-import rows (table fareImports: one row per outlet and day),
 * the warnings (alarms), the sums owed (waitRecharges) and pushed debits (paymentDebits). Also
 * the helpers the groups G08-G14 share: the outlets an office sees, dates (seed dates "D-n" mean
 * n days before today), sums and small JSON builders.
 */
final class PaymentApi {

    private PaymentApi() {
    }

    static void register(final AppServer app) {
        for (String table : app.db.keySet()) rows(app, table); // seed dates "D-n" → dates (again on each read)
        route(app, "/app/acct/todayPayment", req -> {
            int count = 0, open = 0;
            double sum = 0, openSum = 0;
            for (JsonObject f : fares(app, scope(app, req), today(), today())) {
                if (!imported(f)) continue;
                count++;
                sum += num(f, "trainImportAmount");
                if (debt(f) > 0.005) {
                    open++;
                    openSum += debt(f);
                }
            }
            return ok(obj("todayCount", count, "todaySum", money(sum), "unCompleteCount", open, "unCompleteSum", money(openSum)));
        });
        route(app, "/app/fb/getAgencyPaymentStatistical", req -> {
            int done = 0, open = 0;
            double doneSum = 0, openSum = 0;
            for (JsonObject f : fares(app, scope(app, req), today(), today())) {
                if (debt(f) > 0.005) {
                    open++;
                    openSum += debt(f);
                } else {
                    done++;
                    doneSum += received(f);
                }
            }
            return ok(obj("compeleteCount", done, "unCompeleteCount", open, "compeleteAmount", money(doneSum),
                    "unCompeleteAmount", money(openSum)));
        });
        route(app, "/app/fb/getOwnPaymentStatistical", req -> {
            double should = 0, got = 0, back = 0;
            for (JsonObject f : fares(app, scope(app, req), today(), today())) {
                should += num(f, "trainImportAmount") + num(f, "lateFee");
                got += received(f);
                back += num(f, "mistakeReturn");
            }
            return ok(obj("shouldReceive", money(should), "realReceive", money(got), "realPay", money(got - back)));
        });
        route(app, "/app/fb/paymentData", req -> {
            String day = "yesterday".equals(req.str("type")) ? day(-1) : today();
            List<JsonObject> outlets = scope(app, req);
            Map<String, Double> s = sums(fares(app, outlets, day, day), "paymentAmount", "weixinAmount", "deductionsAmount",
                    "citicAmount", "lateFee");
            double got = 0, open = 0, end = 0;
            for (JsonObject f : fares(app, outlets, day, day)) {
                got += received(f);
                open += Math.max(0, debt(f));
            }
            for (JsonObject f : fares(app, outlets, "", day)) end += debt(f);
            return ok(obj("paymentAmount", money(s.get("paymentAmount")), "weixinAmount", money(s.get("weixinAmount")),
                    "deductionsAmount", money(s.get("deductionsAmount")), "citicAmount", money(s.get("citicAmount")),
                    "lateFeeAmount", money(s.get("lateFee")), "payAmount", money(got), "unPayAmount", money(open),
                    "endDebtAmount", money(Math.max(0, end))));
        });
        route(app, "/app/fb/paymentList", req -> {
            String day = req.str("time").isEmpty() ? today() : req.str("time");
            return ok(fares(app, scope(app, req), day, day));
        });
        route(app, "/app/fb/getTop10", req -> {
            List<JsonObject> outlets = scope(app, req);
            JsonObject data = new JsonObject();
            String[][] periods = {{"week", day(-6)}, {"month", today().substring(0, 8) + "01"}, {"year", today().substring(0, 5) + "01-01"}};
            for (String[] p : periods) {
                List<JsonObject> rank = new ArrayList<>();
                for (JsonObject o : outlets) {
                    double sum = 0;
                    for (JsonObject f : fares(app, list(o), p[1], today())) sum += num(f, "trainImportAmount");
                    rank.add(obj("agencyName", str(o, "name"), "officeCode", str(o, "code"), "shouldAmountString", money(sum)));
                }
                rank.sort((a, b) -> Double.compare(num(b, "shouldAmountString"), num(a, "shouldAmountString")));
                data.add(p[0], AppServer.json(rank.subList(0, Math.min(10, rank.size()))));
            }
            return ok(data);
        });
        route(app, "/app/fb/getTotalList", req -> {
            List<JsonObject> outlets = scope(app, req);
            JsonObject d = new JsonObject();
            String yearStart = today().substring(0, 5) + "01-01";
            double amount = 0;
            int count = 0;
            for (JsonObject f : fares(app, outlets, yearStart, today())) {
                amount += received(f);
                count++;
            }
            d.addProperty("amount", Double.parseDouble(money(amount)));
            d.addProperty("count", count);
            List<String[]> week = new ArrayList<>(), month = new ArrayList<>(), year = new ArrayList<>();
            for (int i = -6; i <= 0; i++) week.add(new String[]{day(i), day(i), day(i)});
            for (String x = today().substring(0, 8) + "01"; x.compareTo(today()) <= 0; x = next(x)) month.add(new String[]{x, x, x});
            for (int m = 1; m <= Integer.parseInt(today().substring(5, 7)); m++) {
                String ym = today().substring(0, 5) + String.format("%02d", m);
                year.add(new String[]{ym, ym + "-01", ym + "-31"});
            }
            d.add("week", series(app, outlets, week));
            d.add("month", series(app, outlets, month));
            d.add("year", series(app, outlets, year));
            JsonArray data = new JsonArray();
            data.add(d);
            return ok(data);
        });
        route(app, "/app/fb/performanceRanking", req -> {
            String id = unhex(req.str("officeId"));
            JsonObject parent = app.byId("offices", id.isEmpty() ? req.session.officeId : id);
            if (parent == null) return fail("1", "机构不存在");
            String type = req.str("timeType");
            String from = "year".equals(type) ? today().substring(0, 5) + "01-01"
                    : "month".equals(type) ? today().substring(0, 8) + "01" : day(-6);
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject c : children(app, parent)) {
                double sum = 0;
                for (JsonObject f : fares(app, outletsUnder(app, c, false), from, today())) sum += num(f, "trainImportAmount");
                rank.add(obj("standby1", hex(str(c, "id")), "standby2", hex(str(parent, "id")), "string1", str(c, "name"),
                        "sumString", money(sum), "char1", str(c, "type")));
            }
            rank.sort((a, b) -> Double.compare(num(b, "sumString"), num(a, "sumString")));
            for (int i = 0; i < rank.size(); i++) rank.get(i).addProperty("standby3", String.valueOf(i + 1));
            return ok(rank);
        });
        route(app, "/app/fb/todayPaymentImport", req -> {
            Map<String, double[]> byStation = new LinkedHashMap<>();
            int count = 0;
            double amount = 0;
            for (JsonObject f : fares(app, scope(app, req), today(), today())) {
                if (!imported(f)) continue;
                String station = name(app, str(app.byId("offices", str(f, "outletId")), "parentId"));
                double[] s = byStation.computeIfAbsent(station, k -> new double[2]);
                s[0] += num(f, "ticketCount");
                s[1] += num(f, "trainImportAmount");
                count++;
                amount += num(f, "trainImportAmount");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, double[]> e : byStation.entrySet()) {
                rows.add(obj("integer1", String.valueOf(rows.size() + 1), "string1", e.getKey(),
                        "sum1String", String.valueOf((long) e.getValue()[0]), "sumString", money(e.getValue()[1])));
            }
            return listPage(req, rows, obj("importCount", String.valueOf(count), "importAmount", money(amount)));
        });
        route(app, "/app/fb/todayPaymentUnImport", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : scope(app, req)) {
                boolean done = false;
                for (JsonObject f : fares(app, list(o), today(), today())) done |= imported(f);
                if (!done) {
                    rows.add(obj("integer1", String.valueOf(rows.size() + 1), "string1", name(app, str(o, "parentId")),
                            "standby2", str(o, "name"), "sum1String", "0"));
                }
            }
            return listPage(req, rows, obj("unImportCount", String.valueOf(rows.size())));
        });
        route(app, "/app/fb/getAlarmTrainList", req -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject a : alarms(app, req, "")) count.merge(str(app.byId("offices", str(a, "outletId")), "parentId"), 1, Integer::sum);
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                rows.add(obj("id", e.getKey(), "stationName", name(app, e.getKey()), "count", String.valueOf(e.getValue())));
            }
            return ok(rows);
        });
        route(app, "/app/fb/getAlarmList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : alarms(app, req, req.str("stationId"))) {
                JsonObject o = app.byId("offices", str(a, "outletId"));
                rows.add(obj("id", str(a, "id"), "agencyName", str(o, "name"), "winNumber", str(o, "winNumber")));
            }
            return ok(rows);
        });
        route(app, "/app/fb/alarmNotice", req -> {
            List<JsonObject> done = byIds(app, "alarms", req.str("ids"));
            if (done.isEmpty()) return fail("1", "请选择要通知的代售点");
            for (JsonObject a : done) {
                a.addProperty("handled", "1");
                a.addProperty("noticeDate", now());
                message(app, str(a, "outletId"), "您的代售点触发预警：" + str(a, "reason") + "，请及时处理。");
            }
            return ok("通知成功", null);
        });
        route(app, "/app/fb/paymentWarnCount", req -> {
            int open = 0, day = 0, month = 0, year = 0;
            for (JsonObject a : rows(app, "alarms")) {
                if (!inScope(app, req, str(a, "outletId"))) continue;
                String d = str(a, "createDate");
                if (!"1".equals(str(a, "handled"))) open++;
                if (d.startsWith(today())) day++;
                if (d.startsWith(today().substring(0, 7))) month++;
                if (d.startsWith(today().substring(0, 4))) year++;
            }
            return ok(obj("waitHandle", String.valueOf(open), "day", String.valueOf(day), "month", String.valueOf(month),
                    "year", String.valueOf(year)));
        });
        route(app, "/app/fb/getWaitRechargeList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            double sum = 0;
            for (JsonObject w : rows(app, "waitRecharges")) {
                JsonObject o = app.byId("offices", str(w, "outletId"));
                if (!inScope(app, req, str(o, "id")) || num(w, "waitRecharge") <= 0) continue;
                String station = name(app, str(o, "parentId"));
                if (!like(station, req.str("stationName")) || !like(str(o, "name"), req.str("agencyName"))
                        || !like(str(o, "winNumber"), req.str("winNumber"))) continue;
                rows.add(obj("id", str(w, "id"), "shouldPayDate", str(w, "shouldPayDate"), "typeName", str(w, "typeName"),
                        "stationName", station, "agencyName", str(o, "name"), "winNumber", str(o, "winNumber"),
                        "waitRecharge", money(num(w, "waitRecharge"))));
                sum += num(w, "waitRecharge");
            }
            JsonObject reply = AppServer.page(rows, req.pageNo(), 10);
            reply.addProperty("sum", money(sum));
            return reply;
        });
        route(app, "/app/fb/waitRechargeNotice", req -> {
            List<JsonObject> list = byIds(app, "waitRecharges", req.str("ids"));
            if (list.isEmpty()) return fail("1", "请选择要提醒的代售点");
            for (JsonObject w : list) {
                w.addProperty("noticeDate", now());
                message(app, str(w, "outletId"), "您有" + str(w, "typeName") + "待缴" + money(num(w, "waitRecharge")) + "元，请尽快缴纳。");
            }
            return ok("提醒成功", null);
        });
        route(app, "/app/fb/paymentConfirm", req -> {
            JsonObject p = app.byId("paymentDebits", req.str("paymentId"));
            if (p == null) return fail("1", "未找到该笔汇缴");
            if ("1".equals(str(p, "state"))) return fail("1", "该笔汇缴已扣款");
            double amount = num(p, "amount");
            if (AccountApi.balance(app, str(p, "outletId"), "001") < amount) return fail("1", "票款余额不足");
            p.addProperty("state", "1");
            p.addProperty("confirmDate", now());
            AccountApi.flow(app, str(p, "outletId"), "汇缴扣款", "001", -amount, "余额");
            return ok("扣款成功", null);
        });
        registerImports(app);
    }

    /** The fare-import lists: per outlet and day, per station, an outlet's own history, arrears. */
    private static void registerImports(final AppServer app) {
        AppServer.Api actual = req -> {
            String day = req.str("beginDate").isEmpty() ? today() : req.str("beginDate");
            List<JsonObject> rows = new ArrayList<>();
            double total = 0, tickets = 0;
            for (JsonObject f : fares(app, scope(app, req), day, day)) {
                JsonObject o = app.byId("offices", str(f, "outletId"));
                if (!imported(f) || !like(name(app, str(o, "parentId")), req.str("stationName"))
                        || !like(str(o, "winNumber"), req.str("winNumber")) || !like(str(o, "name"), req.str("agencyName"))) continue;
                rows.add(obj("createDate", str(f, "importTime"), "winNumber", str(o, "winNumber"), "agentName", str(o, "name"),
                        "ticketCount", str(f, "ticketCount"), "shouldAmount", money(num(f, "trainImportAmount")),
                        "ticketAmountCorrect", money(DeductionApi.correction(app, f)), "lateFeeCorrect", money(num(f, "mistakeReturn"))));
                total += num(f, "trainImportAmount");
                tickets += num(f, "ticketCount");
            }
            JsonObject reply = AppServer.page(rows, req.pageNo(), 10);
            reply.addProperty("total", money(total));
            reply.addProperty("ticketTotal", String.valueOf((long) tickets));
            return reply;
        };
        route(app, "/app/importData/getActualStationList", actual);
        route(app, "/app/importData/importTodayList", actual); // its company variant is the one the app calls
        route(app, "/app/importData/getActualStationListByBranch", req -> {
            String day = req.str("queryDate").isEmpty() ? today() : req.str("queryDate");
            Map<String, double[]> byStation = new LinkedHashMap<>();
            Map<String, String> time = new LinkedHashMap<>();
            for (JsonObject f : fares(app, scope(app, req), day, day)) {
                if (!imported(f)) continue;
                String station = str(app.byId("offices", str(f, "outletId")), "parentId");
                if (!like(name(app, station), req.str("stationName"))) continue;
                byStation.computeIfAbsent(station, k -> new double[1])[0] += num(f, "trainImportAmount");
                time.merge(station, str(f, "importTime"), (a, b) -> a.compareTo(b) > 0 ? a : b);
            }
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, double[]> e : byStation.entrySet()) {
                String amount = money(e.getValue()[0]);
                rows.add(obj("trainOfficeId", e.getKey(), "trainOfficeName", name(app, e.getKey()), "stationName", name(app, e.getKey()),
                        "shouldAmount", amount, "trainImportAmount", amount, "createDate", time.get(e.getKey()), "trainImportTimeStr", time.get(e.getKey())));
                total += e.getValue()[0];
            }
            JsonObject reply = ok(rows);
            reply.addProperty("size", String.valueOf(rows.size()));
            reply.addProperty("total", money(total));
            return reply;
        });
        route(app, "/app/importData/paymentListByAgency", req -> {
            boolean today = "today".equals(req.str("queryType"));
            List<JsonObject> outlets = new ArrayList<>();
            for (JsonObject o : scope(app, req)) if (like(str(o, "winNumber"), req.str("winNumber"))) outlets.add(o);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : fares(app, outlets, today ? today() : req.str("createDateBegin"), today ? today() : req.str("createDateEnd"))) {
                if (!today && str(f, "date").equals(today())) continue;
                double start = 0;
                for (JsonObject g : fares(app, list(app.byId("offices", str(f, "outletId"))), "", day(str(f, "date"), -1))) start += debt(g);
                rows.add(obj("createDate", str(f, "date") + " 00:00:00", "ticketCount", str(f, "ticketCount"), "startDebtAmount", money(start),
                        "shouldAmount", money(num(f, "trainImportAmount")), "todayShouldAmount", money(start + num(f, "trainImportAmount")),
                        "ticketAmountCorrect", money(received(f)), "payAmount", money(num(f, "paymentAmount")),
                        "weixinAmount", money(num(f, "weixinAmount")), "bankDeductionsAmount", money(num(f, "deductionsAmount") + num(f, "citicAmount"))));
            }
            rows.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            return AppServer.page(rows, req.pageNo(), 10);
        });
        route(app, "/app/fb/getArrearsStatisticalList", req -> {
            JsonObject office = app.byId("offices", req.str("officeId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : office == null ? scope(app, req) : outletsUnder(app, office, false)) {
                if (!like(str(o, "code"), req.str("loginName"))) continue;
                double debt = 0, late = 0, should = 0;
                int days = 0;
                String last = "";
                for (JsonObject f : fares(app, list(o), req.str("beginDate"), req.str("endDate"))) {
                    should += num(f, "trainImportAmount");
                    late += num(f, "lateFee");
                    debt += debt(f);
                    if (debt(f) > 0.005) {
                        days++;
                        last = str(f, "date").compareTo(last) > 0 ? str(f, "date") : last;
                    }
                }
                if (debt <= 0.005) continue;
                rows.add(obj("loginName", str(o, "code"), "createDate", last, "creditScore", str(o, "creditScore"),
                        "proportion", should == 0 ? "0%" : String.format("%.2f%%", 100 * debt / should),
                        "lateFeeString", money(late), "waitRechargeString", money(debt), "continuousCount", String.valueOf(days)));
            }
            return AppServer.page(rows, req.pageNo(), 10);
        });
    }

    // ---- shared by the groups G08-G14 ----

    /** Registers an endpoint that answers only a logged-in session. */
    static void route(AppServer app, String path, AppServer.Api api) {
        app.route(path, req -> req.user() == null ? LoginApi.notLoggedIn() : api.call(req));
    }

    private static final Pattern REL = Pattern.compile("^D-(\\d+)(.*)$");

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Today moved by the given number of days (yyyy-MM-dd). */
    static String day(int offset) {
        return day(today(), offset);
    }

    static String day(String date, int offset) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(date));
            c.add(Calendar.DATE, offset);
            return f.format(c.getTime());
        } catch (Exception e) {
            return date;
        }
    }

    private static String next(String date) {
        return day(date, 1);
    }

    /** A table's records, seed dates written "D-n[ time]" turned into real dates first. */
    static List<JsonObject> rows(AppServer app, String table) {
        List<JsonObject> list = app.rows(table);
        for (JsonObject o : list) dates(o);
        return list;
    }

    private static void dates(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) if (x.isJsonObject()) dates(x.getAsJsonObject());
            }
            if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString()) continue;
            Matcher m = REL.matcher(e.getValue().getAsString());
            if (m.matches()) o.addProperty(e.getKey(), day(-Integer.parseInt(m.group(1))) + m.group(2));
        }
    }

    static List<JsonObject> where(AppServer app, String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(app, table)) if (value != null && value.equals(str(o, key))) list.add(o);
        return list;
    }

    static List<JsonObject> byIds(AppServer app, String table, String ids) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject o = app.byId(table, id.trim());
            if (o != null) list.add(o);
        }
        return list;
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", Math.abs(v) < 0.005 ? 0 : v);
    }

    /** Empty filter, or the value contains it. */
    static boolean like(String value, String filter) {
        return filter == null || filter.trim().isEmpty() || value.contains(filter.trim());
    }

    /** A date (or date-time) within [begin, end]; an empty bound is open. */
    static boolean within(String date, String begin, String end) {
        String d = date.length() >= 10 ? date.substring(0, 10) : date;
        return (begin.isEmpty() || d.compareTo(begin) >= 0) && (end.isEmpty() || d.compareTo(end) <= 0);
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], AppServer.json(kv[i + 1]));
        return o;
    }

    /** Copies the given keys of a record (as strings). */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    static <T> List<T> list(T one) {
        List<T> l = new ArrayList<>();
        if (one != null) l.add(one);
        return l;
    }

    static String name(AppServer app, String officeId) {
        return str(app.byId("offices", officeId), "name");
    }

    /** Whether the office is the given one or lies below it in the office tree. */
    static boolean under(AppServer app, JsonObject office, String ancestorId) {
        for (int i = 0; office != null && i < 10; i++) {
            if (str(office, "id").equals(ancestorId)) return true;
            office = app.byId("offices", str(office, "parentId"));
        }
        return false;
    }

    /** The offices one level below (the platform's are the head offices, a company's its bound outlets). */
    static List<JsonObject> children(AppServer app, JsonObject office) {
        if ("9".equals(str(office, "type"))) return app.where("offices", "type", "6");
        if ("5".equals(str(office, "type"))) return CompanyApi.boundOutlets(app, str(office, "id"));
        return app.where("offices", "parentId", str(office, "id"));
    }

    /** The outlets an office sees: its own subtree, a company its bound outlets (agencyMCs status 1), the platform all. */
    static List<JsonObject> outletsUnder(AppServer app, JsonObject office, boolean byCompany) {
        List<JsonObject> list = new ArrayList<>();
        String id = str(office, "id");
        boolean company = byCompany || "5".equals(str(office, "type"));
        for (JsonObject o : app.where("offices", "type", "3")) {
            boolean bound = id.equals(str(o, "companyId"));
            for (JsonObject l : where(app, "agencyMCs", "agencyId", str(o, "id"))) bound |= id.equals(str(l, "companyId")) && "1".equals(str(l, "status"));
            if ("9".equals(str(office, "type")) || (company ? bound : under(app, o, id))) list.add(o);
        }
        return list;
    }

    /** The outlets of the request: below the officeId it names (an outlet named: itself), else below the session's office. */
    static List<JsonObject> scope(AppServer app, AppServer.Req req) {
        JsonObject office = req.str("officeId").isEmpty() ? null : app.byId("offices", unhex(req.str("officeId")));
        if ("3".equals(str(office, "type"))) return outletsUnder(app, office, false);
        return outletsUnder(app, office != null ? office : req.office(), req.byCompany);
    }

    static boolean inScope(AppServer app, AppServer.Req req, String outletId) {
        for (JsonObject o : outletsUnder(app, req.office(), req.byCompany)) if (str(o, "id").equals(outletId)) return true;
        return false;
    }

    /** The offices of a type in the office's subtree (the platform's: all of them). */
    static List<JsonObject> officesUnder(AppServer app, JsonObject office, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : app.where("offices", "type", type)) {
            if ("9".equals(str(office, "type")) || under(app, o, str(office, "id"))) list.add(o);
        }
        return list;
    }

    /** The name of the nearest office of the type above (or at) the office. */
    static String above(AppServer app, JsonObject office, String type) {
        for (int i = 0; office != null && i < 10; i++) {
            if (type.equals(str(office, "type"))) return str(office, "name");
            office = app.byId("offices", str(office, "parentId"));
        }
        return "";
    }

    /** The stations (type 2) over the given outlets, in office order. */
    static List<JsonObject> stations(AppServer app, List<JsonObject> outlets) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : app.where("offices", "type", "2")) {
            for (JsonObject o : outlets) {
                if (str(o, "parentId").equals(str(s, "id"))) {
                    list.add(s);
                    break;
                }
            }
        }
        return list;
    }

    /** The fare-import rows of the outlets dated within [begin, end], oldest first. */
    static List<JsonObject> fares(AppServer app, List<JsonObject> outlets, String begin, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows(app, "fareImports")) {
            if (!within(str(f, "date"), begin, end)) continue;
            for (JsonObject o : outlets) {
                if (str(o, "id").equals(str(f, "outletId"))) list.add(f);
            }
        }
        list.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        return list;
    }

    static boolean imported(JsonObject fare) {
        return !"0".equals(str(fare, "imported"));
    }

    /** What the outlet paid for the day through all channels. */
    static double received(JsonObject f) {
        return num(f, "paymentAmount") + num(f, "weixinAmount") + num(f, "deductionsAmount") + num(f, "citicAmount");
    }

    /** What the day left owing (negative: overpaid). */
    static double debt(JsonObject f) {
        return num(f, "trainImportAmount") + num(f, "lateFee") - num(f, "mistakeReturn") - received(f);
    }

    static Map<String, Double> sums(List<JsonObject> rows, String... keys) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, 0.0);
        for (JsonObject r : rows) for (String k : keys) m.put(k, m.get(k) + num(r, k));
        return m;
    }

    /** Sends a message (message centre) to every member of the office. */
    static void message(AppServer app, String officeId, String content) {
        for (JsonObject m : app.where("officeUsers", "officeId", officeId)) {
            app.insert("messages", obj("userId", str(m, "userId"), "content", content, "infoDate", now(), "infoStatus", "0"));
        }
    }

    /** Ids in the ranking tree: the app reads the first 15 characters as hex, so ids are padded. */
    static String hex(String id) {
        StringBuilder b = new StringBuilder(id);
        while (b.length() < 32) b.append('a');
        return b.toString();
    }

    static String unhex(String id) {
        return id.replaceFirst("a+$", "");
    }

    private static JsonArray series(AppServer app, List<JsonObject> outlets, List<String[]> points) {
        double total = 0;
        List<Double> values = new ArrayList<>();
        for (String[] p : points) {
            double v = 0;
            for (JsonObject f : fares(app, outlets, p[1], p[2])) v += num(f, "trainImportAmount");
            values.add(Double.parseDouble(money(v)));
            total += v;
        }
        JsonArray a = new JsonArray();
        for (int i = 0; i < points.size(); i++) {
            JsonArray one = new JsonArray();
            one.add(obj("date", points.get(i)[0], "value", values.get(i), "shouldAmountTotal", Double.parseDouble(money(total)),
                    "shouldAmountAvg", Double.parseDouble(money(total / points.size()))));
            a.add(one);
        }
        return a;
    }

    /**
     * The warnings of the session's outlets under the station (all of them for none or the session's
     * own office), of the list type asked: none or "1" (processingState "0") the pending ones, "2" all,
     * "3"/"4"/"5" those raised today, this month, this year.
     */
    private static List<JsonObject> alarms(AppServer app, AppServer.Req req, String stationId) {
        String type = req.str("type");
        boolean pendingOnly = type.isEmpty() || "1".equals(type) || "0".equals(req.str("processingState"));
        String raised = today().substring(0, "3".equals(type) ? 10 : "4".equals(type) ? 7 : "5".equals(type) ? 4 : 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : rows(app, "alarms")) {
            JsonObject o = app.byId("offices", str(a, "outletId"));
            if (pendingOnly && "1".equals(str(a, "handled")) || !inScope(app, req, str(o, "id"))) continue;
            if (!str(a, "createDate").startsWith(raised)) continue;
            if (stationId.isEmpty() || stationId.equals(req.session.officeId) || stationId.equals(str(o, "parentId"))) list.add(a);
        }
        return list;
    }

    /** A page whose data is {list, statistical} and whose envelope has next and prev. */
    private static JsonObject listPage(AppServer.Req req, List<JsonObject> rows, JsonObject statistical) {
        JsonObject page = AppServer.page(rows, req.pageNo(), 10);
        JsonObject data = new JsonObject();
        data.add("list", page.get("data"));
        data.add("statistical", statistical);
        page.add("data", data);
        page.addProperty("prev", req.pageNo() > 1 ? req.pageNo() - 1 : -1);
        return page;
    }
}
