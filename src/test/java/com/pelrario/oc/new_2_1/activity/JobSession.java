package com.pelrario.oc.new_2_1.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.user.LoginNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: logs in through the login screen as a seed user, starts a screen as its caller does, waits for the server. */
public final class JobSession {
    private JobSession() {
    }

    public static void logIn(String account) throws Exception {
        MyApplication.setLoginUser(null);
        MyApplication.getHttpQueues().cancelAll(request -> true); // an earlier test's requests
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await(() -> MyApplication.getLoginUser() != null);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity(); // the home the login opens
        Thread.sleep(500); // RepeatClickUtils drops a tap within half a second of the login tap
        assertNotNull(MyApplication.getLoginUser());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        intent.setClass(MyApplication.mContext, screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the activity asked for last, with its Intent, and checks it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, next).setup().get();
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

    /** Runs the main looper for a second (for requests whose reply changes nothing a test can wait on). */
    public static void idle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Taps a view as a user would: after the half second RepeatClickUtils drops a quicker tap in. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /** Taps the confirm button of the dialog shown last (CommomDialog's 确定). */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        d.findViewById(R.id.submit).performClick();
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

    /** The row views of a RecyclerView, each made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(new FrameLayout(list.getContext()), a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    /** Lays the list out as the screen would and taps row i. */
    public static void click(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    public static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) b.append(texts(row(list, i))).append('\n');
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
