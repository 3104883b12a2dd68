/*
 * Runs the SDK's card-free jobs end to end under Robolectric against the stub server that
 * Dhjt.init starts before each test. Each test logs in the seeded courier, calls DHJTManager with
 * a Dhjt.Calls or an inline callback, and runs the main looper until the closing callback arrives.
 * It then checks the answer and what the SDK kept locally in its login, trade and problem records.
 * The query answer's raw JSON is the input of the cash pay, so query and payCash are chained in
 * most tests.
 */
package com.chinaums.commondhjt;

import android.content.ContentValues;

import com.chinaums.commondhjt.DataBase.ProblemHistroyDao;
import com.chinaums.commondhjt.bean.ProblemHistroy;
import com.chinaums.commondhjt.bean.TradeInfo;
import com.chinaums.commondhjt.model.PayParam;
import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.commondhjt.service.DHJTSettings;
import com.chinaums.commondhjt.service.ProblemManager;
import com.chinaums.commondhjt.utils.KeyUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The DHJT jobs that need no card (D1-D4, D6, D10, D16-D18, D22, D23), each as a caller runs it. */
@RunWith(RobolectricTestRunner.class)
public class DhjtJobsTest {
    /**
     * Every test reaches this same instance, the one Dhjt.init configured.
     */
    private final DHJTManager dhjt = DHJTManager.getInstance();

    @Before
    public void setUp() {
        // Init runs before each test, so the stub server is up and the SDK is bound to the
        // Robolectric application before any job starts.
        Dhjt.init();
    }

    /**
     * Fails the test unless the closing callback is onSuccess, then returns the raw JSON after
     * that prefix; later steps read fields such as money and seqno from it.
     */
    private String query(String itemid) {
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.query(Dhjt.item(itemid), calls);
        String end = calls.await();
        assertTrue(end, end.startsWith("onSuccess: "));
        return end.substring("onSuccess: ".length());
    }

    private String payCash(String raw, String itemid) {
        // The pay is built from the raw query answer; itemId and payType are then set by hand, and
        // payType 1 is the cash path used throughout this class.
        PayParam param = PayParam.createPayParam(raw);
        param.itemId = itemid;
        param.payType = 1;
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.payOrder(param, calls);
        // Returns whichever closing callback came, success or refusal, so each caller asserts on
        // its text.
        return calls.await();
    }

    @Test
    public void d1_d2_loginIsRestoredOnTheSameDay() {
        // With no login the SDK reports outTime; after a login the same day the next init reports
        // inTime through LoggingTimeout.
        assertEquals("outTime", Dhjt.init());
        Dhjt.loginCourier();
        assertEquals("inTime", Dhjt.init());
    }

    @Test
    public void d3_loggedDataUntilLogOut() {
        Dhjt.loginCourier();
        ContentValues data = dhjt.getLoggedData();
        assertEquals("courier01", data.getAsString("account"));
        assertEquals("示例物流", data.getAsString("logisticname"));
        dhjt.logOut();
        // After logOut the account reads back as an empty string rather than null.
        assertEquals("", dhjt.getLoggedData().getAsString("account"));
        assertEquals("outTime", Dhjt.init());
    }

    @Test
    public void d4_queryQuickqueryAndMergeAreKeptLocally() throws Exception {
        Dhjt.loginCourier();
        assertEquals("128.50", new JSONObject(query("YD1000000001")).getString("money"));
        // The query answer is also stored: exactly one local trade exists for the waybill
        // afterwards.
        assertEquals(1, dhjt.queryTradeInfo("YD1000000001").size());

        ContentValues quick = Dhjt.item("QK0001");
        // A quick query takes its amount from the caller, and the closing callback must carry it
        // back.
        quick.put("money", "15.00");
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.quickquery(quick, calls);
        assertTrue(calls.await(), calls.end[0].contains("15.00"));

        calls = new Dhjt.Calls();
        dhjt.mergequery(new ArrayList<>(Arrays.asList("YD1000000002", "YD1000000004")), calls);
        assertTrue(calls.await(), calls.end[0].startsWith("onSuccess: "));
        // onTotalMoney reports the combined amount of both waybills before the closing onSuccess.
        assertTrue(calls.all.toString(), calls.all.contains("onTotalMoney: 91.20"));
        // Relies on onMergeItemId being the second recorded callback; the merged id it names gets
        // its own local trade record.
        String vitemid = calls.all.get(1).substring("onMergeItemId: ".length());
        assertEquals(1, dhjt.queryTradeInfo(vitemid).size());
    }

    @Test
    public void d6_cashCollectionIsSignedForAndStoredAsUploaded() throws Exception {
        Dhjt.loginCourier();
        String raw = query("YD1000000001");
        // A successful upload is answered with code 0 in the agent's JSON.
        assertTrue(payCash(raw, "YD1000000001").contains("\"code\":0"));
        TradeInfo trade = dhjt.queryTradeInfoWithSeqno(new JSONObject(raw).getString("seqno"));
        // The trade is found by the seqno from the query answer; status 4 is what an uploaded cash
        // pay holds.
        assertEquals(4, trade.status);
        // A second pay of the same waybill is refused by the server, and the refusal arrives as
        // onFail, not as onUploadSuccess.
        String again = payCash(raw, "YD1000000001");
        assertTrue(again, again.startsWith("onFail: ") && again.contains("已完成缴费")); // the refusal is not told as an upload
    }

    @Test
    public void d10_unsentCashRecordIsUploadedAgain() throws Exception {
        Dhjt.loginCourier();
        String raw = query("YD1000000004");
        String url = com.chinaums.commondhjt.model.ServerParams.getInstance().url;
        // A closed local port makes the upload fail, so the pay ends in onFail while the record is
        // still kept.
        com.chinaums.commondhjt.model.ServerParams.getInstance().url = "http://127.0.0.1:9/refused";
        assertTrue(payCash(raw, "YD1000000004").startsWith("onFail: "));
        dhjt.uploadPayOk(0, "YD1000000004", null); // a caller without a callback: the refused upload is not a crash
        com.chinaums.commondhjt.model.ServerParams.getInstance().url = url;
        // A cash record whose upload failed is left at status 3.
        assertEquals(3, dhjt.queryTradeInfo("YD1000000004").get(0).status);

        Dhjt.Calls calls = new Dhjt.Calls();
        // With the URL restored, uploadPayOk resends the record and success moves it to 4.
        dhjt.uploadPayOk(0, "YD1000000004", calls);
        assertTrue(calls.await(), calls.end[0].startsWith("success: "));
        assertEquals(4, dhjt.queryTradeInfo("YD1000000004").get(0).status);
    }

    @Test
    public void d16_historyOfTodayHoldsTheCashRecord() {
        Dhjt.loginCourier();
        payCash(query("YD1000000005"), "YD1000000005");
        Dhjt.Calls calls = new Dhjt.Calls();
        // History is asked for by day in yyyyMMdd form, the same day the cash pay was made.
        dhjt.queryHistory(new SimpleDateFormat("yyyyMMdd").format(new Date()), calls);
        assertTrue(calls.await(), calls.end[0].contains("YD1000000005"));
    }

    @Test
    public void d17_localTradesByItemSeqnoAndVoucher() throws Exception {
        Dhjt.loginCourier();
        String seqno = new JSONObject(query("YD1000000002")).getString("seqno");
        // The seqno from the query answer leads back to the same waybill's trade.
        assertEquals("YD1000000002", dhjt.queryTradeInfoWithSeqno(seqno).itemId);
        assertTrue(dhjt.queryAllTrade().size() >= 1);
        // A voucher id that no trade carries gives null rather than an exception.
        assertNull(dhjt.queryTradeInfoByVoucherId("000000"));
    }

    @Test
    public void d18_problemTypesSyncAndAReportIsSent() {
        Dhjt.loginCourier();
        // loginCourier already waited for ten types, so this size no longer changes under the
        // test.
        assertEquals(10, dhjt.getAllProblemType().size());
        ProblemHistroy report = new ProblemHistroy();
        report.itemid = "YD1000000001";
        // The stored report later carries this entry's info text, which shows the chosen type
        // survives the upload.
        report.type = dhjt.getAllProblemType().get(1);
        report.memo = "地址只写到小区";
        final String[] end = new String[1];
        dhjt.uploadProblem(report, new ProblemManager.CallBack() {
            @Override
            public void success(String result) {
                end[0] = "success";
            }

            @Override
            public void onFail(String msg) {
                end[0] = msg;
            }
        });
        assertEquals("success", Dhjt.await(end));
        ProblemHistroy stored = dhjt.getAllProblemHistroy().get(0);
        // Reads the first stored report; after a successful upload its status is SENDED.
        assertEquals(ProblemHistroyDao.Status.SENDED, stored.status);
        assertEquals("地址不详", stored.type.info);
    }

    @Test
    public void d22_freeFormActionIsAnswered() {
        Dhjt.loginCourier();
        Dhjt.Calls calls = new Dhjt.Calls();
        ContentValues cv = Dhjt.item("YD1000000002");
        // The free-form action needs the employee id in its body, taken here from the logged-in
        // account.
        cv.put("employeeid", dhjt.getLoggedData().getAsString("account"));
        // The action name query sent through postWithMyAction answers with the waybill's JSON,
        // checked by its seqno field.
        dhjt.postWithMyAction(cv, "query", calls);
        assertTrue(calls.await(), calls.end[0].contains("\"seqno\""));
    }

    @Test
    public void d23_keyNegotiationReachesTheStandInWhichCannotOpenKey1() {
        // Points key negotiation at this host before initKey runs.
        DHJTSettings.KEY_SERVER = "payment-agent.example";
        Dhjt.Calls calls = new Dhjt.Calls();
        KeyUtil.getUtil().initKey(calls);
        // The refusal is shown to the user as a toast, so the test polls for the latest toast
        // text.
        assertEquals("密钥协商失败：无法解开key1", Dhjt.await(new Callable<String>() {
            @Override
            public String call() {
                return ShadowToast.getTextOfLatestToast();
            }
        }));
        assertTrue(calls.await(), calls.end[0].startsWith("onFail: ")); // the caller hears of the refusal
    }
}
