/*
 * Shows the details of one error-correction application record passed in the intent under the key
 * "record". onCreate injects the views, then initView reads the record and sets the title.
 * initData runs only when a record was present and fills the labels using the same state wording
 * as the list rows.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NErrorApplyBean;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

public class NStationErrorApplyDetailsActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_str)
    TextView timeStr;
    @InjectView(R.id.station_str)
    TextView stationStr;
    @InjectView(R.id.group_str)
    TextView groupStr;
    @InjectView(R.id.apply_str)
    TextView applyStr;
    @InjectView(R.id.import_str)
    TextView importStr;
    @InjectView(R.id.ok_time_str)
    TextView okTimeStr;
    @InjectView(R.id.ok_time_hint)
    TextView okTimeHint;
    private NErrorApplyBean.Record record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_error_apply_details_activity);

        ButterKnife.inject(this);

        initView();

        // Without a record, the screen shows only the title and the back button.
        if (record != null)
            initData();
    }

    private void initView() {
        // Read in initView so that the null check in onCreate sees the result.
        record = (NErrorApplyBean.Record) getIntent().getSerializableExtra("record");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看详情");
    }

    private void initData() {
        timeStr.setText(StringUtils.nullToString(record.getApplyDate()).toString());
        stationStr.setText(StringUtils.nullToString(record.getTrainName()).toString());
        groupStr.setText(StringUtils.nullToString(record.getBranchName()).toString());
        okTimeHint.setText("完成导入时间");
        // An empty import date shows "--" here, while the list rows show the nullToString result
        // instead.
        okTimeStr.setText(StringUtils.isEmpty(record.getImportDate()) ? "--" : record.getImportDate());
        String apply = "";
        switch (record.getState()) {
            case 0://0-待审核,1-已同意，2-已拒绝，3-已过期
                apply = "待审核";
                break;
            case 1:
                apply = "已同意";
                break;
            case 2:
                apply = "已拒绝";
                // A rejected record reuses the time row for the rejection reason, replacing both
                // the hint text and the date or "--" set above.
                okTimeHint.setText("拒绝理由");
                okTimeStr.setText(StringUtils.nullToString(record.getReason()).toString());
                break;
            case 3:
                apply = "已过期";
                break;
        }
        applyStr.setText(apply);
        // Import states other than 0 and 1 leave the text empty.
        String importType = "";
        switch (record.getImportState()) {
            case 0://0-未导入
                importType = "未导入";
                break;
            case 1://已导入
                importType = "已导入";
                break;
        }
        importStr.setText(importType);
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        // When repeatClick2 returns false for this id, the back click is ignored.
        if (!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
