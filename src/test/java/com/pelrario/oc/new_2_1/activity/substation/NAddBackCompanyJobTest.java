package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.pelrario.oc.R;
import com.pelrario.oc.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.*;
import static org.junit.Assert.assertTrue;

/** O70: a station's new outlets of their company, opened with the extras the 增退管理 tab hands on. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NAddBackCompanyJobTest {

    @Before
    public void company() throws Exception {
        StubServer.reset();
        logIn("gongsi");
    }

    /** The company's bound outlet that joined in the month is listed for its station; its row opens the record. */
    @Test
    public void theStationsNewOutletsOpenTheirRecord() throws Exception {
        Intent row = new Intent();
        row.putExtra("type", 0);
        row.putExtra("beginDate", DateUtils.getOldDate(-30));
        row.putExtra("endDate", DateUtils.getTime());
        row.putExtra("stationName", "东城站");
        NAddBackHeadquartersOutletActivity a = start(NAddBackHeadquartersOutletActivity.class, row);
        final RecyclerView list = a.findViewById(R.id.outl_rec);
        assertTrue(await(() -> rows(list).contains("东城第一代售点 窗口号：A00101")));
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("新增代售点"));
        click(list, 0);
        NAddBackHeadquartersOutletDetailsActivity d = follow(a, NAddBackHeadquartersOutletDetailsActivity.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("东城第一代售点"));
    }
}
