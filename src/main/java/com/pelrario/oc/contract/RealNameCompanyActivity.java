/*
 * Shows the logged-in user's stored company registration details (name, tax id, addresses, legal
 * person, contact person and uploaded images) read-only, and lets a permitted user open the change
 * screen. onCreate inflates the layout, binds views through ButterKnife, subscribes to EventBus
 * and sets fixed labels. Every onResume with a logged-in user empties both image lists and posts a
 * detail request through BaseActivity.requestNet, whose reply comes back in dataSuccess. initData
 * then fills the text views, asks postGetImag for the license image and the two credential images,
 * and installs the image callback plus one grid adapter per list. A result of 100 from the change
 * screen, or the finish message on the bus, closes the screen.
 */
package com.pelrario.oc.contract;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.FileB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.MessagesBean;
import com.pelrario.oc.bean.RealNameCompanyDetailB;
import com.pelrario.oc.common.LookMaxImg;
import com.pelrario.oc.custom.MyGridView;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.PermissionUtil;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RealNameCompanyActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    @InjectView(R.id.tv_copy)
    TextView tvCopy;
    @InjectView(R.id.ly_contact_address)
    LinearLayout llContactAddress;
    @InjectView(R.id.tv_name2)
    TextView tvName2;
    @InjectView(R.id.tv_team_id)
    TextView tvTeamId;
    @InjectView(R.id.tv_mannage_name)
    TextView tvMannageName;
    @InjectView(R.id.iv_licenseSrc)
    MyGridView ivLicenseSrc;
    @InjectView(R.id.ly_register_address)
    LinearLayout llRegisterAddress;
    @InjectView(R.id.iv_cropSrc)
    MyGridView iv_cropSrc;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_payment_number)
    TextView tvPaymentNumber;
    @InjectView(R.id.tv_register_address)
    TextView tvRegisterAddress;
    @InjectView(R.id.tv_dtvail_address)
    TextView tvDtvailAddress;
    @InjectView(R.id.ly_register_trade)
    LinearLayout lyRegisterTrade;
    @InjectView(R.id.tv_register_trade)
    TextView tvRegisterTrade;
    @InjectView(R.id.tv_legalName)
    TextView tvLegalName;
    @InjectView(R.id.tv_legal_ertificates_type)
    TextView tvLegalErtificatesType;
    @InjectView(R.id.tv_legal_ertificates_number)
    TextView tvLegalErtificatesNumber;
    @InjectView(R.id.tv_legal_phone)
    TextView tvLegalPhone;
    @InjectView(R.id.tv_legal_tel)
    TextView tvLegalTel;
    @InjectView(R.id.tv_contactName)
    TextView tvContactName;
    @InjectView(R.id.tv_contact_ertificates_type)
    TextView tvContactErtificatesType;
    @InjectView(R.id.tv_contact_ertificates_number)
    TextView tvContactErtificatesNumber;
    @InjectView(R.id.tv_contact_phone)
    TextView tvContactPhone;
    @InjectView(R.id.tv_contact_tel)
    TextView tvContactTel;
    @InjectView(R.id.tv_contact_address)
    TextView tvContactAddress;
    @InjectView(R.id.tv_contact_address_dtvail)
    TextView tvContactAddressDtvail;
    @InjectView(R.id.tv_contact_zipcode)
    TextView tvContactZipcode;
    @InjectView(R.id.tv_contact_email)
    TextView tvContactEmail;
    @InjectView(R.id.title111)
    TextView title111;

    /**
     * License files for the ivLicenseSrc grid. Image results tagged "1" are appended here, and the
     * list is emptied on each resume before reloading.
     */
    List<FileB> enclosureSrcList = new ArrayList<>();
    /**
     * Credential images for the iv_cropSrc grid, filled by results tagged "2". The position handed
     * back decides whether the entry is put at the head or at the end.
     */
    List<FileB> cropSrcSrcList = new ArrayList<>();


    /**
     * Lets the adapters' anonymous classes pass this activity to Glide.with, since a bare this
     * inside them would be the adapter.
     */
    RealNameCompanyActivity ins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_company);
        // Must follow setContentView so the ids exist in the content view. initView, which comes
        // next, dereferences the injected fields.
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy. Without that call the bus would keep referencing
        // this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessagesBean mb) {
        // Only this exact message text finishes the screen; any other MessagesBean posted on the
        // bus is ignored.
        if (mb.getMessage().equals("RealNameCompanyDetail_Finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return, for example from the change screen, so
        // the details are fetched afresh each time. With no logged-in user nothing is requested
        // and the views keep what they showed.
        LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
        if (loginUser != null) {
            // Emptying the lists first keeps a reload from appending a second copy of every image
            // through the callback.
            if (enclosureSrcList != null) {
                enclosureSrcList.clear();
            }
            if (cropSrcSrcList != null) {
                cropSrcSrcList.clear();
            }
            String userId = loginUser.getUserId();
            //网络请求
            requestContacts(userId);
        }
    }

    /**
     * Sets the header labels and shows the back and right-hand change controls. When the current
     * office type is 6, the name, id and manager rows are relabelled, the registered address row,
     * license grid and contact address row are hidden, and the copy button is shown. The industry
     * row is hidden for exactly one role name and shown for every other.
     */
    void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("团队认证");
        title111.setText("已完成团队认证");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("变更");
        if (MyApplication.getChangeOfficeB().getOfficeType() == 6) {
            tvName2.setText("团队名称");
            tvTeamId.setText("团队识别号");
            llRegisterAddress.setVisibility(View.GONE);
            ivLicenseSrc.setVisibility(View.GONE);
            tvMannageName.setText("管理者姓名");
            tvCopy.setVisibility(View.VISIBLE);
            llContactAddress.setVisibility(View.GONE);
        }
        // Calling equals on the literal means a null role name simply shows the row instead of
        // throwing.
        if ("往来系统资金方".equals(MyApplication.getLoginUser().getRoleName()))
            lyRegisterTrade.setVisibility(View.GONE);
        else lyRegisterTrade.setVisibility(View.VISIBLE);
    }

    CommonAdapter<FileB> licenseSrcCommonAdapter;
    /**
     * Each call builds a fresh adapter over the same enclosureSrcList object, so entries added by
     * the callback appear once notifyDataSetChanged runs. Cells hide the delete icon and show
     * either a PDF placeholder or the image file. Tapping a cell passes its FileB's netFile and
     * tvBack to LookMaxImg.lookImg.
     */
    private void initLicenseSrcAdapter() {

        licenseSrcCommonAdapter = new CommonAdapter<FileB>(MyApplication.mContext,
                enclosureSrcList, R.layout.item_file_preview) {
            // This overload's body is empty; all cell drawing is done by the three-argument
            // overload below.
            @Override
            public void convert(ViewHolder holder, FileB t) {

            }

            @Override
            public void convert(ViewHolder helper, final FileB t, int postion) {

                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                ImageView imageView = (ImageView) helper.getView(R.id.iv_preview);
                // Only the lowercase and uppercase spellings count, so a name ending in "Pdf" goes
                // down the image branch and is loaded with Glide like a picture.
                if (t.getExtensionName().endsWith("pdf") || t.getExtensionName().endsWith("PDF")) {
                    Glide.with(ins).load(R.drawable.file_picker_pdf).into(imageView);
                } else {
                    // Loads the local path of the FileB's netFile, wrapped in a File, into the
                    // preview cell.
                    Glide.with(ins).load(new File(t.netFile.getPath())).into(imageView);
                }

            }

        };
        ivLicenseSrc.setAdapter(licenseSrcCommonAdapter);
        ivLicenseSrc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter reads, so the tapped cell maps
                // directly to its FileB.
                FileB fileB = enclosureSrcList.get(position);
                LookMaxImg.lookImg(RealNameCompanyActivity.this, fileB.netFile, tvBack);
            }
        });

    }

    CommonAdapter<FileB> cropSrcCommonAdapter;
    /**
     * Works the same as the license adapter, but over cropSrcSrcList and bound to the iv_cropSrc
     * grid.
     */
    private void initCropSrcCommonAdapter() {
        cropSrcCommonAdapter = new CommonAdapter<FileB>(MyApplication.mContext,
                cropSrcSrcList, R.layout.item_file_preview) {
            @Override
            public void convert(ViewHolder holder, FileB t) {

            }

            @Override
            public void convert(ViewHolder helper, final FileB t, int postion) {
                helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                ImageView imageView = (ImageView) helper.getView(R.id.iv_preview);
                if (t.getExtensionName().endsWith("pdf") || t.getExtensionName().endsWith("PDF")) {
                    Glide.with(ins).load(R.drawable.file_picker_pdf).into(imageView);
                } else {
                    Glide.with(ins).load(new File(t.netFile.getPath())).into(imageView);
                }
            }
        };
        iv_cropSrc.setAdapter(cropSrcCommonAdapter);
        iv_cropSrc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileB fileB = cropSrcSrcList.get(position);
                LookMaxImg.lookImg(RealNameCompanyActivity.this, fileB.netFile, tvBack);
            }
        });

    }

    private void initImage() {
        // Installs the callback for images fetched by postGetImag, and the flag chosen in initData
        // routes each one: "1" to the license list, "2" to the credential list, any other flag is
        // dropped. When an adapter does not exist yet, the notify is skipped but the file still
        // lands in the list that adapter will read.
        setImgResultLinsteners(new ImgResults() {
            @Override
            public void getImageFile(File netFile, String imgUrl, String cover, int position, String flag, String extensionName) {
                switch (flag) {
                    case "1":
                        enclosureSrcList.add(new FileB(netFile, extensionName));
                        if (licenseSrcCommonAdapter != null) {
                            licenseSrcCommonAdapter.notifyDataSetChanged();
                        }

                        break;
                    case "2":
                        // initData passes its loop index, 0 for the front image and 1 for the
                        // rear. If the rear arrives first the list is [rear], and the front is
                        // then inserted at 0 to give [front, rear], so the order holds whatever
                        // order the two arrive in.
                        if (position == 0) {
                            cropSrcSrcList.add(0, new FileB(netFile, extensionName));
                        } else {
                            cropSrcSrcList.add(new FileB(netFile, extensionName));
                        }
                        if (cropSrcCommonAdapter != null) {
                            cropSrcCommonAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    Gson gson = new Gson();

    /**
     * Copies each detail value into its TextView. Both credential type codes go through
     * TypeUtils.getErtificatesType so a label is shown, not the code.
     */
    void initData(RealNameCompanyDetailB.DataBean data) {
        tvName.setText(data.getCompanyName());
        tvPaymentNumber.setText(data.getTaxId());
        tvRegisterAddress.setText(data.getAreaName());
        tvDtvailAddress.setText(data.getAreaDetail());
        tvRegisterTrade.setText(data.getIndustryName());
        tvLegalName.setText(data.getLegalName());
        tvLegalErtificatesType.setText(TypeUtils.getErtificatesType(data.getCredentialType()));
        tvLegalErtificatesNumber.setText(data.getCredentialNumber());
        tvLegalPhone.setText(data.getMobile());
        tvLegalTel.setText(data.getTelephone());
        tvContactName.setText(data.getContactName());
        tvContactErtificatesType.setText(TypeUtils.getErtificatesType(data.getContactCredentialType()));
        tvContactErtificatesNumber.setText(data.getContactCredentialNumber());
        tvContactPhone.setText(data.getContactMobile());
        tvContactTel.setText(data.getContactTelephone());
        tvContactAddress.setText(data.getAreaName());
        tvContactAddressDtvail.setText(data.getAreaDetail());
        tvContactZipcode.setText(data.getContactZip());
        tvContactEmail.setText(data.getContactEmail());

        String licenseSrc = data.getLicenseSrc();
        // Front then rear. Each entry's index here becomes the position the image callback gets
        // back, which fixes the display order.
        String[] paths = {data.getCredentialFrontSrc(), data.getCredentialRearSrc()};
        if(licenseSrc != null){
            // Requested with flag "1" and position 0. The file name is the text after the last
            // "/", so "a/b/lic.jpg" gives "lic.jpg", and a path with no "/" is used whole because
            // lastIndexOf returns -1 and substring then starts at 0.
            postGetImag(this, licenseSrc, licenseSrc, 0, false, "1", licenseSrc.substring(licenseSrc.lastIndexOf("/") + 1, licenseSrc.length()),
                    true,false);
        }
        for (int i = 0; i < paths.length; i++) {
            // Null or empty paths are skipped, so a record with only a front image yields one
            // credential entry.
            if (paths[i] != null && !paths[i].isEmpty()) {
                int index = paths[i].lastIndexOf("/");
                String tempName = paths[i].substring(index + 1, paths[i].length());
                postGetImag(this, paths[i], paths[i], i, false, "2", tempName,
                        true,false);
            }
        }
        // The callback and both adapters are created after the requests are posted. Each reload
        // replaces them, while the new adapters read the same two list objects.
        initImage();
        initLicenseSrcAdapter();
        initCropSrcCommonAdapter();
    }

    @OnClick({R.id.tv_back, R.id.tv_copy, R.id.tv_text,R.id.tv_change1,R.id.tv_change2,R.id.tv_change3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_change1:
            case R.id.tv_text:
                if(PermissionUtil.isPermission(this,"auth:platform:changeOffice")){
                    Intent intent = new Intent(this, RealNameCompanyNo1Activity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_change2:
                if(PermissionUtil.isPermission(this,"auth:platform:changeOffice")){
                    Intent intent = new Intent(this, RealNameCompanyNo1Activity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_change3:
                if(PermissionUtil.isPermission(this,"auth:platform:changeOffice")){
                    Intent intent = new Intent(this, RealNameCompanyNo1Activity.class);
                    intent.putExtra("flag", 1);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(tvPaymentNumber.getText().toString());
                // An empty or blank tax id still gets copied, but no success toast is shown.
                if (!clipboard.getText().toString().trim().isEmpty()) {
                    showToast("复制成功");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 100 for request 100 is passed up as this screen's own result 100 before
        // it closes, so its caller can react too. Any other result keeps the screen open, and
        // onResume reloads the data.
        if (resultCode == 100 && requestCode == 100) {
            setResult(100);
            finish();
        }
    }

    private void requestContacts(String userId) {
        // Posts an empty JSON body. The endpoint is given a second time as the key that
        // dataSuccess switches on, so both strings must stay identical.
        requestNet("https://oc.example/ac/acOfficeInfo/app/getDetail", new JSONObject(),
                "https://oc.example/ac/acOfficeInfo/app/getDetail", "0", true, false);
    }

    @Override
    public void dataSuccess(JSONObject response, String url, String pageNo) {
        switch (url) {
            case "https://oc.example/ac/acOfficeInfo/app/getDetail":
                gson = new Gson();
                RealNameCompanyDetailB realNameCompanyDetailB = gson.fromJson(response.toString(), RealNameCompanyDetailB.class);
                if (realNameCompanyDetailB != null)
                    initData(realNameCompanyDetailB.getData());
                break;
        }
    }
}
