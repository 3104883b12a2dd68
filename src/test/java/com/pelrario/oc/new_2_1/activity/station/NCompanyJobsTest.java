package com.pelrario.oc.new_2_1.activity.station;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.outlet.NOutletDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;

import static com.pelrario.oc.new_2_1.activity.JobSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Their company's jobs (O65-O67, O71), each entered as its tile starts it after the company user logs in. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NCompanyJobsTest {

    @Before
    public void company() throws Exception {
        logIn("gongsi");
    }

    /** O65: tile 4001 lists the company's bound outlet under 已同意 with its details; unbinding drops it, and the add screen can then ask it to join again. */
    @Test
    public void unbindingAnOutletAndAskingItBack() throws Exception {
        NStationOutletActivity a = start(NStationOutletActivity.class, new Intent());
        final RecyclerView list = a.findViewById(R.id.data_rcy);
        assertTrue(await(() -> list.getAdapter() != null));
        assertEquals("", rows(list));
        a.findViewById(R.id.stay_audit).performClick();
        ListView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_audit_status);
        states.performItemClick(null, 1, 1);
        assertTrue(await(() -> rows(list).contains("东城第一代售点")));
        assertTrue(rows(list), rows(list).contains("窗口号：A00101 解除绑定"));
        click(list, 0);
        NOutletDetailsActivity d = follow(a, NOutletDetailsActivity.class);
        final TextView name = d.findViewById(R.id.zz_name);
        assertTrue(await(() -> name.getText().toString().contains("东城第一代售点")));

        row(list, 0).findViewById(R.id.supplement).performClick();
        confirm();
        assertTrue(await(() -> rows(list).isEmpty()));

        a.findViewById(R.id.tv_right_text).performClick();
        NStationAddOutletActivity add = follow(a, NStationAddOutletActivity.class);
        ((EditText) add.findViewById(R.id.station_str)).setText("A00101");
        add.findViewById(R.id.search).performClick();
        final RecyclerView found = add.findViewById(R.id.data_rcy);
        assertTrue(await(() -> rows(found).contains("东城第一代售点 窗口号：A00101 添加")));
        row(found, 0).findViewById(R.id.supplement).performClick();
        confirm();
        assertTrue(await(() -> rows(found).contains("等待验证")));
    }
}
