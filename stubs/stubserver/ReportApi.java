package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.AppServer.ok;
import static stubserver.AppServer.str;
import static stubserver.PaymentApi.route;
import static stubserver.PaymentApi.day;
import static stubserver.PaymentApi.debt;
import static stubserver.PaymentApi.fares;
import static stubserver.PaymentApi.like;
import static stubserver.PaymentApi.list;
import static stubserver.PaymentApi.money;
import static stubserver.PaymentApi.name;
import static stubserver.PaymentApi.num;
import static stubserver.PaymentApi.obj;
import static stubserver.PaymentApi.received;
import static stubserver.PaymentApi.today;

/**
 * Back-end stand-in, endpoint group G12: reports and statistics summed from the fare-import rows
 * (late fees per station and outlet, the head-office daily and monthly reports with subtotal and
 * total rows, the station report per outlet, unpaid amounts) and their Excel downloads (a
 * tab-separated table sent as .xls with its name in Content-Disposition).
 */
final class ReportApi {

    private static final String[] REPORT = {"trainImportAmount", "trainImportAmount", "paymentMistakeReturnAmountStr", "mistakeReturn",
            "weixinAmount", "weixinAmount", "todayLateFee", "lateFee", "brancheDeductionsIcbcAmount", "deductionsAmount",
            "brancheDeductionsEciticAmount", "citicAmount"};
    private static final String[] TRAIN = {"ticketCount", "trainImportAmount", "paymentMistakeReturnAmount", "mistakeReturnLateFee",
            "todayLateFee", "weixinAmount", "brancheDeductionsEciticAmount", "brancheDeductionsIcbcAmount", "paymentSubtotal",
            "startBalance", "startLateFee", "todayDebtAmountStr", "endDebtAmountStr", "endDebtLateFeeStr", "endSumStr"};

    private ReportApi() {
    }

    static void register(final AppServer app) {
        route(app, "/app/acct/trainDailyLateFeeList", req -> lateFees(app, req, true));
        route(app, "/app/acct/lateFeeList", req -> lateFees(app, req, true)); // called as lateFeeListByCompany
        route(app, "/app/acct/agentDailyLateFeeList", req -> {
            JsonObject reply = lateFees(app, req, false);
            reply.add("count", reply.get("size"));
            return reply;
        });
        for (String path : new String[]{"branchDailyReport", "branchDailyReportHistory", "branchDailyReportSettlement"}) {
            route(app, "/app/acct/" + path, req -> ok(report(app, req, req.str("beginDate").isEmpty() ? day(-1) : req.str("beginDate"), null)));
        }
        for (String path : new String[]{"branchMonthList", "branchMonthHistoryList", "branchMonthReportSettlement"}) {
            route(app, "/app/acct/" + path, req -> {
                String month = req.str("queryMonth").isEmpty() ? req.str("beginDate") : req.str("queryMonth");
                month = month.length() >= 7 ? month.substring(0, 7) : today().substring(0, 7);
                return ok(report(app, req, month + "-01", month + "-31"));
            });
        }
        route(app, "/app/statistics/agentDaily/trainReport", req -> {
            List<JsonObject> rows = trainReport(app, req, req.str("beginDate"), req.str("endDate"));
            JsonObject total = obj("trainOfficeName", "合计", "agentOfficeName", "合计");
            for (String k : TRAIN) {
                double sum = 0;
                for (JsonObject r : rows) sum += num(r, k);
                total.addProperty(k, "ticketCount".equals(k) ? String.valueOf((long) sum) : money(sum));
            }
            JsonObject reply = ok(rows);
            reply.add("totalObj", total);
            return reply;
        });
        route(app, "/app/statistics/agentDaily/unpaidList", req -> {
            String day = req.str("queryDate").isEmpty() ? today() : req.str("queryDate");
            List<JsonObject> rows = new ArrayList<>();
            double total = 0;
            for (JsonObject s : PaymentApi.stations(app, PaymentApi.scope(app, req))) {
                if (!like(str(s, "name"), req.str("trainOfficeName"))) continue;
                int count = 0;
                for (JsonObject o : unpaid(app, app.where("offices", "parentId", str(s, "id")), day)) {
                    count++;
                    total += num(o, "unpaidAmt");
                }
                if (count > 0) rows.add(obj("trainOfficeId", str(s, "id"), "trainOfficeName", str(s, "name"), "count", String.valueOf(count)));
            }
            JsonObject reply = ok(rows);
            reply.addProperty("totalAmt", money(total));
            return reply;
        });
        route(app, "/app/statistics/agentDaily/unpaidListByTrain", req -> ok(unpaid(app, PaymentApi.outletsUnder(app,
                app.byId("offices", req.str("trainOfficeId").isEmpty() ? req.session.officeId : req.str("trainOfficeId")), false),
                req.str("queryDate").isEmpty() ? today() : req.str("queryDate"))));
        route(app, "/app/fb/downloadImportCorrectionList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : fares(app, PaymentApi.scope(app, req), "", "")) {
                double c = DeductionApi.correction(app, f);
                if (c == 0) continue;
                JsonObject o = app.byId("offices", str(f, "outletId"));
                rows.add(obj("date", str(f, "date"), "stationName", name(app, str(o, "parentId")), "winNumber", str(o, "winNumber"),
                        "trainImportAmount", money(num(f, "trainImportAmount")), "correctionAmount", money(c),
                        "rightAmount", money(num(f, "trainImportAmount") + c)));
            }
            return download(req, "ImportCorrection.xls", rows, "date", "日期", "stationName", "车站", "winNumber", "窗口号",
                    "trainImportAmount", "车站导入", "correctionAmount", "纠错金额", "rightAmount", "正确金额");
        });
        route(app, "/app/acct/downloadLateFeeStatistics", req -> download(req, "LateFee-" + today() + ".xls",
                lateFeeRows(app, req, true, today().substring(0, 8) + "01", today(), ""), "stationName", "车站", "tadayLateFee", "迟交金"));
        route(app, "/app/acct/downloadTrainDailyStatistics", req -> download(req, "TrainDaily-" + day(-1) + ".xls",
                trainReport(app, req, day(-1), day(-1)), "trainOfficeName", "车站", "agentOfficeName", "代售点", "winNumber", "窗口号",
                "ticketCount", "张数", "trainImportAmount", "车站导入", "todayLateFee", "迟交金", "paymentSubtotal", "缴款小计",
                "endDebtAmountStr", "期末欠款"));
        route(app, "/app/acct/downloadBranchDailyStatistics", req -> download(req, "BranchDaily-" + day(-1) + ".xls",
                report(app, req, day(-1), null), "headOfficeName", "集团", "subOfficeName", "车务段", "trainOfficeName", "车站",
                "trainImportAmount", "车站导入", "shouldReceive", "应收", "brancheRealReceive", "实收", "endDebtStr", "期末欠款"));
    }

    /** Sends rows as a tab-separated table named .xls (columns: key, title pairs); returns null (sent). */
    static JsonObject download(AppServer.Req req, String fileName, List<JsonObject> rows, String... columns) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i < columns.length; i += 2) b.append(i > 1 ? "\t" : "").append(columns[i]);
        for (JsonObject r : rows) {
            b.append("\r\n");
            for (int i = 0; i < columns.length; i += 2) b.append(i > 0 ? "\t" : "").append(str(r, columns[i]));
        }
        req.call.exchange.getResponseHeaders().set("Content-Disposition", "attachment;filename=" + fileName);
        byte[] bytes = ("\ufeff" + b + "\r\n").getBytes(StandardCharsets.UTF_8);
        req.call.send(200, "application/vnd.ms-excel", bytes);
        return null;
    }

    /** Late fees per station (stations true) or per outlet of the station named trainOfficeName. */
    private static JsonObject lateFees(AppServer app, AppServer.Req req, boolean stations) {
        List<JsonObject> rows = lateFeeRows(app, req, stations, req.str("beginDate"), req.str("endDate"), req.str("trainOfficeName"));
        double total = 0;
        for (JsonObject r : rows) total += num(r, "tadayLateFee");
        JsonObject reply = DeductionApi.sized(rows);
        reply.add("total", obj("tadayLateFee", money(total)));
        return reply;
    }

    private static List<JsonObject> lateFeeRows(AppServer app, AppServer.Req req, boolean stations, String begin, String end, String station) {
        List<JsonObject> outlets = PaymentApi.scope(app, req);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : PaymentApi.stations(app, outlets)) {
            if (stations ? !like(str(s, "name"), station) : !str(s, "name").equals(station) && !station.equals(str(req.office(), "name"))) continue;
            double stationFee = 0;
            for (JsonObject o : outlets) {
                if (!str(o, "parentId").equals(str(s, "id"))) continue;
                double fee = 0;
                for (JsonObject f : fares(app, list(o), begin, end)) fee += num(f, "lateFee");
                stationFee += fee;
                if (!stations && fee > 0) {
                    rows.add(obj("agentOfficeName", str(o, "name"), "winNumber", str(o, "winNumber"), "trainOfficeId", str(s, "id"),
                            "trainOfficeName", str(s, "name"), "tadayLateFee", money(fee)));
                }
            }
            if (stations) {
                rows.add(obj("trainOfficeId", str(s, "id"), "trainOfficeName", str(s, "name"), "stationName", str(s, "name"),
                        "tadayLateFee", money(stationFee), "createDate", end));
            }
        }
        return rows;
    }

    /** The head-office report: station rows, a subtotal per group (type 7), a grand total last. */
    private static List<JsonObject> report(AppServer app, AppServer.Req req, String begin, String end) {
        if (end == null) end = begin;
        List<JsonObject> outlets = PaymentApi.scope(app, req);
        List<JsonObject> rows = new ArrayList<>(), all = new ArrayList<>();
        List<JsonObject> groups = app.where("offices", "type", "7");
        for (JsonObject g : groups) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject s : PaymentApi.stations(app, outlets)) {
                if (!PaymentApi.under(app, s, str(g, "id"))) continue;
                JsonObject r = reportRow(app, app.where("offices", "parentId", str(s, "id")), begin, end);
                r.addProperty("headOfficeId", str(g, "id"));
                r.addProperty("headOfficeName", str(g, "name"));
                r.addProperty("subOfficeName", PaymentApi.above(app, s, "8"));
                r.addProperty("trainOfficeId", str(s, "id"));
                r.addProperty("trainOfficeName", str(s, "name"));
                mine.add(r);
            }
            if (mine.isEmpty()) continue;
            rows.addAll(mine);
            JsonObject sub = sum(mine, begin);
            sub.addProperty("headOfficeId", str(g, "id"));
            sub.addProperty("headOfficeName", str(g, "name"));
            sub.addProperty("trainOfficeName", "小计");
            rows.add(sub);
            all.addAll(mine);
        }
        JsonObject total = sum(all, begin);
        total.addProperty("trainOfficeName", "合计");
        rows.add(total);
        return rows;
    }

    private static JsonObject reportRow(AppServer app, List<JsonObject> outlets, String begin, String end) {
        JsonObject r = obj("statisticsDate", begin);
        List<JsonObject> period = fares(app, outlets, begin, end);
        Map<String, Double> s = PaymentApi.sums(period, "trainImportAmount", "mistakeReturn", "weixinAmount", "lateFee",
                "deductionsAmount", "citicAmount");
        for (int i = 0; i < REPORT.length; i += 2) r.addProperty(REPORT[i], money(s.get(REPORT[i + 1])));
        double got = 0, periodDebt = 0, startDebt = 0, startLate = 0;
        for (JsonObject f : period) {
            got += received(f);
            periodDebt += debt(f);
        }
        for (JsonObject f : fares(app, outlets, "", day(begin, -1))) {
            startDebt += debt(f);
            startLate += num(f, "lateFee");
        }
        double should = s.get("trainImportAmount") + s.get("lateFee") - s.get("mistakeReturn");
        r.addProperty("shouldReceive", money(should));
        r.addProperty("brancheRealReceive", money(got));
        r.addProperty("mistakeReturnLateFeeStr", "0.00");
        r.addProperty("startDebtStr", money(startDebt));
        r.addProperty("startDebtLateFeeStr", money(Math.min(startLate, Math.max(0, startDebt))));
        r.addProperty("startUnpayTicketStr", money(Math.max(0, startDebt)));
        r.addProperty("todayRepaymentStr", money(Math.max(0, -periodDebt)));
        r.addProperty("todayDebtStr", money(Math.max(0, periodDebt)));
        r.addProperty("todayRepaymentAmountStr", money(got));
        r.addProperty("todayDebtAmountStr", money(Math.max(0, periodDebt)));
        r.addProperty("todayRepaymentLateFeeAmountStr", money(Math.min(got, s.get("lateFee"))));
        r.addProperty("todayDebtLateFeeAmountStr", money(Math.max(0, s.get("lateFee") - got)));
        r.addProperty("endDebtStr", money(startDebt + periodDebt));
        r.addProperty("endDebtAmountF1Str", money(startDebt + periodDebt));
        r.addProperty("endLateFeeStr", money(Math.max(0, s.get("lateFee") - got) + Math.min(startLate, Math.max(0, startDebt))));
        return r;
    }

    private static JsonObject sum(List<JsonObject> rows, String date) {
        JsonObject t = obj("statisticsDate", date);
        if (rows.isEmpty()) return t;
        for (Map.Entry<String, com.google.gson.JsonElement> e : rows.get(0).entrySet()) {
            if (e.getKey().endsWith("Id") || e.getKey().endsWith("Name") || "statisticsDate".equals(e.getKey())) continue;
            double v = 0;
            for (JsonObject r : rows) v += num(r, e.getKey());
            t.addProperty(e.getKey(), money(v));
        }
        return t;
    }

    /** The station report: one row per outlet (filtered by window number) for the period. */
    private static List<JsonObject> trainReport(AppServer app, AppServer.Req req, String begin, String end) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : PaymentApi.scope(app, req)) {
            if (!like(str(o, "winNumber"), req.str("winNumber"))) continue;
            List<JsonObject> period = fares(app, list(o), begin, end);
            Map<String, Double> s = PaymentApi.sums(period, "ticketCount", "trainImportAmount", "mistakeReturn", "lateFee",
                    "weixinAmount", "citicAmount", "deductionsAmount");
            double start = 0, startLate = 0, periodDebt = 0, got = 0;
            for (JsonObject f : fares(app, list(o), "", begin.isEmpty() ? "" : day(begin, -1))) {
                if (begin.isEmpty()) break;
                start += debt(f);
                startLate += num(f, "lateFee");
            }
            for (JsonObject f : period) {
                periodDebt += debt(f);
                got += received(f);
            }
            double endDebt = start + periodDebt;
            rows.add(obj("trainOfficeName", name(app, str(o, "parentId")), "agentOfficeName", str(o, "name"), "winNumber", str(o, "winNumber"),
                    "startBalance", money(-start), "ticketCount", String.valueOf(s.get("ticketCount").longValue()),
                    "trainImportAmount", money(s.get("trainImportAmount")), "paymentMistakeReturnAmount", money(s.get("mistakeReturn")),
                    "mistakeReturnLateFee", "0.00", "todayLateFee", money(s.get("lateFee")), "weixinAmount", money(s.get("weixinAmount")),
                    "brancheDeductionsEciticAmount", money(s.get("citicAmount")), "brancheDeductionsIcbcAmount", money(s.get("deductionsAmount")),
                    "paymentSubtotal", money(got), "startLateFee", money(Math.min(startLate, Math.max(0, start))),
                    "todayDebtAmountStr", money(Math.max(0, periodDebt)), "endDebtAmountStr", money(Math.max(0, endDebt)),
                    "endDebtLateFeeStr", money(Math.min(s.get("lateFee") + startLate, Math.max(0, endDebt))), "endSumStr", money(endDebt)));
        }
        return rows;
    }

    /** Outlets owing money up to the day: {agentOfficeId, agentOfficeName, unpaidAmt, winNumber}. */
    private static List<JsonObject> unpaid(AppServer app, List<JsonObject> outlets, String day) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : outlets) {
            if (!"3".equals(str(o, "type"))) continue;
            double owed = 0;
            for (JsonObject f : fares(app, list(o), "", day)) owed += debt(f);
            if (owed > 0.005) {
                rows.add(obj("agentOfficeId", str(o, "id"), "agentOfficeName", str(o, "name"), "unpaidAmt", money(owed),
                        "winNumber", str(o, "winNumber")));
            }
        }
        return rows;
    }
}
