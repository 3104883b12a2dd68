/*
 * Lists the company's public bank accounts and lets the user delete one or go on to add one. Each
 * onResume requests the account list, so the list loads on first show and reloads after returning
 * from the add screen. dataSuccess parses the reply with Gson and shows either the list panel,
 * filled through setData, or the empty panel. A row's delete button asks for confirmation through
 * showHint and sends the card number to the delete endpoint; a successful reply requests the list
 * again. Both add buttons open ToPublicAddActivity.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.new_2_1.bean.PublicAccountBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ToPublicActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.data_rec)
    RecyclerView dataRec;
    @InjectView(R.id.yes)
    LinearLayout yes;
    @InjectView(R.id.no)
    LinearLayout no;
    
    /**
     * Holds the last Intent started by either add button.
     */
    private Intent intent;
    BaseRecycleAdapter mAdapter;
    /**
     * Rows shown by the adapter; each list reply replaces the whole list.
     */
    private List<PublicAccountBean> objectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_to_public_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the list whenever the screen returns to
        // the front, for example after an account was added.
        manageBankCard();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("对公账户管理");
    }

    private void initData() {

    }

    private void manageBankCard() {
        // The list request sends an empty body.
        JSONObject jsonObject = new JSONObject();
        try {
            requestNet("https://service.example/app/fb/company/publicAccount/list", jsonObject,
                    "https://service.example/app/fb/company/publicAccount/list", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void del(String cardNo){
        try {
            JSONObject jsonObject = new JSONObject();
            // cardNo selects the account to delete; the reply is handled in the del case of
            // dataSuccess.
            jsonObject.put("cardNo",cardNo);
            requestNet("https://service.example/app/fb/company/publicAccount/del", jsonObject,
                    "https://service.example/app/fb/company/publicAccount/del", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject jo, String url, String pageNo, boolean showDialog) {
        super.dataSuccess(jo, url, pageNo, showDialog);
        switch (url) {
            case "https://service.example/app/fb/company/publicAccount/list":
                // A null reply ends handling and leaves both panels as they were.
                if (jo == null) return;
                try {
                    String s = jo.toString();
                    Gson gson = new Gson();
                    BaseResult<List<PublicAccountBean>> baseResult = gson.fromJson(s,
                            new TypeToken<BaseResult<List<PublicAccountBean>>>() {
                            }.getType());
                    if (baseResult != null) {
                        if (baseResult.getCode().equals("0")) {
                            objectList = new ArrayList<>();
                            // With one or more accounts the list panel shows and the empty panel
                            // hides. With none or null data it is the other way round, and setData
                            // is not called, so the adapter keeps its previous rows behind the
                            // hidden panel.
                            if (baseResult.getData()!=null&&baseResult.getData().size() > 0) {
                                yes.setVisibility(View.VISIBLE);
                                no.setVisibility(View.GONE);
                                objectList = baseResult.getData();
                                setData();
                            }else {
                                yes.setVisibility(View.GONE);
                                no.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "https://service.example/app/fb/company/publicAccount/del":
                if (jo == null) return;
                try {
                    String s = jo.toString();
                    Gson gson = new Gson();
                    BaseResult<List<Object>> baseResult = gson.fromJson(s,
                            new TypeToken<BaseResult<List<Object>>>() {
                            }.getType());
                    // On success a toast is shown and the list is reloaded so the deleted account
                    // disappears; any other code shows the server's message.
                    if (baseResult != null && baseResult.getCode().equals("0")) {
                        showToast("删除成功");
                        manageBankCard();
                    }else {
                        showToast(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or handling error is printed and reported with a failure toast.
                    showToast("删除失败");
                }
                break;
        }
    }

    private void setData() {
        // The layout manager and adapter are created on the first non-empty reply; later replies
        // only hand over the new list.
        if (mAdapter != null) {
            mAdapter.setDatas(objectList);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            dataRec.setLayoutManager(layoutManager);
            mAdapter = new BaseRecycleAdapter<PublicAccountBean>(ToPublicActivity.this, R.layout.n_to_public_item, objectList) {
                @Override
                public void convert(BaseRecycleHolder holder, PublicAccountBean data, int position) {
                    TextView name = holder.getView(R.id.name);
                    TextView account = holder.getView(R.id.account);
                    TextView open = holder.getView(R.id.open);
                    TextView correspondent = holder.getView(R.id.correspondent);
                    TextView delete = holder.getView(R.id.delete);

                    name.setText(StringUtils.nullToString(data.getCustName()).toString());
                    account.setText(StringUtils.nullToString(data.getCardNo()).toString());
                    open.setText(StringUtils.nullToString(data.getOpenBankName()).toString());
                    correspondent.setText(StringUtils.nullToString(data.getJointBankNo()).toString());
                    // The listener is set on every bind, so a recycled view always deletes the
                    // account of the row it currently shows, which is captured through data.
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes no icon, layout 0 and no button labels; only the confirm flag
                            // from the dialog matters here.
                            showHint("确定删除此银行账户？",null, 0, null, null, new DialogListener() {
                                @Override
                                public void complete(Dialog dialog, boolean complete) {
                                    // The dialog is dismissed for both answers; only a confirm
                                    // sends the delete.
                                    dialog.dismiss();
                                    if (complete) {
                                        del(data.getCardNo());
                                    }
                                }
                            });
                        }
                    });

                }
            };
            dataRec.setAdapter(mAdapter);
        }
    }


    @OnClick({R.id.tv_back, R.id.add_yes, R.id.add_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // The back button closes the screen without the repeat-click check that the add
                // buttons use.
                finish();
                break;
            case R.id.add_no:
                // Both add buttons start the same screen, and each proceeds only when repeatClick
                // returns true.
                if (!RepeatClickUtils.repeatClick()) return;
                intent = new Intent(this, ToPublicAddActivity.class);
                startActivityIntent(intent);
                break;
            case R.id.add_yes:
                if (!RepeatClickUtils.repeatClick()) return;
                intent = new Intent(this, ToPublicAddActivity.class);
                startActivityIntent(intent);
                break;
        }
    }
    /**
     * Opens a CommomDialog built from the given layout, icon, message and button labels, and
     * forwards which button closed it to dialogListener as complete(dialog, true or false). The
     * delete listener above dismisses the dialog itself.
     */
    public void showHint(String text, Integer icon, int layoutId, String Positive, String Negative, DialogListener dialogListener) {
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialogListener.complete(dialog, true);
                } else {
                    dialogListener.complete(dialog, false);
                }
            }
        }).setIcon(icon).setMessage(text).setNegativeButton(Negative).setPositiveButton(Positive).show();
    }
}
