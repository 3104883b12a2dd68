/*
 * Tests a screen opened from a pushed notice, built by Robolectric from an Intent that carries the
 * push's extras. A type "2" notice confirmed by a logged-in outlet finishes the screen with a
 * success toast, and a second notice for the same payment is refused by the server with a toast
 * while its screen stays open. A type "1" notice closes on confirm with no login. Server replies
 * reach the screen through the main looper, which waitFor keeps running, and the teardown restores
 * the stub server's seed and clears the login.
 */
package com.pelrario.oc.new_2_1.activity.UMeng;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O10: a pushed debit notice opens its screen, and confirming it debits the payment once. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MipushTestActivityTest {

    /**
     * Polls for up to 10 seconds (a deadline of now plus 10000 ms), sleeping 50 ms and then
     * running the queued main-looper tasks each round, so replies posted to the UI thread are
     * handled; on timeout it returns quietly and the caller's next assertion is what fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The JSON body and the separate paymentId extra both name payment 1, so every notice built
     * here points at the same payment; type is the one value the tests vary.
     */
    private static Intent push(String type) {
        Intent intent = new Intent(MyApplication.mContext, MipushTestActivity.class);
        intent.putExtra("body", "{\"paymentId\":\"1\"}");
        intent.putExtra("title", "汇缴扣款确认");
        intent.putExtra("message", "今日汇缴1280.00元，请确认扣款");
        intent.putExtra("type", type);
        intent.putExtra("paymentId", "1");
        return intent;
    }

    @After
    public void seed() {
        // Restores the seeded records so that payment 1 is not yet debited when the next test
        // starts.
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void confirmingADebitPushIsAcceptedOnceThenRefused() throws Exception {
        StationLogin.logIn("dailidian");

        MipushTestActivity notice = Robolectric.buildActivity(MipushTestActivity.class, push("2")).setup().get();
        assertEquals("今日汇缴1280.00元，请确认扣款", ((TextView) notice.findViewById(R.id.tv_messageDetails)).getText().toString());
        notice.findViewById(R.id.bt_confirm).performClick();
        // The screen finishes only after the server's reply is handled, so this wait also orders
        // the toast check after it.
        waitFor(notice::isFinishing);
        assertEquals("您的汇缴已扣款成功!", ShadowToast.getTextOfLatestToast());

        MipushTestActivity again = Robolectric.buildActivity(MipushTestActivity.class, push("2")).setup().get();
        again.findViewById(R.id.bt_confirm).performClick();
        // The refusal has no finish to wait on, so the wait is for the confirm button to be
        // enabled again, which marks the reply as handled.
        waitFor(() -> again.findViewById(R.id.bt_confirm).isEnabled());
        assertEquals("该笔汇缴已扣款", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aPlainMessageJustCloses() {
        // No login and no waiting: the type "1" notice finishes within the click itself.
        MipushTestActivity notice = Robolectric.buildActivity(MipushTestActivity.class, push("1")).setup().get();
        notice.findViewById(R.id.bt_confirm).performClick();
        assertTrue(notice.isFinishing());
    }
}
