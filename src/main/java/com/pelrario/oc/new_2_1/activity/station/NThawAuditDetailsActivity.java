/*
 * Shows one thaw application passed in the intent and, while it is still open, lets the user
 * approve or reject it. onCreate runs initView first, which reads the bean and uses its status to
 * choose between the action layout and the result layout. It then runs initData, which fills the
 * text views and the image grid. Approving goes through a confirm dialog and rejecting through a
 * reason dialog, and both end in examineForUnfreezing. Its reply arrives in dataSuccess, which
 * closes the screen on success.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.NThawAuditBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.CommomRejectDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class NThawAuditDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.win_number)
    TextView winNumber;
    @InjectView(R.id.account)
    TextView account;
    @InjectView(R.id.freeze)
    TextView freeze;
    @InjectView(R.id.apply)
    TextView apply;
    @InjectView(R.id.cause)
    TextView cause;
    @InjectView(R.id.img_rec)
    RecyclerView imgRec;
    @InjectView(R.id.auditor)
    TextView auditor;
    @InjectView(R.id.audit_time)
    TextView auditTime;
    @InjectView(R.id.state)
    TextView state;
    @InjectView(R.id.reason)
    TextView reason;
    @InjectView(R.id.bot_an)
    LinearLayout botAn;
    @InjectView(R.id.center_bot)
    LinearLayout centerBot;
    /**
     * Read from the intent extra that the list screen fills. It is null when the screen starts
     * without that extra, and the layout then falls back to the result view.
     */
    private NThawAuditBean nThawAuditBean;
    BaseRecycleAdapter imgAdapter;
    /**
     * Image file names taken from the bean's comma-separated images field. setImg and the image
     * click handler both read it by position.
     */
    private List<String> imgsArry=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_thaw_audit_details_activity);
        ButterKnife.inject(this);
        // initView must run first, because it loads nThawAuditBean, which initData reads.
        initView();
        initData();
    }


    private void initData() {
        //审核详情
        if (nThawAuditBean != null) {
            name.setText(StringUtils.nullToString(nThawAuditBean.getAgentOfficeName()).toString());
            winNumber.setText(StringUtils.nullToString(nThawAuditBean.getWinNumber()).toString());
            account.setText(StringUtils.nullToString(nThawAuditBean.getAgentOfficeCode()).toString());
            freeze.setText(StringUtils.nullToString(nThawAuditBean.getCreateDate()).toString());
            apply.setText(StringUtils.nullToString(nThawAuditBean.getUnfreezeApplyDate()).toString());
            cause.setText(StringUtils.nullToString(nThawAuditBean.getApplyReason()).toString());
            auditor.setText(StringUtils.nullToString(nThawAuditBean.getExamineUserName()).toString());
            auditTime.setText(StringUtils.nullToString(nThawAuditBean.getExamineDate()).toString());
            // Only status "5" reads as passed; every other status shows the rejected text. For an
            // open application in status "2", this block is hidden anyway.
            if(nThawAuditBean.getStatus().equals("5")){
                state.setText("已通过");
            }else {
                state.setText("已拒绝");
            }
            reason.setText(StringUtils.nullToString(nThawAuditBean.getExamineReason()).toString());
            if(!StringUtils.isEmpty(nThawAuditBean.getImages())){
                // Example: "a.jpg,b.jpg" gives two items. Arrays.asList returns a fixed-size list
                // backed by the split array, so the list is replaced, never added to.
                imgsArry=Arrays.asList(nThawAuditBean.getImages().split(","));
                setImg();
            }
        }
    }

    private void initView() {
        nThawAuditBean = (NThawAuditBean) getIntent().getSerializableExtra("nThawAuditBean");
        tvBack.setVisibility(View.VISIBLE);
        if(nThawAuditBean!=null){
            // Status "2" is an open application: the approve/reject bar shows and the result block
            // hides. The INVISIBLE state used below keeps the bar's space but takes no taps, so
            // the buttons only act on a non-null application in status "2".
            if (nThawAuditBean.getStatus().equals("2")) {//未处理
                tvTitle.setText("解冻申请详情");
                botAn.setVisibility(View.VISIBLE);
                centerBot.setVisibility(View.GONE);
            } else {//历史处理记录
                tvTitle.setText("处理详情");
                botAn.setVisibility(View.INVISIBLE);
                centerBot.setVisibility(View.VISIBLE);
            }
        }else {
            tvTitle.setText("处理详情");
            botAn.setVisibility(View.INVISIBLE);
            centerBot.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 提交解冻审核结果
     */
    private void examineForUnfreezing(String status,String reason) {
        try {
            JSONObject object=new JSONObject();
            // nThawAuditBean is non-null here, because the buttons are visible only for a loaded
            // application in status "2".
            object.put("agentOfficeId",nThawAuditBean.getAgentOfficeId());
            object.put("status",status);//5已通过  9已拒绝
            // On approval reason is null, and org.json's put removes the key for a null value, so
            // only rejections send a reason.
            object.put("reason",reason);//拒绝原因
            requestNet("https://api.example/app/fb/agencyUnfreeze/examineForUnfreezing",object,"https://api.example/app/fb/agencyUnfreeze/examineForUnfreezing","0",true,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject result, String url, String pageNo) {
        super.dataSuccess(result, url, pageNo);
        switch (url) {
            case "https://api.example/app/fb/agencyUnfreeze/examineForUnfreezing":
                // A null result shows no message, unlike on the list screen.
                if (result != null) {
                    try {
                        String jsonStr = result.toString();
                        Gson gson = new Gson();
                        BaseResult<Object> baseResult = gson.fromJson(jsonStr, new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        if (baseResult.getCode().equals("0")) {
                           showToast("审核成功");
                           // Closing returns to the list, whose onResume reloads page 1, so the
                           // list reflects the server's state after this audit.
                           finish();
                        } else {
                            showToast(baseResult.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("审核失败");
                    }
                }
                break;
        }
    }

    private void setImg() {
        if(imgAdapter!=null){
            imgAdapter.setDatas(imgsArry);
        }else {
            // Three images per row.
            GridLayoutManager manager = new GridLayoutManager(this, 3);
            imgRec.setLayoutManager(manager);
            // Each name is appended to the same image host prefix, both for the thumbnail and for
            // the enlarged view below.
            imgAdapter = new BaseRecycleAdapter<String>(this, R.layout.n_release_img_item, imgsArry) {
                @Override
                public void convert(BaseRecycleHolder holder, final String image, int position) {
                    final ImageView img = (ImageView) holder.getView(R.id.img);
                    Glide.with(NThawAuditDetailsActivity.this).load("https://images.example/frd/" + image).into(img);
                }
            };
            imgAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // position indexes imgsArry directly, because this adapter adds no extra rows.
                    myEnlargeImage("https://images.example/frd/" + imgsArry.get(position), imgRec);
                }
            });
            imgRec.setAdapter(imgAdapter);
        }
    }

    @OnClick({R.id.an_no, R.id.an_ok,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.an_no:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Status "9" marks a rejection, and the dialog collects the reason before anything
                // is sent.
                showHint2("9");
                break;
            case R.id.an_ok:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Confirming dismisses the dialog first and then submits status "5" with no
                // reason; cancelling only dismisses it.
                showHint("确认通过当前解冻申请？", null,0, null, null, new DialogListener() {
                    @Override
                    public void complete(Dialog rDialog, boolean c) {
                        rDialog.dismiss();
                        if (c) {
                            examineForUnfreezing("5",null);
                        }
                    }
                });
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
    /**
     * @param msg
     * @param icon   图片资源 不需要就不设置
     * @param layout 对话框布局样式
     * @param l      返回按钮响应接口
     */
    public void showHint(String msg, Integer icon,int layout, String okStr, String cancelStr, DialogListener l) {
        // Passes the dialog's close callback on to DialogListener. Dismissal is left to l, so l
        // must be non-null and must close the dialog itself. layout, icon and the button texts go
        // straight to CommomDialog as given.
        new CommomDialog(this,layout, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                l.complete(dialog, confirm);
            }
        }).setIcon(icon).setMessage(msg).setNegativeButton(cancelStr)
                .setPositiveButton(okStr).show();
    }

    private void showHint2(String status) {
        new CommomRejectDialog(NThawAuditDetailsActivity.this, 0, new CommomRejectDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String reason) {
                if (confirm) {
                    // An empty reason returns before dismiss, which keeps the dialog open for
                    // typing. A cancel or a non-empty reason falls through to dismiss.
                    if (StringUtils.isEmpty(reason)) {
                        showToast("请输入拒绝理由!");
                        return;
                    }
                    examineForUnfreezing(status,reason);
                }
                dialog.dismiss();
            }
        }).setMessage(null).setPositiveButton(null).show();
    }
}
