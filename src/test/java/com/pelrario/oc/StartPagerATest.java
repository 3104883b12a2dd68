/*
 * Checks three start paths of StartPagerA: the first-run guide, a later start with an advert
 * countdown, and back pressed during that countdown. The path is chosen from values written with
 * SPUtils2 before the activity is built: key_first_install set to true leads to the advert path,
 * and guang_gao holds a JSON list of adverts with start and end dates. Each test reads the screen
 * the activity starts from the Intent recorded on its shadow.
 */
package com.pelrario.oc;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.pelrario.oc.new_2_1.activity.base.NBaseX5WebActivity;
import com.pelrario.oc.user.LoginNewActivity;
import com.pelrario.oc.util.SPUtils2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O1: the start, from the launcher activity to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartPagerATest {

    @Before
    public void storageAllowed() {
        // Granted before each test so that the activity has storage access on start and does not
        // wait on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstStartShowsGuideWhoseLastPageLeadsToLogin() {
        StartPagerA activity = Robolectric.buildActivity(StartPagerA.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.my_view_pager);
        // The guide has three pages; the splash shows and nothing has started yet.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.rl_splash).isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Index 2 is the last page. The looper is idled so the page change takes effect, after
        // which tv_skip shows and top_skip is hidden.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View lastSkip = activity.findViewById(R.id.tv_skip);
        assertTrue(lastSkip.isShown());
        assertFalse(activity.findViewById(R.id.top_skip).isShown());
        lastSkip.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes itself after it starts the login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartCountsDownTheActiveAdWhoseTapOpensItThenLogsIn() throws Exception {
        SPUtils2.putBoolean(RuntimeEnvironment.getApplication(), "key_first_install", true);
        // The first advert ended in 2001 and the second is active until 2999, so the second one,
        // with its url, is shown and linked.
        SPUtils2.putString(RuntimeEnvironment.getApplication(), "guang_gao",
                "[{\"startDate\":\"2000-01-01 00:00:00\",\"endDate\":\"2001-01-01 00:00:00\",\"pimgpath\":\"old.png\"},"
                        + "{\"startDate\":\"2000-01-01 00:00:00\",\"endDate\":\"2999-01-01 00:00:00\",\"pimgpath\":\"ad.png\","
                        + "\"url\":\"https://www.shop.example/\"}]");
        ActivityController<StartPagerA> controller = Robolectric.buildActivity(StartPagerA.class).setup();
        StartPagerA activity = controller.get();
        Button skip = activity.findViewById(R.id.top_skip);
        // The countdown text is 跳过, then a digit from 1 to 5, then S.
        assertTrue(skip.getText().toString().matches("跳过 [1-5]S"));
        assertTrue(activity.findViewById(R.id.rl_start_page).isShown());

        activity.findViewById(R.id.rl_start_page).performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBaseX5WebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("https://www.shop.example/", ad.getStringExtra("url"));
        // Building the web screen from the advert Intent checks that this Intent can start it.
        Robolectric.buildActivity(NBaseX5WebActivity.class, ad).setup();

        // Pausing and resuming stands for leaving the advert and coming back; the countdown must
        // then still lead to login, polled every 100 ms for at most 10 s.
        controller.pause().resume();
        Intent next = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        // If no screen started in time, next is null and this line fails the test.
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Back while the ad counts down leaves the splash: no tick is left to open the login screen later. */
    @Test
    public void backDuringTheAdCountdownStopsIt() {
        SPUtils2.putBoolean(RuntimeEnvironment.getApplication(), "key_first_install", true);
        SPUtils2.putString(RuntimeEnvironment.getApplication(), "guang_gao",
                "[{\"startDate\":\"2000-01-01 00:00:00\",\"endDate\":\"2999-01-01 00:00:00\",\"pimgpath\":\"ad.png\"}]");
        ActivityController<StartPagerA> controller = Robolectric.buildActivity(StartPagerA.class).setup();
        controller.get().onBackPressed();
        // After back and a full teardown, the pool that runs the countdown ticks must be shut
        // down, so that no later tick can start the login screen.
        controller.pause().stop().destroy();
        assertTrue(controller.get().scheduledThreadPool.isShutdown());
    }
}
