package com.pelrario.oc.new_2_1.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.user.LoginNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: logs in through the login screen as a seed user, starts a screen as its tile does, waits for the server. */
public final class StationLogin {
    private StationLogin() {
    }

    /** The home the last log-in opened. */
    public static Intent home;

    public static void logIn(String account) throws Exception {
        MyApplication.setLoginUser(null);
        freshQueue(); // an earlier test's requests
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> MyApplication.getLoginUser() != null);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        home = shadowOf(login).getNextStartedActivity(); // the home the login opens
        Thread.sleep(500); // RepeatClickUtils drops a tap within half a second of the login tap
        assertNotNull(MyApplication.getLoginUser());
        // the office the home (NMainActivity.updateOffice) makes current after log in
        MyApplication.organizationName = MyApplication.getLoginUser().getOffice().getName();
        MyApplication.organizationId = MyApplication.getLoginUser().getOffice().getId();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        intent.setClass(MyApplication.mContext, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /** As start, and closeAll() ends the screen. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        intent.setClass(MyApplication.mContext, screen);
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        opened.add(c);
        return c.setup().get();
    }

    /**
     * Drops the app's request queue, as a new process starts without one: a reply that an ended test left
     * undelivered would keep Volley holding back every later request to the same address.
     */
    public static void freshQueue() throws Exception {
        MyApplication.getHttpQueues().cancelAll(request -> true);
        MyApplication.getHttpQueues().stop();
        java.lang.reflect.Field queue = MyApplication.class.getDeclaredField("httpQueues");
        queue.setAccessible(true);
        queue.set(null, null);
    }

    /**
     * Ends the screens open() opened and takes them off the event bus (the home never does), then drops the
     * app's request queue (freshQueue).
     */
    public static void closeAll() throws Exception {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // the test closed it
            }
            if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
        }
        opened.clear();
        freshQueue();
    }

    /** Starts the screen that the given one asked to start, with its Intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The next screen of the given class that the app asked to start (those before it skipped), within 10 s. */
    public static Intent started(Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("not started: " + screen.getSimpleName(), next[0]);
        return next[0];
    }

    /** Starts the screen that the given one asked to start, checking it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Taps the tile of that name in a home's grid (the fragment under that tag, its GridView gridId:
     * WorkbenchF/headquartersWorkbenchF work_grid_view, OutletsOjiF gv_outlet_oji) once it shows, and
     * starts the screen it asks for.
     */
    public static <T extends Activity> T tile(android.support.v7.app.AppCompatActivity home, String tag, int gridId, String name,
                                              Class<T> screen) throws Exception {
        tapTile(home, tag, gridId, name);
        return open(screen, started(screen));
    }

    /** As tile, without starting a screen. */
    public static void tapTile(android.support.v7.app.AppCompatActivity home, String tag, int gridId, String name) throws Exception {
        await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        android.widget.GridView grid = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(gridId);
        int[] at = {-1};
        await(() -> {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                Object app = grid.getAdapter().getItem(i);
                if (app instanceof com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean.NAllWorkbench
                        && name.equals(((com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean.NAllWorkbench) app).getName())) at[0] = i;
            }
            return at[0] >= 0;
        });
        assertTrue("no tile " + name, at[0] >= 0);
        Thread.sleep(550);
        grid.performItemClick(null, at[0], at[0]);
    }

    /** Taps a tab of the home, then the tile of that name in the tab's list (a RecyclerView), and opens the screen it starts. */
    public static <T extends Activity> T tabTile(android.support.v7.app.AppCompatActivity home, int tab, String tag, int list, String name,
                                                 Class<T> screen) throws Exception {
        tap(home.findViewById(tab));
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        tap(cell(home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(list), name));
        return open(screen, started(screen));
    }

    /** The 工作台's 更多 screen (all apps), with the named app added to one's own: 编辑, tap it, 完成, confirm. */
    public static com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity more(android.support.v7.app.AppCompatActivity home, String tag,
                                                                                  String name) throws Exception {
        tap(home.findViewById(R.id.layout_workbench));
        assertTrue(await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null));
        final android.widget.GridView grid = home.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.work_grid_view);
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1));
        Thread.sleep(550);
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0); // 更多
        com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps = open(com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity.class,
                started(com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity.class));
        tap(apps.findViewById(R.id.tv_right_text)); // 编辑
        tap(cell(apps.findViewById(R.id.work_all_grid_view), name));
        tap(apps.findViewById(R.id.tv_right_text)); // 完成
        confirm();
        return apps;
    }

    /** Taps the named app among one's own on the 更多 screen and opens the screen it starts. */
    public static <T extends Activity> T app(com.pelrario.oc.new_2_1.activity.all.NWorkbenchEdit2Activity apps, String name,
                                             Class<T> screen) throws Exception {
        tap(cell(apps.findViewById(R.id.work_no_grid_view), name));
        return open(screen, started(screen));
    }

    /** The row of a list of tiles that shows the name, once it shows. */
    private static View cell(RecyclerView tiles, String name) throws Exception {
        assertTrue(name, await(() -> rows(tiles).contains(name)));
        int i = 0;
        while (!texts(row(tiles, i)).contains(name)) i++;
        return row(tiles, i);
    }

    /** Taps the confirm button of the dialog last shown. */
    public static void confirm() throws Exception {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
    }

    /** Taps a view as a user would: not sooner than the app's repeat-click guard allows. */
    public static void tap(View v) throws Exception {
        Thread.sleep(550);
        v.performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds or 10 s pass. */
    public static boolean await(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Whether the view has room inside the window once the user scrolls to it (the looper runs the layout first). */
    public static boolean onScreen(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect r = new android.graphics.Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) && r.height() > 0 && r.width() > 0;
    }

    /** Fails, naming the first, if any of the screen's views is shown. */
    public static void noneShown(Activity a, int... ids) {
        for (int id : ids) assertFalse(a.getResources().getResourceEntryName(id), a.findViewById(id).isShown());
    }

    /** Runs the main looper until each request the app has sent has had its reply (or 10 s pass). */
    public static boolean settled() throws Exception {
        java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        java.util.Set<?> sent = (java.util.Set<?>) current.get(MyApplication.getHttpQueues());
        return await(() -> {
            synchronized (sent) {
                return sent.isEmpty();
            }
        });
    }

    /** Runs the main looper for a second (for requests whose reply changes nothing a test can wait on). */
    public static void idle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The index of the first row of a list that shows the text. */
    public static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    /** The shown view whose words are those (as a user finds it). */
    public static View word(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && words.equals(((TextView) v).getText().toString())) return v;
        throw new AssertionError("no " + words);
    }

    /** The texts of a list's rows as the adapter binds them (the list is laid out off screen). */
    public static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    /** Row pos of a RecyclerView: laid out as on a tall screen, or else made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(pos);
        if (shown != null) return shown.itemView;
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    /** The index of the first row of a RecyclerView that shows the text. */
    public static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) return i;
        }
        return -1;
    }

    /** Lays the list out as the screen would and taps row i. */
    public static void click(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    public static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < count(list); i++) b.append(texts(row(list, i))).append('\n');
        return b.toString();
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
