/*
 * Drives two certification paths for teams against the stub server. The station test opens its
 * certification, checks the fields, starts a change and steps through all three change screens,
 * checking each validation toast before submitting. Each step is built from the intent the
 * previous one started, so extras flow forward as in the app. After submission it reopens the home
 * and the certification to see what was stored. The company test reaches the same view from its
 * workbench tile and checks that no licence image is shown.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.TeamPopupJobsTest;
import com.pelrario.oc.new_2_1.NMainActivity;
import com.pelrario.oc.new_2_1.activity.station.StationLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job O23: a certified team views its certification and submits a change (团队认证 → RealNameCompanyActivity ▸ 变更); O22: the company views its own. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RealNameCompanyActivityTest {

    /**
     * Clears open screens, the logged-in user and the stub server's data after each test.
     */
    @After
    public void logOut() throws Exception {
        StationLogin.closeAll();
        com.pelrario.oc.MyApplication.setLoginUser(null);
        StubServer.reset();
    }

    @Test
    public void theStationSeesItsCertificationAndWalksTheChangeToTheAgreementStep() throws Exception {
        MyApplication.companyDetailB = null; // another test's certification lives on in the static
        // Opens the organisation menu on the station's home and picks its certification entry,
        // which starts RealNameCompanyActivity.
        TeamTests.menu(TeamPopupJobsTest.home("chezhan"), R.id.tv_organization_manage, R.id.ll_certification);
        RealNameCompanyActivity view = StationLogin.open(RealNameCompanyActivity.class, StationLogin.started(RealNameCompanyActivity.class));
        TextView company = view.findViewById(R.id.tv_name);
        // The team name comes back from the stub asynchronously; the fields checked next are
        // filled by the same reply.
        TeamTests.waitFor(() -> "北京东城站".equals(company.getText().toString()));
        assertEquals("12110000400000004K", ((TextView) view.findViewById(R.id.tv_payment_number)).getText().toString());
        assertEquals("李明", ((TextView) view.findViewById(R.id.tv_legalName)).getText().toString());

        view.findViewById(R.id.tv_text).performClick();
        Intent change = shadowOf(view).getNextStartedActivity();
        // The change screen is asked to open with flag 1, the same flag the personal change form
        // receives.
        assertEquals(1, change.getIntExtra("flag", -1));
        RealNameCompanyNo1Activity step1 = Robolectric.buildActivity(RealNameCompanyNo1Activity.class, change).setup().get();
        EditText name = step1.findViewById(R.id.et_name);
        // The first change step fills its name field from the current certification, so edits must
        // wait until that lands.
        TeamTests.waitFor(() -> "北京东城站".equals(name.getText().toString()));
        ((EditText) step1.findViewById(R.id.et_payment_number)).setText("1211");
        step1.findViewById(R.id.btn_ok).performClick();
        // A four-character tax number is rejected with a toast and no next screen is started.
        assertEquals("请输入正确的纳税识别号", ShadowToast.getTextOfLatestToast());
        name.setText("");
        step1.findViewById(R.id.btn_ok).performClick();
        // With a valid-looking check still pending, an empty company name gets its own toast,
        // showing the name is checked on its own.
        assertEquals("企业名称不能为空!", ShadowToast.getTextOfLatestToast());

        name.setText("北京东城站");
        ((EditText) step1.findViewById(R.id.et_payment_number)).setText("12110000400000004K");
        // The tap is repeated on every poll because the step may not accept it until its data has
        // loaded; peekNextStartedActivity leaves the intent queued for the getNextStartedActivity
        // that follows.
        TeamTests.waitFor(() -> {
            step1.findViewById(R.id.btn_ok).performClick();
            return shadowOf(step1).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(step1).getNextStartedActivity();
        RealNameCompanyNo2Activity step2 = Robolectric.buildActivity(RealNameCompanyNo2Activity.class, next).setup().get();
        // The legal person's certificate number is prefilled from the certification, which proves
        // step two also loaded it before the legal name is changed.
        TeamTests.waitFor(() -> "110101198204040025".equals(((EditText) step2.findViewById(R.id.et_legal_ertificates_number)).getText().toString()));
        ((EditText) step2.findViewById(R.id.et_legalName)).setText("王芳"); // a new legal person
        TeamTests.waitFor(() -> {
            step2.findViewById(R.id.btn_ok).performClick();
            return shadowOf(step2).peekNextStartedActivity() != null;
        });
        RealNameCompanyNo3Activity step3 = Robolectric.buildActivity(RealNameCompanyNo3Activity.class, shadowOf(step2).getNextStartedActivity()).setup().get();
        TeamTests.pause();
        // Tapping tv_synchronous copies the legal name typed in step two into the contact field,
        // as the assertion checks.
        step3.findViewById(R.id.tv_synchronous).performClick();
        assertEquals("王芳", ((EditText) step3.findViewById(R.id.et_contactName)).getText().toString());
        step3.findViewById(R.id.btn_ok).performClick();
        // Submitting before ticking the agreement box is refused with a toast.
        assertEquals("请仔细阅读协议并同意！", ShadowToast.getTextOfLatestToast());

        // submitted: the team keeps its name, 王芳 becomes its legal person (O23)
        ((CheckBox) step3.findViewById(R.id.checkBox)).setChecked(true);
        StationLogin.tap(step3.findViewById(R.id.btn_ok));
        // The last step finishes only once the submission reply has come back.
        TeamTests.waitFor(step3::isFinishing);
        NMainActivity home = TeamPopupJobsTest.home("chezhan");
        // The home's title still shows the team's short name, so the change did not rename the
        // team.
        assertEquals("东城站", ((TextView) home.findViewById(R.id.tv_title_left)).getText().toString());
        TeamTests.menu(home, R.id.tv_organization_manage, R.id.ll_certification);
        RealNameCompanyActivity again = StationLogin.open(RealNameCompanyActivity.class, StationLogin.started(RealNameCompanyActivity.class));
        // Reopening the certification fetches it again, and the new legal person must now appear.
        TeamTests.waitFor(() -> "王芳".equals(((TextView) again.findViewById(R.id.tv_legalName)).getText().toString()));
    }

    /** O22: the company views its certification from its 工作台's 团队认证, its team having no licence image. */
    @Test
    public void theCompanySeesItsCertificationFromItsTile() throws Exception {
        MyApplication.companyDetailB = null;
        // Reaches the certification through the workbench's more list and its tile, rather than
        // the organisation menu.
        RealNameCompanyActivity view = StationLogin.app(StationLogin.more(TeamPopupJobsTest.home("gongsi"), "WorkbenchF", "团队认证"),
                "团队认证", RealNameCompanyActivity.class);
        TeamTests.waitFor(() -> "票务代理".equals(((TextView) view.findViewById(R.id.tv_register_trade)).getText().toString()));
        StationLogin.settled(); // the licence image's reply too
        // An empty grid means the company's team has no licence image to show.
        assertEquals(0, ((android.widget.GridView) view.findViewById(R.id.iv_licenseSrc)).getCount());
    }
}
