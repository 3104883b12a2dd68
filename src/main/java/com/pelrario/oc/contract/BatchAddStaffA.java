/*
 * Lets the user pick phone contacts and send them in one request as invitations to a department.
 * onCreate reads the department from the intent and sets up the title bar. It then either loads
 * contacts at once or asks for READ_CONTACTS, whose answer returns through
 * onRequestPermissionsResult under request code 201. Contacts that pass the phone checks go into
 * contactList, which the adapter, the search filter, the select-all toggle and the finish button
 * all work from. Finishing collects the selected contacts and posts them with the department id;
 * dataSuccess closes the screen when the reply's msg contains the expected text.
 */
package com.pelrario.oc.contract;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.ContactRVAdapter;
import com.pelrario.oc.bean.ContactsInfo;
import com.pelrario.oc.bean.SubDepartmentB2;
import com.pelrario.oc.bean.UploadContactBean;
import com.pelrario.oc.util.BaseDataSource;
import com.pelrario.oc.util.ContactsInfoHelper;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchAddStaffA extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.iv_all_selector)
    ImageView ivAllSelector;
    @InjectView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter, so it stays null until the first contact is accepted; filterData and
     * the select-all branch check for null before using it.
     */
    private ContactRVAdapter contactRVAdapter;
    /**
     * Master list of accepted contacts. The adapter is constructed with this list, and filterData
     * passes this same list to the adapter when the query is empty.
     */
    private List<UploadContactBean> contactList = new ArrayList<>();
    /**
     * Reused on each finish tap: it is cleared and then refilled with every contact whose selected
     * flag is set.
     */
    List<UploadContactBean> selectorList = new ArrayList<>();
    /**
     * Read from the intent extra parentBean; batchAdd sends its id as departmentId.
     */
    SubDepartmentB2.DataBean.ParentDepartmentListBean currentDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_add_staff);
        ButterKnife.inject(this);
        // initData runs first so that currentDepartment is set. check runs after
        // ButterKnife.inject because it writes to the injected title-bar views.
        initData();
        check();
        initView();
    }

    private void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change filters again from the full contactList, so a shorter query
                // widens the result again.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //根据输入内容过滤数据
    private void filterData(String filterStr) {
        List<UploadContactBean> filterDataList = new ArrayList<>();

        // An empty query restores the full list. Otherwise a contact matches when its name
        // contains the query, or when PinyinUtils' first-letter spelling starts with the query as
        // is, lowercased or uppercased. For example, if getFirstSpell returns ZS, the queries Z, z
        // and zs all match.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = contactList;
        } else {
            filterDataList.clear();
            for (UploadContactBean contactBean : contactList) {
                String name = contactBean.getName();
                if (name.contains(filterStr) || PinyinUtils.getFirstSpell(name).startsWith(filterStr) ||
                        PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr) ||
                        PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                    filterDataList.add(contactBean);
                }
            }
        }

        // Before any contact is loaded there is no adapter, so the filtered result is not shown
        // anywhere.
        if (contactRVAdapter != null) {
            contactRVAdapter.updateList(filterDataList);
        }
    }

    /**
     * Sets a vertical layout manager and a new ContactRVAdapter over contactList and
     * ivAllSelector. getContactsList calls this after each accepted contact, so each call replaces
     * the adapter on mRecyclerView.
     */
    private void initAdapter(List<UploadContactBean> filterDataList) {
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            contactRVAdapter = new ContactRVAdapter(contactList, this, ivAllSelector);
            mRecyclerView.setAdapter(contactRVAdapter);

        }
    }
    private void initData() {
        currentDepartment = (SubDepartmentB2.DataBean.ParentDepartmentListBean) getIntent().getSerializableExtra("parentBean");
    }

    /**
     * Sets up the title bar, then loads contacts directly if READ_CONTACTS is already held.
     * Otherwise it requests the permission with code 201, and loading waits for
     * onRequestPermissionsResult.
     */
    private void check() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("从通讯录导入");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 201);
        } else {//已经授权，那直接获取联系人
            getContactsList();
        }
    }

    /**
     * 获取联系人信息
     */

    public void getContactsList() {
        // Contacts arrive through the ContactsInfoHelper callback. A contact is skipped if it is
        // null, has no name, or has a raw phone outside 4 to 17 characters. The rest have dashes
        // and spaces removed and a leading +86 stripped, and are kept only as 11-digit numbers
        // that start with 1.
        ContactsInfoHelper.getInstance().getContactList(new BaseDataSource.GetDataSourceCallback<List<ContactsInfo>>() {
            @Override
            public void onLoaded(@NonNull List<ContactsInfo> contactsInfos) {
                for (ContactsInfo contactsInfo : contactsInfos) {
                    if (contactsInfo == null || TextUtils.isEmpty(contactsInfo.getName())) {
                        continue;
                    }
                    if (!validPhoneNumber(contactsInfo.getPhone())) {
                        continue;
                    }
                    // Example: "+86 139-1234-5678" is 17 characters, becomes +8613912345678 after
                    // removing dashes and spaces, then 13912345678 after the prefix check, and is
                    // accepted.
                    String convert = contactsInfo.getPhone().trim().replaceAll("-", "").replaceAll(" ", "");
                    if (convert.substring(0, 3).equals("+86")) {
                        convert = convert.substring(3);
                    }
                    // A missing photo becomes an empty avatar URL rather than null.
                    if (String.valueOf(convert.charAt(0)).equals("1") && convert.length() == 11) {
                        UploadContactBean uploadContactBean = new UploadContactBean(contactsInfo.getName(), convert);
                        if (contactsInfo.getPhoto() == null) {
                            uploadContactBean.setAvatarUrl("");
                        } else {
                            uploadContactBean.setAvatarUrl(contactsInfo.getPhoto());
                        }
                        contactList.add(uploadContactBean);
                        // Rebuilding the adapter here makes the list appear as soon as the first
                        // contact is accepted.
                        initAdapter(contactList);
                    }
                }
                // Sorting uses UploadContactBean's own ordering and runs once, after every contact
                // has been looked at.
                Collections.sort(contactList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * Checks only the length of the raw phone string, from 4 to 17 characters inclusive; the digit
     * rules are applied later in getContactsList.
     */
    private boolean validPhoneNumber(String input) {
        return input.length() >= 4 && input.length() <= 17;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("PhoneDtoActivity", "" + requestCode);
        // Code 201 matches the request made in check. A denial or an empty result array shows a
        // toast and leaves the list empty.
        if (requestCode == 201) {//读取联系人权限申请结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContactsList();
            } else {
                showToast("获取联系人访问权限失败");
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.ll_all_selector,R.id.tv_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_all_selector:
                // Select-all toggles. If every contact is already selected, the tap clears them
                // all; otherwise it selects them all, and the icon follows the new state. With an
                // empty list, all stays true, so the tap sets allSelector to false and shows
                // selector2.
                boolean all = true;
                for (UploadContactBean bean : contactList) {
                    if (!bean.isSelected()) {
                        all = false;
                        break;
                    }
                }
                allSelector = !all;
                ivAllSelector.setBackground(getResources().getDrawable(allSelector ? R.drawable.selector1 : R.drawable.selector2));
                // This loops over contactList rather than the filtered view, so contacts hidden by
                // the search change too.
                for (int i = 0; i < contactList.size(); i++) {
                    contactList.get(i).setSelected(allSelector);
                }
                if (contactRVAdapter != null) {
                    contactRVAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_text:
                // Selection is collected from the full list, so selected contacts hidden by the
                // current search are still sent.
                selectorList.clear();
                for (UploadContactBean bean:contactList) {
                    if (bean.isSelected()) {
                        selectorList.add(bean);
                    }
                }

                if (selectorList.size() > 0) {
                    batchAdd(selectorList);

                } else {
                    showToast("请选择联系人！");
                }
                break;
        }
    }

    /**
     * Builds a body of the form {invitings: [{name, phone}, ...], departmentId} and posts it
     * through requestNet with the tag that dataSuccess switches on. For example, two selected
     * contacts fill array indexes 0 and 1. On a JSONException the stack trace is printed and
     * nothing is sent.
     */
    private void batchAdd(List<UploadContactBean> list) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jobj = new JSONObject();
                jobj.put("name", list.get(i).getName());
                jobj.put("phone", list.get(i).getPhoneNumber());
                jsonArray.put(i,jobj);
            }

            jsonObject.put("invitings",jsonArray);
            jsonObject.put("departmentId",currentDepartment.getId());


            requestNet("https://api.example/ac/acOfficeInvitation/app/batchAdd", jsonObject, "acOfficeInvitation/app/batchAdd", "0", true, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the last select-all state. Each tap recomputes it from the contacts' flags rather than
     * reading its old value.
     */
    boolean allSelector = false;
    @Override
    public void dataSuccess(JSONObject response, String tag, String pageNo) {
        // The screen closes only when msg contains the checked text. Any other reply leaves the
        // screen open with no message.
        switch (tag){
            case "acOfficeInvitation/app/batchAdd":
                if (JsonUtils.getStr(response, "msg").contains("成功")) {
                    showToast("通讯录导入成功");
                    finish();
                }
                break;

            case "customer/app/batchAdd":
                if (JsonUtils.getStr(response, "msg").contains("成功")) {
                    showToast("通讯录导入完成");
                    finish();
                }
                break;
        }
    }
}
