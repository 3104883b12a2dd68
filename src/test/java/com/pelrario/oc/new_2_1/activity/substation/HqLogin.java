package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.confirm;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.open;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.row;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.rows;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.started;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper for the HQ and company jobs; log-in, starting screens and reading them come from StationLogin. */
public final class HqLogin {
    private HqLogin() {
    }

    /** Every text and every list row under a view (for a screen laid out off screen). */
    static String all(View v) {
        if (v instanceof ListView) return rows((ListView) v);
        if (v instanceof RecyclerView) return rows((RecyclerView) v);
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(all(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Lays the screen out on a phone-sized window and taps row pos of a RecyclerView, as a finger does. */
    static void tap(Activity a, RecyclerView list, int pos) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.getChildAt(pos).performClick();
    }

    /** Taps a date field and picks the day daysAgo days back in the date picker it opens. */
    static void pickDate(Activity a, int field, int daysAgo) {
        a.findViewById(field).performClick();
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -daysAgo);
        d.updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH));
        d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the button on through the looper
    }

    /** The index of the first row of a list that shows the text. */
    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    /** The rows a list shows, its header row left out. */
    static int size(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Taps the home's 首页 tab (the fragment under that tag), then its icon of that title, and opens the screen it starts. */
    public static <T extends Activity> T icon(AppCompatActivity home, String tag, String title, Class<T> screen) throws Exception {
        StationLogin.tap(home.findViewById(R.id.layout_tab_homepage));
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        final RecyclerView icons = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.grid_recy);
        assertTrue("no icon " + title, await(() -> rows(icons).contains(title)));
        int i = 0;
        while (!texts(row(icons, i)).contains(title)) i++;
        StationLogin.tap(row(icons, i));
        return open(screen, started(screen));
    }

    /** The 工作台's 更多 screen (all apps), with the named app added to one's own: 编辑, tap it, 完成, confirm. */
    public static NWorkbenchEdit2Activity more(AppCompatActivity home, String tag, String name) throws Exception {
        StationLogin.tap(home.findViewById(R.id.layout_workbench));
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        final GridView grid = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.work_grid_view);
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1));
        Thread.sleep(550);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // 更多
        NWorkbenchEdit2Activity apps = open(NWorkbenchEdit2Activity.class, started(NWorkbenchEdit2Activity.class));
        StationLogin.tap(apps.findViewById(R.id.tv_right_text)); // 编辑
        StationLogin.tap(cell(apps.findViewById(R.id.work_all_grid_view), name));
        StationLogin.tap(apps.findViewById(R.id.tv_right_text)); // 完成
        confirm();
        return apps;
    }

    /** Taps the named app among one's own on the 更多 screen and opens the screen it starts. */
    public static <T extends Activity> T app(NWorkbenchEdit2Activity apps, String name, Class<T> screen) throws Exception {
        StationLogin.tap(cell(apps.findViewById(R.id.work_no_grid_view), name));
        return open(screen, started(screen));
    }

    private static View cell(RecyclerView grid, String name) {
        int i = 0;
        while (!texts(row(grid, i)).contains(name)) i++;
        return row(grid, i);
    }
}
