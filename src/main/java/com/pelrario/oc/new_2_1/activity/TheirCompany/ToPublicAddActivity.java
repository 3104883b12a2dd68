/*
 * Form for entering a corporate public account (bank, account name, account number, opening bank
 * and joint bank number), which posts these to the server. onCreate binds the views, requests the
 * bank dictionary and sets the title. The dictionary reply fills banks, which backs a pop-up list
 * placed under iv_card; picking a row stores its value in yh and its label in tvBankType. The add
 * button checks that yh and each text field are filled, and that the repeat-click guard allows the
 * tap, before add() sends the request. Both replies come back through dataSuccess, which branches
 * on the tag string given to requestNet.
 */
package com.pelrario.oc.new_2_1.activity.TheirCompany;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstract;
import com.pelrario.oc.common.MyPopWindow;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ToPublicAddActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.name_str)
    EditText nameStr;
    @InjectView(R.id.account_str)
    EditText accountStr;
    @InjectView(R.id.opening_str)
    EditText openingStr;
    @InjectView(R.id.number_str)
    EditText numberStr;
    @InjectView(R.id.tv_bankType)
    TextView tvBankType;
    @InjectView(R.id.iv_card)
    ImageView iv_card;

    /**
     * Bank rows, each read by the keys label and value. After the dictionary reply, index 0 holds
     * null, which is shown as the prompt row.
     */
    public List<Map<String, String>> banks = new ArrayList<>();

    /**
     * Value of the chosen bank row, sent as bankCode. It is null until a bank is picked, and null
     * again when the prompt row is picked.
     */
    private String yh=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_to_public_add_activity);
        ButterKnife.inject(this);
        // banks stays the initial empty list until the dictionary reply is handled in dataSuccess,
        // so showBankCardType reports no banks until then.
        getDictAry();
        initView();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("添加对公账户信息");
    }
    private void getDictAry() {
        try {
            JSONObject json = new JSONObject();
            json.put("dictType", "public_acc_bank_code");
            // The same string is passed as the address and as the tag, and dataSuccess matches on
            // the tag.
            requestNet("https://oc.example/app/sys/getDictAry", json, "https://oc.example/app/sys/getDictAry", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void add() {
        try {
            JSONObject json = new JSONObject();
            // yh is non-empty here, because onViewClicked returns before add() while it is empty.
            json.put("bankCode", yh);
            json.put("custName", nameStr.getText().toString());
            json.put("cardNo", accountStr.getText().toString());
            json.put("openBankName", openingStr.getText().toString());
            json.put("jointBankNo", numberStr.getText().toString());
            requestNet("https://oc.example/app/fb/company/publicAccount/add", json, "https://oc.example/app/fb/company/publicAccount/add", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void dataSuccess(JSONObject result,String tag, String pageNo, boolean showDialog) {
        super.dataSuccess(result,tag, pageNo, showDialog);
        // The tag is the third argument given to requestNet, so these case labels must match
        // those strings exactly.
        switch (tag) {
            case "https://oc.example/app/sys/getDictAry":
                if(result== null){
                    return;
                }
                try {
                    String jsonStr= result.toString();
                    Gson gson = new Gson();
                    // The data is parsed as a list of string maps. BaseResult is used raw, so the
                    // cast below is unchecked.
                    BaseResult baseResult = gson.fromJson(jsonStr,new TypeToken<BaseResult<List<Map<String, String>>>>(){}.getType());

                    if (baseResult!= null && baseResult.getCode().equals("0")) {
                        if (baseResult.getData() != null) {
                            // The reply's list replaces the field. If the code is not "0", or data
                            // is null, the current list is kept.
                            banks = (List<Map<String, String>>) baseResult.getData();
                        }

                    }
                    // Runs whatever the code was. The null at index 0 makes the adapter show a
                    // prompt row first and lets onItemClick treat that row as clearing the choice.
                    // Example: a reply with two banks gives three entries, with null at position 0
                    // and the banks at positions 1 and 2.
                    banks.add(0, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "https://oc.example/app/fb/company/publicAccount/add":
                if(result== null){
                    return;
                }
                try {
                    String jsonStr= result.toString();
                    Gson gson = new Gson();
                    // Only code and msg are read from this reply.
                    BaseResult baseResult = gson.fromJson(jsonStr,new TypeToken<BaseResult<List<Object>>>(){}.getType());

                    if (baseResult!= null && baseResult.getCode().equals("0")) {
                        showToast("添加成功");
                        // On success the form closes. Any other code shows the server's msg.
                        finish();
                    }else showToast(baseResult.getMsg());

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure lands here and shows the generic failure toast.
                    showToast("添加失败");
                }
                break;
        }
    }
    /**
     * For add, the checks run in order: bank, account name, account number, opening bank, joint
     * bank number. The first empty one shows its prompt and stops. add() runs only when all pass
     * and repeatClick returns true.
     */
    @OnClick({R.id.tv_back, R.id.add,R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.select:
                showBankCardType();
                break;
            case R.id.add: //添加
                if(StringUtils.isEmpty(yh)){
                    showToast("请选择银行");
                    return;
                }
                if(StringUtils.isEmpty(nameStr.getText().toString())){
                    showToast("请填写账户名");
                    return;
                }
                if(StringUtils.isEmpty(accountStr.getText().toString())){
                    showToast("请填写账户");
                    return;
                }
                if(StringUtils.isEmpty(openingStr.getText().toString())){
                    showToast("请填写开户行");
                    return;
                }
                if(StringUtils.isEmpty(numberStr.getText().toString())){
                    showToast("请填写联行号");
                    return;
                }

                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                add();
                break;

        }
    }

    /**
     * The pop-up from the latest showBankCardType call, kept so that an open one can be dismissed
     * before a new one is built.
     */
    MyPopWindow myPopWindow;
    private ListView lv_card;
    /**
     * Screen position for the pop-up. It is assigned inside setMapSettingViewWidget and read when
     * showAtLocation is called.
     */
    private float xs;
    private float ys;
    private void showBankCardType(){
        //没有可选择的银行直接返回
        if (banks != null && banks.size() <= 0) {
            ToastUtils.showToast(this, "没有可选择银行！");
            return;
        }
        // Dismissing an open pop-up first keeps two from stacking.
        if (myPopWindow != null && myPopWindow.isShow()) {
            myPopWindow.dissmiss();
        }
        myPopWindow = new MyPopAbstract() {
            @Override
            protected int layout() {
                return R.layout.admin_audit_status_pop;
            }

            @Override
            protected void setMapSettingViewWidget(View view) {
                lv_card = (ListView) view.findViewById(R.id.lv_audit_status);
                //设置pop位置
                int location[] = new int[2];
                iv_card.getLocationOnScreen(location);
                // Measuring with no constraints gives getMeasuredWidth a value before layout,
                // which xs needs.
                view.measure(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // 获取可见屏幕坐标
                Rect mRect = new Rect();
                ToPublicAddActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(mRect);
                // Aligns the pop-up's right edge with iv_card's right edge and puts its top at
                // iv_card's bottom. Example: iv_card at (600, 300), size 48x48, pop-up measured
                // 200 wide: xs = 600 + 48 - 200 = 448 and ys = 300 + 48 = 348.
                xs = location[0] +iv_card.getWidth() - view.getMeasuredWidth();
                ys = location[1] + iv_card.getHeight();
                CommonAdapter commonAdapter=new CommonAdapter<Map<String, String>>(ToPublicAddActivity.this, banks, R.layout.admin_item_audit_status_pop) {
                    @Override
                    public void convert(ViewHolder holder, Map<String, String> map) {
                        // The null entry is the prompt row added at index 0.
                        if (map == null) {
                            holder.setText(R.id.tv_text, "请选择");
                        } else {
                            holder.setText(R.id.tv_text, StringUtils.nullToString(map.get("label")).toString());
                        }
                    }
                };
                lv_card.setAdapter(commonAdapter);
                lv_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // position indexes banks directly because the adapter is built on the same
                        // list, so row 0 is the null prompt row.
                        Map<String, String> ban = banks.get(position);
                        if (ban == null) {
                            tvBankType.setText("请选择");
                            yh = null;
                        } else {
                            tvBankType.setText(StringUtils.nullToString(ban.get("label")).toString());
                            // This value is what add() sends as bankCode.
                            yh = ban.get("value");
                        }
                        myPopWindow.dissmiss();
                    }
                });
            }
        }.popupWindowBuilder(ToPublicAddActivity.this).create();

        myPopWindow.keyCodeDismiss(true);
        // Placed at xs and ys with no gravity, so the computed coordinates are used as given.
        myPopWindow.

                showAtLocation(iv_card, Gravity.NO_GRAVITY, (int) xs, (int) ys);
    }
}
