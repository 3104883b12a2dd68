/*
 * Shows the balance total passed in through the intent, above a two-column grid of per-account
 * balances fetched from the server. onCreate binds the views, fills the header and starts the
 * balance request. dataSuccess routes each reply by its request URL, filters the entries into the
 * shared datas list, then builds or refreshes the grid adapter. Entries of type 002 with a
 * positive balance get a transfer button, which asks for conversion after a confirmation dialog; a
 * successful request reloads the list so the item shows its pending state. Tapping an item opens
 * the journal screen with a type code chosen from the entry type.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.app.Dialog;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.NBalanceDetailBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NBalanceDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.balance)
    TextView balance;
    @InjectView(R.id.content_recy)
    RecyclerView contentRecy;

    /**
     * Reused by the item click listener, which builds a fresh Intent into it on each tap.
     */
    private Intent intent;
    /**
     * Null until the first successful load builds the grid; reused for every later load.
     */
    BaseRecycleAdapter<NBalanceDetailBean.BalanceDetail> mAdapter;
    private String balanceMoney;
    /**
     * Holds only entries whose show flag is true. The adapter and its click listener read this
     * same list, so grid positions match indices here.
     */
    private List<NBalanceDetailBean.BalanceDetail> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_balance_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("余额详情");
        setTitleName(tvTitle.getText().toString());
        // Taken from the string extra named balance and shown as is, apart from null handling.
        balanceMoney = getIntent().getStringExtra("balance");
        balance.setText(StringUtils.nullToString(balanceMoney).toString());

    }

    private void initData() {
        balanceDetail();
    }

    /**
     * Sends an empty JSON body. The reply reaches dataSuccess, where it is matched against the URL
     * string given here.
     */
    private void balanceDetail() {
        try {
            JSONObject jsonObject = new JSONObject();
            requestNet("https://oc.example/app/acct/balanceDetail", jsonObject,
                    "https://oc.example/app/acct/balanceDetail", "0", true, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks for conversion with convertType 1. On success dataSuccess calls balanceDetail again, so
     * each item picks up its new approval flag.
     */
    private void approval(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("convertType",1);
            requestNet("https://oc.example/app/fb/balanceConvertApproval/approval", jsonObject,
                    "https://oc.example/app/fb/balanceConvertApproval/approval", "0", true, false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String requestUrl, String pageNo) {
        super.dataSuccess(object, requestUrl, pageNo);
        // The case labels must stay identical to the URL strings passed to requestNet, or replies
        // fall through unhandled.
        switch (requestUrl) {
            case "https://oc.example/app/acct/balanceDetail":
                if (object != null) {
                    try {
                        BaseResult<NBalanceDetailBean> mBaseResult = new Gson().fromJson(object.toString(), new TypeToken<BaseResult<NBalanceDetailBean>>() {
                        }.getType());
                        // Any code other than "0" leaves datas and the grid untouched, and parse
                        // errors are swallowed by the empty catch below.
                        if (mBaseResult.getCode().equals("0")) {
                            // Cleared before refilling so a reload after an approval does not
                            // append duplicates.
                            datas.clear();
                            if (mBaseResult.getData() != null && mBaseResult.getData().getBalanceDetailList() != null) {
                                for (int i = 0; i < mBaseResult.getData().getBalanceDetailList().size(); i++) {
                                    if (mBaseResult.getData().getBalanceDetailList().get(i).getShow()) {
                                        datas.add(mBaseResult.getData().getBalanceDetailList().get(i));
                                    }

                                }
                            }
                            // Also runs when the data or its list is null, which leaves the grid
                            // empty.
                            setdataRcy();
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case "https://oc.example/app/fb/balanceConvertApproval/approval":
                if (object != null) {
                    try {
                        BaseResult<Object> mBaseResult = new Gson().fromJson(object.toString(), new TypeToken<BaseResult<Object>>() {
                        }.getType());
                        // A non-zero code and a parse failure both end in the same failure toast.
                        if (mBaseResult.getCode().equals("0")) {
                            balanceDetail();
                        }else {
                            showToast("申请失败");
                        }
                    } catch (Exception e) {
                        showToast("申请失败");
                    }
                }
                break;
        }
    }

    private void setdataRcy() {
        // Later loads hand the same list to the adapter and redraw every item.
        if (mAdapter != null) {
            mAdapter.setDatas(datas);
            mAdapter.notifyDataSetChanged();

        } else {
            // With two columns, even positions are the left cell of a row and odd positions the
            // right cell.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            contentRecy.setLayoutManager(gridLayoutManager);
            {
                mAdapter = new BaseRecycleAdapter<NBalanceDetailBean.BalanceDetail>(this, R.layout.n_balance_details_item, datas) {

                    @Override
                    public void convert(final BaseRecycleHolder holder, final NBalanceDetailBean.BalanceDetail item, final int positon) {
                        View topLine = holder.getView(R.id.top_line);
                        // A left cell (position 0 or any even one) draws its end line, and draws a
                        // bottom line only if position + 2 < size, meaning a cell sits below it. A
                        // right cell draws a bottom line if position + 1 < size. With 5 items,
                        // positions 0 to 3 get bottom lines (2 + 2 = 4 < 5, 3 + 1 = 4 < 5), while
                        // position 4 does not (6 < 5 fails).
                        int size = datas.size();
                        if (positon == 0 ) {
                            holder.getView(R.id.end_line).setVisibility(View.VISIBLE);
                            if((positon + 2) < size){
                                holder.getView(R.id.bot_line).setVisibility(View.VISIBLE);
                            }

                        } else if (positon % 2 == 0) {
                            holder.getView(R.id.end_line).setVisibility(View.VISIBLE);
                            if((positon + 2) < size){
                                holder.getView(R.id.bot_line).setVisibility(View.VISIBLE);
                            }

                        } else {
                            if ((positon + 1) < size) {
                                holder.getView(R.id.bot_line).setVisibility(View.VISIBLE);
                            }
                        }
                        ((TextView) holder.getView(R.id.name_hint)).setText(StringUtils.nullToString(item.getName()).toString());
                        ((TextView) holder.getView(R.id.money)).setText(MoneyUtils.moneyTOdouhao2(item.getBalance()));
                        LinearLayout transfer = holder.getView(R.id.transfer);
                        // Hidden by default and shown only for type 002 entries whose formatted
                        // balance is above zero.
                        transfer.setVisibility(View.INVISIBLE);
                        // The formatted balance is parsed back after its grouping commas are
                        // removed, so 1,250.00 compares as 1250.00; a balance shown as 0.00 keeps
                        // the button hidden.
                        if(item.getType().equals("002") && Double.parseDouble(MoneyUtils.moneyTOdouhao2(item.getBalance()).replace(",", "")) > 0){
                            transfer.setVisibility(View.VISIBLE);
                            // With no pending approval, the button opens a confirmation dialog and
                            // calls approval() only when the user confirms. With one pending, the
                            // button is greyed, its icon hidden and its label replaced, and no
                            // click listener is set.
                            if(!item.getConvertApproval()){

                                transfer.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showHint("确认申请将当前迟交金余额转至票款余额？", null, 0, null, null, new DialogListener() {
                                            @Override
                                            public void complete(Dialog dialog, boolean confirm) {
                                                dialog.dismiss();
                                                if (confirm) {
                                                    approval();
                                                }
                                            }
                                        });
                                    }
                                });
                            }else {
                                transfer.setBackgroundResource(R.drawable.bg_circular_gray_9);
                                ((ImageView) holder.getView(R.id.transfer_img)).setVisibility(View.GONE);
                                ((TextView) holder.getView(R.id.transfer_name)).setText("转票款审核中");
                            }

                        }

                    }

                };
            }
            mAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int posi) {
                    // Maps the entry type to the journal screen's type extra: 001 to 2, 002 to 3,
                    // 003 to 5, 004 to 4. Any other type does nothing.
                    String type = datas.get(posi).getType();
                    switch (type) {
                        case "001":
                            intent = new Intent(NBalanceDetailsActivity.this, NJournalAccountActivity.class);
                            intent.putExtra("type", 2);
                            startActivityIntent(intent);
                            break;
                        case "002":
                            intent = new Intent(NBalanceDetailsActivity.this, NJournalAccountActivity.class);
                            intent.putExtra("type", 3);
                            startActivityIntent(intent);
                            break;
                        case "003":
                            intent = new Intent(NBalanceDetailsActivity.this, NJournalAccountActivity.class);
                            intent.putExtra("type", 5);
                            startActivityIntent(intent);
                            break;
                        case "004":
                            intent = new Intent(NBalanceDetailsActivity.this, NJournalAccountActivity.class);
                            intent.putExtra("type", 4);
                            startActivityIntent(intent);
                            break;
                    }
                }
            });
            contentRecy.setAdapter(mAdapter);
        }
    }


    /**
     * Bound both here and by the injector's click listener; only the back view leads to finish().
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * 弹出提示框
     */
    public void showHint(String msg,Integer icon,int layoutId,String confirm, String cancel,
                         DialogListener dialogListener){
        // The layout id, icon and button texts go to CommomDialog unchanged; the one caller here
        // passes 0 and nulls. Either button's close result goes to dialogListener.complete, which
        // must dismiss the dialog itself, as the transfer listener does.
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                    dialogListener.complete(dialog,confirm);
            }
        }).setIcon(icon)
                .setMessage(msg)
                .setNegativeButton(cancel)
                .setPositiveButton(confirm)
                .show();

    }
}
