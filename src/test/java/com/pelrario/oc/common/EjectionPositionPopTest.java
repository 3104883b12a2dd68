/*
 * Checks, under Robolectric, that an anonymous EjectionPositionPop subclass shows a list popup for
 * two CurrencyB rows next to a TextView, and that it binds each row's text through convertView. It
 * also checks that a row click reports its position through popItemClick and dismisses the popup.
 * The popup is found afterwards as the application's latest PopupWindow, so nothing else may open
 * a popup between showPop and that lookup.
 */
package com.pelrario.oc.common;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.util.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The choice lists of the forms: a list popup under the field, a tap picks a row and closes it. */
@RunWith(RobolectricTestRunner.class)
public class EjectionPositionPopTest {

    @Test
    public void aTappedRowIsPickedAndThePopupCloses() throws InterruptedException {
        // Lets 600 ms pass on both the wall clock (Thread.sleep) and the paused main looper's
        // clock before anything is shown, so a time-based check in the popup code sees both clocks
        // moved on.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TextView field = new TextView(activity);
        root.addView(field);
        activity.setContentView(root);
        final List<CurrencyB> scales = Arrays.asList(new CurrencyB("1-10人", "1"), new CurrencyB("11-50人", "2"));
        // A one-element array lets the anonymous subclass write the clicked position; -1 means no
        // click has arrived.
        final int[] picked = {-1};

        new EjectionPositionPop(activity) {
            @Override
            protected void convertView(ViewHolder holder, Object t, String popViewTag) {
                holder.setText(R.id.tv_text, ((CurrencyB) t).getCurrency());
            }

            @Override
            protected void popItemClick(AdapterView<?> parent, View view, int position, long id, String popViewTag) {
                picked[0] = position;
            }
        }.showPop(scales, "staffSize", field, "down");
        // Runs the main-thread work that showPop posted, so the popup is actually showing before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_audit_status);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is built straight from the adapter, which goes through convertView, so its tv_text
        // must carry the second scale's currency text.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("11-50人", ((TextView) row.findViewById(R.id.tv_text)).getText().toString());

        // A click on position 1 must both reach popItemClick, setting picked to 1, and dismiss the
        // popup.
        list.performItemClick(row, 1, 1);
        assertEquals(1, picked[0]);
        assertFalse(popup.isShowing());
    }
}
