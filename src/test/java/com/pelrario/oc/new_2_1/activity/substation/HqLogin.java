package com.pelrario.oc.new_2_1.activity.substation;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.row;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.rows;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.texts;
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

    /** The rows a list shows, its header row left out. */
    static int size(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
