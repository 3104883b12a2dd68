/*
 * Screen for adding a staff member to a department, or for editing and deleting an existing one;
 * the int extra "flag" chooses ADD or UPDATE. onCreate injects the views and registers with
 * EventBus. It then runs initData, which prefills name and phone from an optional contact extra,
 * and initView, which sets up the mode and fills fields from the intent beans. Taps reach onClick,
 * which validates through check, builds a JSON body and calls requestNet with a tag string. The
 * reply returns to dataSuccess, which matches that tag and closes the screen on success. A
 * department choice arrives later as a CurrencyB event that updates changeDepartmentID.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.CurrencyB;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.bean.UploadContactBean;
import com.pelrario.oc.common.MyDatePickerPopWin;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.DialogUtil;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RegexUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.VerifyUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ManuallyAddStaffA extends BaseActivity
{
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_staff_name)
    EditText etStaffName;
    @InjectView(R.id.et_staff_phone)
    EditText etStaffPhone;
    @InjectView(R.id.et_staff_post)
    EditText etStaffPost;
    @InjectView(R.id.tv_staff_section)
    TextView tvStaffSection;
    @InjectView(R.id.et_staff_job_num)
    EditText etStaffJobNum;
    @InjectView(R.id.tv_staff_entry_time)
    TextView tvStaffEntry;
    @InjectView(R.id.et_staff_qq)
    EditText etStaffQQ;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    @InjectView(R.id.tv_delete_for_department)
    TextView tvDeleteForDepart;
    @InjectView(R.id.et_staff_e_mail)
    EditText etStaffEMail;
    @InjectView(R.id.et_staff_remake)
    EditText etStaffRemake;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    /**
     * Holds ADD or UPDATE from the intent, or -1 when the extra is absent; in that case initView
     * sets up neither mode.
     */
    int flag;
    /**
     * Assigned only in ADD mode, where it supplies the default department name and id.
     */
    SubDepartmentB2.DataBean.ParentDepartmentListBean parentBean;
    /**
     * Assigned only in UPDATE mode; the update and both delete requests read their ids from it.
     */
    SubDepartmentB2.DataBean.DepartmentUserListBean userBean;
    public static final int ADD = 1;
    public static final int UPDATE = 2;
    /**
     * Department id sent with requests. It starts empty, is seeded from parentBean in ADD mode and
     * is replaced by each CurrencyB event. In UPDATE mode it stays empty until a department is
     * picked, so updateStaff sends an empty newDepartmentId.
     */
    String changeDepartmentID = "";

    /**
     * Order matters: injection must come before initData and initView write into the views, and
     * initView runs after initData, so UPDATE mode overwrites any name and phone taken from the
     * contact extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_add_staff);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData()
    {
        flag = getIntent().getIntExtra("flag",-1);
        // The contact extra is optional; without it, name and phone are filled only by initView or
        // by the user.
        if (getIntent().getSerializableExtra("PhoneDtoBean")!=null)
        {
            UploadContactBean phoneDtoBean = (UploadContactBean) getIntent().getSerializableExtra("PhoneDtoBean");
            etStaffName.setText(phoneDtoBean.getName());
            etStaffPhone.setText(phoneDtoBean.getPhoneNumber());
            tvTitle.setText("手动添加员工");
        }
    }

    private void initView()
    {
        switch (flag)
        {
            case ADD:
                tvTitle.setText("手动添加员工");
                // ADD mode expects the caller to pass a parentBean extra, because its name and id
                // are read straight away.
                parentBean = (SubDepartmentB2.DataBean.ParentDepartmentListBean) getIntent().getSerializableExtra("parentBean");
                tvStaffSection.setText(parentBean.getName());
                changeDepartmentID = parentBean.getId();
                break;
            case UPDATE:
                tvTitle.setText("编辑员工");
                tvConfirm.setText("删除员工");
                tvRight.setText("完成");
                // Edit mode turns tvConfirm into the delete button, shows tvRight as the save
                // action and makes name and phone read-only by disabling focus.
                tvDeleteForDepart.setVisibility(View.VISIBLE);
                etStaffName.setFocusable(false);
                etStaffName.setFocusableInTouchMode(false);
                etStaffPhone.setFocusable(false);
                etStaffPhone.setFocusableInTouchMode(false);
                tvRight.setVisibility(View.VISIBLE);
                userBean = (SubDepartmentB2.DataBean.DepartmentUserListBean) getIntent().getSerializableExtra("userBean");
                etStaffName.setText(userBean.getOfficeUser().getUserName());
                etStaffPhone.setText(userBean.getOfficeUser().getMobile());
                etStaffPost.setText(userBean.getOfficeUser().getJobName());
                tvStaffSection.setText(userBean.getDepartmentName());
                etStaffJobNum.setText(userBean.getOfficeUser().getJobNumber());
                // Drops the last 8 characters (time of day) from the entry date
                String dateTime = userBean.getOfficeUser().getEntryDate().trim().toString().length()>8 ? userBean.getOfficeUser().getEntryDate().trim().substring(0,userBean.getOfficeUser().getEntryDate().trim().length()-8) : "";
                // A date of eight characters or fewer shows as empty. A 19-character value shaped
                // like yyyy-MM-dd HH:mm:ss keeps its first 11 characters, trailing space included,
                // which the trim in updateStaff removes.
                tvStaffEntry.setText(dateTime);
                etStaffQQ.setText(userBean.getOfficeUser().getQq());
                etStaffEMail.setText(userBean.getOfficeUser().getEmail());
                etStaffRemake.setText(userBean.getOfficeUser().getRemark());
                break;
        }
        tvBack.setVisibility(View.VISIBLE);
        // The picker opens on this date until the user chooses one.
        startDateFlag = DateUtils.getData();
    }
    String startDateFlag;
    private MyDatePickerPopWin myDatePickerPopWinStart;
    private String linBeginDate = "";
    /**
     * Builds the picker once and reuses it on later taps. Each completed pick writes dateDesc to
     * startDateFlag, linBeginDate and the entry field, so the next opening starts at the last
     * chosen date.
     */
    private void startDate() {
        if (myDatePickerPopWinStart == null) {
            myDatePickerPopWinStart = new MyDatePickerPopWin() {
                @Override
                protected void datePickCompleted(int year, int month,
                                                 int day, String dateDesc) {
                    startDateFlag = dateDesc;
                    linBeginDate = dateDesc;
                    tvStaffEntry.setText(startDateFlag);
                    if (dateLinsener != null) {
                        dateLinsener.dateChange();
                    }
                }
            };
        }
        myDatePickerPopWinStart.showDatePicker(ManuallyAddStaffA.this, true, true, true, startDateFlag);
    }

    /**
     * Branches on the tag given to requestNet, not on the URL. A reply counts as success only when
     * its msg text contains the success word; any other reply leaves the screen open and shows
     * nothing from here.
     */
    @Override
    public void dataSuccess(JSONObject jsonObject, String tag, String pageNo) {
        switch (tag)
        {
            case "acOfficeUser/app/editOfficeUser":
                if (JsonUtils.getStr(jsonObject,"msg").contains("成功"))
                {
                    showToast("修改员工成功");
                    finish();
                }
                break;
            case "acOfficeInvitation/app/invitationUser":
                if (JsonUtils.getStr(jsonObject,"msg").contains("成功"))
                {
                    showToast("添加员工成功");
                    finish();
                }
                break;
            case "acOffice/app/deleteOfficeUser":
            // Full deletion and removal from the department share one outcome: the delete toast,
            // then finish.
            case "acDepartmentUser/app/removeUsers":
                if (JsonUtils.getStr(jsonObject,"msg").contains("成功"))
                {
                    showToast("删除员工成功");
                    finish();
                }
                break;
        }
    }

    private DateLinsener dateLinsener;
    interface DateLinsener {
        void dateChange();
    }

    /**
     * Runs on the main thread for each CurrencyB posted while the activity is registered;
     * getCurrency carries the picked department id and getValue its display name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(CurrencyB myCurrency) {
        changeDepartmentID = myCurrency.getCurrency();
        tvStaffSection.setText(myCurrency.getValue());
    }

    @OnClick({R.id.tv_back, R.id.tv_staff_section, R.id.tv_confirm, R.id.tv_delete_for_department, R.id.tv_staff_entry_time, R.id.tv_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text:
                // check runs before repeatClick, so a failed validation shows its toast without
                // ever calling repeatClick.
                if (check()&&RepeatClickUtils.repeatClick())
                    updateStaff();
                break;
            case R.id.tv_staff_entry_time:
                if (RepeatClickUtils.repeatClick())
                    startDate();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_staff_section:
                // Opens the department picker; the choice comes back through onMoonEvent, not
                // through an activity result.
                Intent intent = new Intent(this, ChangeDepartmentA.class);
                intent.putExtra("isRoot", true);
                intent.putExtra("flag",1);
                startActivityIntent(intent);
                break;
            case R.id.tv_confirm:
                if (check()&&RepeatClickUtils.repeatClick())
                {
                    // The same button adds in ADD mode but asks for delete confirmation in UPDATE
                    // mode; with any other flag it does nothing.
                    switch (flag)
                    {
                        case ADD:
                            addStaff();break;
                        case UPDATE:
                            showMyDialog(1);break;
                    }
                }
                break;
            case R.id.tv_delete_for_department:
                // Removal from the department asks for confirmation but skips check, because it
                // needs only the ids in userBean.
                showMyDialog(2);
                break;
        }
    }

    // type 1 deletes the staff member, type 2 removes them from the department
    private void showMyDialog(final int type)
    {
        View delete = DialogUtil.Companion.dialog1(this,R.layout.dialog_delete_affirm);
        TextView tvOk = (TextView) delete.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) delete.findViewById(R.id.tv_cancel);
        // Each confirm sends its request and then dismisses the shared dialog; a type other than 1
        // or 2 leaves the dialog open.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (type == 1)
                {
                    deleteStaff();
                    DialogUtil.Companion.dismiss();
                }else if (type == 2)
                {
                    deleteForDepartment();
                    DialogUtil.Companion.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                DialogUtil.Companion.dismiss();
            }
        });
    }

    /**
     * Sends one user id under userIds together with the current department; the tag must match a
     * case in dataSuccess for the reply to be handled.
     */
    private void deleteForDepartment()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userIds",userBean.getOfficeUser().getUserId());
            jsonObject.put("departmentId",userBean.getDepartmentId());
            requestNet("https://oc.example/ac/acDepartmentUser/app/removeUsers", jsonObject, "acDepartmentUser/app/removeUsers", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * departmentId is the current department from userBean and newDepartmentId is the picked one,
     * so the request carries both; officeId is always sent empty.
     */
    private void updateStaff()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("officeId","");
            jsonObject.put("departmentId",userBean.getDepartmentId());
            jsonObject.put("newDepartmentId",changeDepartmentID);
            jsonObject.put("id",userBean.getOfficeUser().getId());
            jsonObject.put("jobNumber",etStaffJobNum.getText().toString().trim());
            jsonObject.put("jobName",etStaffPost.getText().toString().trim());
            jsonObject.put("remark",etStaffRemake.getText().toString().trim());
            jsonObject.put("entryDate",tvStaffEntry.getText().toString().trim());
            jsonObject.put("invitationMobile",etStaffPhone.getText().toString().trim());
            jsonObject.put("invitationName",etStaffName.getText().toString().trim());
            jsonObject.put("qq",etStaffQQ.getText().toString().trim());
            jsonObject.put("email",etStaffEMail.getText().toString().trim());
            requestNet("https://oc.example/ac/acOfficeUser/app/editOfficeUser",jsonObject,"acOfficeUser/app/editOfficeUser","0",true,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Sends only the user id; the reply is handled under the deleteOfficeUser tag.
     */
    private void deleteStaff()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId",userBean.getOfficeUser().getUserId());
            requestNet("https://oc.example/ac/acOffice/app/deleteOfficeUser",jsonObject,"acOffice/app/deleteOfficeUser","0",true,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same form fields as updateStaff, but departmentId is the picked or default
     * department, no record id is included and delFlag is fixed at 0.
     */
    private void addStaff()
    {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("officeId","");
            jsonObject.put("departmentId",changeDepartmentID);
            jsonObject.put("jobNumber",etStaffJobNum.getText().toString().trim());
            jsonObject.put("jobName",etStaffPost.getText().toString().trim());
            jsonObject.put("remark",etStaffRemake.getText().toString().trim());
            jsonObject.put("entryDate",tvStaffEntry.getText().toString().trim());
            jsonObject.put("invitationMobile",etStaffPhone.getText().toString().trim());
            jsonObject.put("invitationName",etStaffName.getText().toString().trim());
            jsonObject.put("qq",etStaffQQ.getText().toString().trim());
            jsonObject.put("email",etStaffEMail.getText().toString().trim());
            jsonObject.put("delFlag",0);
            requestNet("https://oc.example/ac/acOfficeInvitation/app/invitationUser",jsonObject,"acOfficeInvitation/app/invitationUser","0",true,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops at the first failing rule and shows one toast. The order is name present, phone
     * present, phone format by RegexUtils, then e-mail format only when an e-mail was typed. Post,
     * job number, QQ and remark are never checked.
     */
    private boolean check()
    {
        if (etStaffName.getText().toString().trim().isEmpty())
        {
            showToast("请输入姓名!");
            return false;
        }
        if (etStaffPhone.getText().toString().trim().isEmpty())
        {
            showToast("请输入手机号码!");
            return false;
        }
        if (!RegexUtils.isMobileNO(etStaffPhone.getText().toString().trim()))
        {
            showToast("请输入正确的手机号码！");
            return false;
        }
        if (!etStaffEMail.getText().toString().trim().isEmpty()&&!VerifyUtil.isValidEmail(etStaffEMail.getText().toString().trim()))
        {
            showToast("请输入正确的邮箱！");
            return false;
        }
        return true;
    }

    /**
     * Unregisters to match the registration in onCreate, so department events stop reaching a
     * finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
