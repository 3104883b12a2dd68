package com.pelrario.oc.contract;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static com.pelrario.oc.new_2_1.activity.station.StationLogin.await;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.follow;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.tap;
import static com.pelrario.oc.new_2_1.activity.station.StationLogin.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job O22: a team that is not certified yet is certified from the certification gate of its home's team popup. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TeamCertificationTest {

    @After
    public void closeHome() throws Exception {
        StationLogin.closeAll();
        MyApplication.companyDetailB = null;
        StubServer.reset();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Takes an ID card side in the card camera and hands its picture back to the screen. */
    private static void photograph(Activity screen, int side) throws Exception {
        tap(screen.findViewById(side));
        latestPopup().getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, asked.intent).setup().get();
        ((ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void anUncertifiedTeamIsCertifiedWithItsLicenceAndAreaAndWaitsForReview() throws Exception {
        MyApplication.companyDetailB = null; // an earlier test's draft
        // 刘洋's own team, not certified: joining a superior team asks for the team certification first
        TeamTests.menu(PersonalHomeJobsTest.home("geren0"), R.id.ll_team_manage, R.id.ll_Superior_team);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)); // 进行认证
        RealNameCompanyNo1Activity step1 = StationLogin.open(RealNameCompanyNo1Activity.class, StationLogin.started(RealNameCompanyNo1Activity.class));
        EditText name = step1.findViewById(R.id.et_name);
        assertTrue(await(() -> "刘洋".equals(name.getText().toString())));

        // the licence, picked from the gallery: its recognised number fills the form
        step1.findViewById(R.id.btn_ok).performClick();
        assertEquals("纳税识别号不能为空!", ShadowToast.getTextOfLatestToast());
        File licence = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(step1.findViewById(R.id.iv_photo));
        latestPopup().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(step1).getNextStartedActivityForResult();
        shadowOf(step1).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        assertTrue(await(() -> text(step1, R.id.et_payment_number).equals("911100000000000010")));

        // the registered area from the province and city pickers
        PopupWindow before = latestPopup();
        tap(step1.findViewById(R.id.ly_register_address));
        assertTrue(await(() -> latestPopup() != before));
        latestPopup().getContentView().findViewById(R.id.btn_confirm).performClick();
        String area = text(step1, R.id.tv_register_address);
        assertTrue(area, area.matches(".+省-.+"));
        ((EditText) step1.findViewById(R.id.et_detail_address)).setText("朝阳路18号");
        tap(step1.findViewById(R.id.btn_ok));

        // the legal person: both ID sides photographed, the front recognised
        RealNameCompanyNo2Activity step2 = follow(step1);
        photograph(step2, R.id.iv_legal_photo_up);
        assertTrue(await(() -> text(step2, R.id.et_legal_ertificates_number).length() == 18));
        photograph(step2, R.id.iv_legal_photo_down);
        ((EditText) step2.findViewById(R.id.et_legal_phone)).setText("13800000000");
        assertTrue(await(() -> {
            step2.findViewById(R.id.btn_ok).performClick(); // the back side counts once compressed
            Intent next = shadowOf(step2).peekNextStartedActivity(); // the camera's Intents lie under it
            return next != null && RealNameCompanyNo3Activity.class.getName().equals(next.getComponent().getClassName());
        }));

        // the contact: the same person; the agreement must be accepted
        RealNameCompanyNo3Activity step3 = follow(step2);
        tap(step3.findViewById(R.id.tv_synchronous));
        assertEquals("朝阳路18号", text(step3, R.id.tx_contact_address_detail)); // the team's address, carried over
        tap(step3.findViewById(R.id.btn_ok));
        assertEquals("请仔细阅读协议并同意！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) step3.findViewById(R.id.checkBox)).setChecked(true);
        tap(step3.findViewById(R.id.btn_ok));
        assertTrue(await(step3::isFinishing));
        assertEquals(AuthenticationResultActivity.class.getName(), shadowOf(step3).getNextStartedActivity().getComponent().getClassName());

        // a later log-in finds the team waiting for review
        StationLogin.logIn("geren0");
        assertEquals("1", MyApplication.getLoginUser().getOffice().getOfficeInfo().getCertificationStatus());
    }
}
