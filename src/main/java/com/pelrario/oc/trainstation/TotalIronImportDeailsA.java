/*
 * Requests page 1 of todayPaymentImport on start. Each reply replaces the list adapter and stores
 * the reply's previous and next page numbers in prev and next. The page buttons request those
 * stored numbers, so paging follows the last reply rather than a counter kept here. Until the
 * first reply arrives, both numbers read "-1", and both buttons only show their toast.
 */
package com.pelrario.oc.trainstation;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.TodayPaymentImportBean;
import com.pelrario.oc.new_2_1.util.MoneyUtils;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇缴数据: the remittance-data screen's 汇缴数据列表 opens it; it lists the day's imported
 * remittances per station (todayPaymentImport, the list under that heading), a page at a time with
 * the pages before and after, as that screen does.
 */
public class TotalIronImportDeailsA extends BaseActivity {
    /** The pages before and after the one shown, as the last reply gave them; "-1": none. */
    private String prev = "-1", next = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_iron_import_deails_a);
        showTitle("汇缴数据");
        // prev is read when the button is clicked, not when the listener is set, so the button
        // follows the most recent reply.
        findViewById(R.id.tv_previousPage).setOnClickListener(v -> page(prev, "已经是第一页了！"));
        findViewById(R.id.tv_nextPage).setOnClickListener(v -> page(next, "已经是最后一页了！"));
        page("1", null);
    }

    private void page(String pageNo, String noPageMessage) {
        // "-1" means the reply named no such page, so only the toast shows and no request is sent.
        // The first call passes a null message because "1" never matches here.
        if ("-1".equals(pageNo)) {
            ToastUtils.showToast(MyApplication.mContext, noPageMessage);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page number goes both in the body and as requestNet's page argument, which returns
        // to dataSuccess as pageNo.
        requestNet("https://oc.example/app/fb/todayPaymentImport", object, "todayPaymentImport", pageNo, true, false);
    }

    @Override
    protected void dataSuccess(JSONObject jsonObj, String tag, String pageNo) {
        TodayPaymentImportBean bean = new Gson().fromJson(jsonObj.toString(), TodayPaymentImportBean.class);
        // Both numbers are stored as strings of what the reply holds. For example, a reply with
        // prev -1 and next 2 makes the previous button toast and the next button ask for page 2.
        next = String.valueOf(bean.getNext());
        prev = String.valueOf(bean.getPrev());
        ((ListView) findViewById(R.id.todayPaymentListView)).setAdapter(new CommonAdapter<TodayPaymentImportBean.DataBean.ListBean>(
                this, bean.getData().getList(), R.layout.item_todaypayment) {
            @Override
            public void convert(ViewHolder holder, TodayPaymentImportBean.DataBean.ListBean item) {
                // Each row shows the serial number, the station name, the sales volume string and
                // the sum formatted by moneyTOdouhao2.
                holder.setText(R.id.tv_serialNumber, item.getInteger1())
                        .setText(R.id.tv_stationName, item.getString1())
                        .setText(R.id.tv_salesVolume, item.getSum1String())
                        .setText(R.id.tv_salesAmount, MoneyUtils.moneyTOdouhao2(item.getSumString()));
            }
        });
    }
}
