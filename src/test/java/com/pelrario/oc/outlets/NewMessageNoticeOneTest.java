/*
 * Walks an outlet user through the message centre, opened from the home's second tab. The centre
 * lists three messages, one opens into its details screen, read-all is pressed, and a delete
 * leaves two. Whenever fresh data is needed it opens the centre again through centre(home) rather
 * than reading the old activity. Changes made on StubServer carry over between steps within the
 * test and are undone by StubServer.reset afterwards.
 */
package com.pelrario.oc.outlets;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.pelrario.oc.user.MainMessageDetailsA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O11: the message centre lists the user's messages, reads one, marks all read and deletes one. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NewMessageNoticeOneTest {

    /**
     * Polls done every 50 ms for up to 10 seconds, idling the main looper each round so posted
     * callbacks run. On timeout it returns silently, leaving the caller's next assertion to report
     * the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // The condition is checked before the first sleep, so a condition that is already true
        // returns at once.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Finds the RecyclerView inside the PullLoadMoreRecyclerView and gives it a size so its view
     * holders exist. Without layout, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView laidOut(NewMessageNoticeOne activity) {
        RecyclerView list = ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView)
                activity.findViewById(R.id.msg_recycler)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The outlet's 消息中心 tile (its second tab's grid). */
    private static NewMessageNoticeOne centre(NMainActivity home) throws Exception {
        // The tab's fragment tag OutletsOjiF and its grid id locate the 消息中心 tile, which
        // StationLogin.tile opens as a NewMessageNoticeOne.
        return StationLogin.tile(home, "OutletsOjiF", R.id.gv_outlet_oji, "消息中心", NewMessageNoticeOne.class);
    }

    @After
    public void seed() throws Exception {
        StationLogin.closeAll();
        StubServer.reset();
        MyApplication.setLoginUser(null);
    }

    @Test
    public void anUnreadMessageOpensAfterTheServerMarksItReadAndReadAllClearsTheRest() throws Exception {
        NMainActivity home = TeamPopupJobsTest.home("dailidian");
        StationLogin.tap(home.findViewById(R.id.layot_tab_ole));
        NewMessageNoticeOne centre = centre(home);
        TextView count = centre.findViewById(R.id.all_read_number);
        // The count text stays empty until the list has loaded, so non-empty text marks the load
        // as done.
        waitFor(() -> count.getText().length() > 0);
        assertEquals("共3条信息", count.getText().toString());
        RecyclerView list = laidOut(centre);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 0 has a view holder only because laidOut gave the list a size.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您的代售点今日票款已导入，请及时缴款。",
                ((TextView) first.findViewById(R.id.tv_content)).getText().toString());

        first.performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        waitFor(() -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(MainMessageDetailsA.class.getName(), detail.getComponent().getClassName());
        // Robolectric does not start activities from intents by itself, so the details screen is
        // built from the captured intent to check the message it shows.
        MainMessageDetailsA shown = Robolectric.buildActivity(MainMessageDetailsA.class, detail).setup().get();
        assertEquals("您的代售点今日票款已导入，请及时缴款。",
                ((TextView) shown.findViewById(R.id.message_content)).getText().toString());

        centre.findViewById(R.id.all_read).performClick();
        // A condition of false never ends early. The looper runs for the full 10 seconds, giving
        // read-all's request time to finish before the centre reopens.
        waitFor(() -> false);
        NewMessageNoticeOne again = centre(home);
        TextView againCount = again.findViewById(R.id.all_read_number);
        waitFor(() -> againCount.getText().length() > 0);
        RecyclerView reloaded = laidOut(again);
        // After read-all, tapping the second row starts NewMessageSelectActivity rather than
        // MainMessageDetailsA. The intent is taken without waiting, so the click has to start it
        // before returning.
        reloaded.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent read = shadowOf(again).getNextStartedActivity();
        assertEquals(NewMessageSelectActivity.class.getName(), read.getComponent().getClassName());

        // The click goes to tv_delete inside the first row, not to the row itself, which would
        // open the message.
        reloaded.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "删除成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        NewMessageNoticeOne third = centre(home);
        TextView left = third.findViewById(R.id.all_read_number);
        waitFor(() -> left.getText().length() > 0);
        // After the delete, the reopened centre counts 2 of the original 3 messages.
        assertEquals("共2条信息", left.getText().toString());
    }
}
