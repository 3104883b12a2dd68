/*
 * Initialises the SDK, logs a courier in, looks up one waybill, builds a pay parameter from that
 * lookup's answer and records a cash payment for it, printing each result. Each asynchronous call
 * gets its own Dhjt.Calls, and its await result is taken before the next step starts. The pay can
 * only follow the query, since it parses the query's text, and login comes first of all.
 */
package com.chinaums.commondhjt.example;

import android.content.ContentValues;

import com.chinaums.commondhjt.Dhjt;
import com.chinaums.commondhjt.model.PayParam;
import com.chinaums.commondhjt.service.DHJTManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * A caller of the DHJT SDK, against the stand-in: init, log in, look up a waybill and record its
 * cash collection, printing each callback. Run: mvn -B -o test -Dtest=DhjtExample
 */
@RunWith(RobolectricTestRunner.class)
public class DhjtExample {

    @Test
    public void courierCollectsCashForAWaybill() {
        DHJTManager dhjt = DHJTManager.getInstance();
        System.out.println("init: " + Dhjt.init());

        Dhjt.Calls login = new Dhjt.Calls();
        dhjt.logging(Dhjt.login("courier01", "123456"), login);
        System.out.println("logging: " + login.await());
        System.out.println("getLoggedData: " + dhjt.getLoggedData());

        ContentValues cv = new ContentValues();
        cv.put("itemid", "YD1000000003");
        Dhjt.Calls query = new Dhjt.Calls();
        dhjt.query(cv, query);
        String raw = query.await();
        System.out.println("query: " + raw);

        // The query's text has a label in front of its JSON, so only the part from the first '{'
        // on is parsed. If the text held no '{', indexOf would return -1 and substring would
        // throw.
        PayParam param = PayParam.createPayParam(raw.substring(raw.indexOf('{')));
        param.itemId = "YD1000000003";
        param.payType = 1; // cash
        Dhjt.Calls pay = new Dhjt.Calls();
        dhjt.payOrder(param, pay);
        System.out.println("payOrder: " + pay.await());
        System.out.println("queryTradeInfo status: " + dhjt.queryTradeInfo("YD1000000003").get(0).status);
        // The test passes only when the first entry of the pay's end array begins with the
        // upload-success callback name and its colon.
        assertTrue(pay.end[0].startsWith("onUploadSuccess: "));
    }
}
