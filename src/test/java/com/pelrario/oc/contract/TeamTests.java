package com.pelrario.oc.contract;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the team screens' tests share: wait for replies, pick from a popup, the homes' menus, a join application. */
final class TeamTests {

    private TeamTests() {
    }

    /** Lets the requests' replies reach the main thread until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits past the app's 500 ms double-tap guard (RepeatClickUtils). */
    static void pause() throws InterruptedException {
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at position in the list of the latest popup (EjectionPositionPop's status_pop). */
    static void pickInPopup(PopupWindow before, int position) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        shadowOf(list).performItemClick(position);
    }

    /** Taps a title-bar entry of the home (team list, 组织管理) and then the item of the popup it shows. */
    static void menu(android.app.Activity home, int entry, int item) throws Exception {
        StationLogin.tap(home.findViewById(entry));
        waitFor(() -> {
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() && shown.getContentView().findViewById(item) != null
                    && shown.getContentView().findViewById(item).getVisibility() == View.VISIBLE;
        });
        StationLogin.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** 张伟 (geren1) asks to join the team named name through 加入团队 on the personal home (JoinTeamA). */
    static void applyToJoin(String name) throws Exception {
        PersonalHomeJobsTest.tapTile(PersonalHomeJobsTest.grid(PersonalHomeJobsTest.home("geren1")), 5); // 加入团队
        JoinTeamA join = StationLogin.open(JoinTeamA.class, StationLogin.started(JoinTeamA.class));
        ((EditText) join.findViewById(R.id.et_search)).setText(name);
        join.findViewById(R.id.tv_search).performClick();
        ListView list = join.findViewById(R.id.lv_join_team);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        join.findViewById(R.id.tv_confirm).performClick();
        waitFor(join::isFinishing);
        StationLogin.closeAll();
    }

    /** The row of the list whose nameId view shows name, built as the list builds it; null if none. */
    static View row(ListView list, int nameId, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) return row;
        }
        return null;
    }
}
