/*
 * Posts the office id, plus the type and processingState extras it was started with, to
 * getAlarmList, and lists each warning in the reply by outlet name and window number. The request
 * is sent once, in onCreate. Each time dataSuccess runs it builds a new layout manager and adapter
 * and shows the empty view by whether the list has rows. It reuses the warning-processing item
 * layout in a read-only way, with its select box and button hidden.
 */
package com.pelrario.oc.trainstation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.NewPayWarningBean;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 预警信息: the payment warnings of the office's outlets, from the alarm list the warning-processing
 * screens read (getAlarmList), of the kind the data-analysis block hands on: type "1" with
 * processingState "0" the pending ones, "2" all, "3"/"4"/"5" today's, the month's, the year's.
 */
public class NewWarningInfoListA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainstation_list_a);
        showTitle("预警信息");
        JSONObject body = new JSONObject();
        try {
            body.put("stationId", MyApplication.organizationId);
            // An extra missing from the intent is put as null, and JSONObject.put with null
            // removes the key, so the request then carries no type or processingState.
            body.put("type", getIntent().getStringExtra("type"));
            body.put("processingState", getIntent().getStringExtra("processingState"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // MyApplication.urlAdd is appended to the path. The page "1" comes back to dataSuccess as
        // pageNo, which is not read there.
        requestNet("https://oc.example/app/fb/getAlarmList" + MyApplication.urlAdd, body, "getAlarmList", "1", true, false);
    }

    @Override
    protected void dataSuccess(JSONObject result, String tag, String pageNo) {
        List<NewPayWarningBean.DataBean> warnings = new Gson().fromJson(result.toString(), NewPayWarningBean.class).getData();
        // The empty view shows only when the reply's list holds no warnings; otherwise it is
        // hidden so it does not cover the rows.
        findViewById(R.id.empty).setVisibility(warnings.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new BaseRecycleAdapter<NewPayWarningBean.DataBean>(this, R.layout.n_warning_processing_station_item, warnings) {
            @Override
            public void convert(BaseRecycleHolder holder, NewPayWarningBean.DataBean item, int position) {
                // Hiding the shared layout's selection box and action button leaves rows that only
                // display and cannot be acted on.
                holder.getView(R.id.select).setVisibility(View.GONE);
                holder.getView(R.id.but).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.name)).setText(StringUtils.nullToString(item.getAgencyName()).toString());
                ((TextView) holder.getView(R.id.win_number)).setText("窗口号：" + StringUtils.nullToString(item.getWinNumber()).toString());
            }
        });
    }
}
