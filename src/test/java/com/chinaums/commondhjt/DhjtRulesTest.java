/*
 * Checks the limits the SDK applies around its server calls: waybill length, a missing network,
 * the two-waybill minimum of a merged query, a session that ends with the day, and a refused
 * login. Each test starts from Dhjt.init and compares the closing callback as text, which
 * Dhjt.Calls records as the callback name followed by its value.
 */
package com.chinaums.commondhjt;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.chinaums.commondhjt.Exception.MergeSizeException;
import com.chinaums.commondhjt.service.DHJTManager;
import com.chinaums.commondhjt.service.DHJTService;
import com.chinaums.commondhjt.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The rules the DHJT jobs rest on: waybill length, network, merge size, refused login. */
@RunWith(RobolectricTestRunner.class)
public class DhjtRulesTest {
    private final DHJTManager dhjt = DHJTManager.getInstance();

    @Before
    public void setUp() {
        Dhjt.init();
    }

    /**
     * Returns the closing callback whatever it is, so both refusals and answers can be compared as
     * whole strings.
     */
    private String query(String itemid) {
        ContentValues cv = new ContentValues();
        cv.put("itemid", itemid);
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.query(cv, calls);
        return calls.await();
    }

    @Test
    public void waybillOfMoreThan30CharactersIsRefusedBeforeSending() {
        Dhjt.loginCourier();
        // The waybill here is 31 characters long and is refused before sending.
        assertEquals("onFail: 运单号不能超过30位", query("YD34567890123456789012345678901"));
        // Exactly 30 characters pass the local check and reach the server, which knows no such
        // waybill.
        assertEquals("onFail: 运单不存在", query("YD3456789012345678901234567890"));

        Dhjt.Calls calls = new Dhjt.Calls();
        // The length check covers each waybill of a merge too; the overload taking ContentValues
        // reports through the callback.
        dhjt.mergequery(new ArrayList<>(Arrays.asList("YD1000000002", "YD34567890123456789012345678901")),
                new ContentValues(), calls);
        assertEquals("onFail: 运单号不能超过30位", calls.await());
    }

    @Test
    public void withoutNetworkEachCallReportsNetError() {
        // Clearing the active network makes both login and query end in onNetError.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dhjt.Calls calls = new Dhjt.Calls();
        dhjt.logging(Dhjt.login("courier01", "123456"), calls);
        // Read without awaiting: the network check answers before logging returns, with no looper
        // run.
        assertEquals("onNetError", calls.end[0]);
        assertEquals("onNetError", query("YD1000000001"));
    }

    @Test
    public void mergeQueryNeedsTwoWaybills() {
        Dhjt.loginCourier();
        try {
            // The two-argument mergequery throws MergeSizeException when given a single waybill.
            dhjt.mergequery(new ArrayList<>(Arrays.asList("YD1000000002")), new Dhjt.Calls());
            fail("one waybill merged");
        } catch (MergeSizeException expected) {
            assertEquals("合并查询至少需要两个运单号", expected.getMessage());
        }
        Dhjt.Calls calls = new Dhjt.Calls();
        // The overload taking ContentValues reports the same message through onFail, before the
        // call returns, instead of throwing.
        dhjt.mergequery(new ArrayList<>(Arrays.asList("YD1000000002")), new ContentValues(), calls);
        assertEquals("onFail: 合并查询至少需要两个运单号", calls.end[0]);
    }

    @Test
    public void aNewDayEndsTheSessionAndItsServiceWipesTheTrades() {
        Dhjt.loginCourier();
        assertTrue(query("YD1000000001").startsWith("onSuccess: "));
        Application app = RuntimeEnvironment.getApplication();
        // Moving the stored TimeNow 24 hours back in the DHJTServer preferences makes the next
        // init see a login from another day.
        new SPUtils("DHJTServer", app).putLong("TimeNow", System.currentTimeMillis() - 24 * 3600 * 1000L);
        assertEquals("outTime", Dhjt.init());
        assertEquals("", dhjt.getLoggedData().getAsString("account"));

        // That init also started DHJTService; its command is run by hand here, and the wait ends
        // once the local trades are empty.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DHJTService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DHJTService.class, started).create().startCommand(0, 1);
        Dhjt.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dhjt.queryAllTrade().isEmpty();
            }
        });
    }

    @Test
    public void refusedLoginStoresNothing() {
        Dhjt.Calls calls = new Dhjt.Calls();
        // With a wrong password the refusal text reaches the callback and no account is kept.
        dhjt.logging(Dhjt.login("courier01", "wrong"), calls);
        assertTrue(calls.await(), calls.end[0].contains("账号或密码错误"));
        assertEquals("", dhjt.getLoggedData().getAsString("account"));
        assertEquals("outTime", Dhjt.init());
    }
}
