/*
 * Logs in a station user, drives the publish screen through its empty-title and empty-content
 * refusals, attaches one picked image and publishes. It then finds the new notice in the station's
 * own list and checks that its details show the content and exactly one image. StationLogin.logIn
 * sets the shared logged-in user, and logOut clears it after each test.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O33: a station publishes a notice with an image (tile 2012 → NReleaseFileActivity → publish). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NReleaseFileActivityTest {

    @After
    public void logOut() {
        // Clearing the user keeps the next test from starting already logged in.
        com.pelrario.oc.MyApplication.setLoginUser(null);
    }

    @Test
    public void theStationPublishesANoticeWithAnImageThatItsOwnListThenShows() throws Exception {
        StationLogin.logIn("chezhan");
        NReleaseFileActivity publish = Robolectric.buildActivity(NReleaseFileActivity.class, new Intent().putExtra("type", 2)).setup().get();
        publish.findViewById(R.id.issue).performClick();
        // The title is checked before the content, so the content toast appears only once a title
        // is set.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.name)).setText("站内卫生检查通知");
        publish.findViewById(R.id.issue).performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.content)).setText("周五下午进行售票厅卫生检查。");

        RecyclerView images = publish.findViewById(R.id.img_rec);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these two calls getChildAt(0) would return null.
        images.measure(0, 0);
        images.layout(0, 0, 1000, 300);
        images.getChildAt(0).findViewById(R.id.img).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // Robolectric records the picker intent instead of launching it; receiveResult hands the
        // temp file's Uri back as that intent's result.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        File photo = File.createTempFile("hall", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        publish.findViewById(R.id.issue).performClick();
        // Publishing completes asynchronously, so waitFor polls until the screen is finishing
        // before reading the toast.
        NSuperiorReleaseActivityTest.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        ListView list = NSuperiorReleaseActivityTest.open(2, "本部发布");
        // The scan starts at 1 and moves down one row at a time until the title matches.
        int row = 1;
        while (!"站内卫生检查通知".equals(NSuperiorReleaseActivityTest.titleAt(list, row))) row++;
        Thread.sleep(550);
        shadowOf(list).performItemClick(row);
        // The detail screen is built from the intent the list recorded, because nothing launches
        // it by itself.
        NReleaseDetailsActivity notice = Robolectric.buildActivity(NReleaseDetailsActivity.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
        assertEquals("周五下午进行售票厅卫生检查。", ((TextView) notice.findViewById(R.id.center)).getText().toString());
        // One attached image gives an image adapter count of 1.
        assertEquals(1, ((RecyclerView) notice.findViewById(R.id.img_rey)).getAdapter().getItemCount());
    }
}
