/*
 * Shows one deduction-setting application read from the intent: when and by whom it was made,
 * which confirmation type it uses with its time or delay, and its review state with a reason.
 * initView reads the bean and sets the title. initData runs only when the bean is present and maps
 * its type and state codes to labels and row visibility. The back button is the only action.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NWithholdBean;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;

public class NStationWithholdDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.time_str)
    TextView timeStr;
    @InjectView(R.id.proposer_str)
    TextView proposerStr;
    @InjectView(R.id.ok_time_str)
    TextView okTimeStr;
    @InjectView(R.id.custom_str)
    TextView customStr;
    @InjectView(R.id.custom)
    LinearLayout custom;
    @InjectView(R.id.state_str)
    TextView stateStr;
    @InjectView(R.id.cause_str)
    TextView causeStr;

    private NWithholdBean nWithholdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_station_withhold_details_activity);
        ButterKnife.inject(this);
        initView();
        // Without a bean only the title and back button are set, and the detail fields stay
        // unfilled.
        if (nWithholdBean!=null){
            initData();
        }
    }

    private void initView() {
        nWithholdBean = (NWithholdBean) getIntent().getSerializableExtra("nWithholdBean");

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("查看详情");
    }

    private void initData() {

        timeStr.setText(StringUtils.nullToString(nWithholdBean.getApplyDate()).toString());
        proposerStr.setText(StringUtils.nullToString(nWithholdBean.getApplyUserName()).toString());
        String time="";
        String ok="";
        // Type 0 hides the time row, 1 shows the timing text, and 2 turns the delay minutes into a
        // label. Other codes leave both labels empty and the row as it was.
        switch (nWithholdBean.getDeductionsType()){
            case 0:
                time="";
                ok="即时确认";
                custom.setVisibility(View.GONE);
                break;
            case 1:
                time=StringUtils.nullToString(nWithholdBean.getDeductionsTiming()).toString();
                ok="定时确认";
                custom.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 90 minutes gives "1小时30分钟" and 120 gives "2小时". A null delay gives an empty
                // string, which is shown as "--".
                time=((nWithholdBean.getDeductionsDelayMinute()!=null?(nWithholdBean.getDeductionsDelayMinute()/60 == 0 ? "":(nWithholdBean.getDeductionsDelayMinute()/60) + "小时"):"")
                        + (nWithholdBean.getDeductionsDelayMinute()!=null?(nWithholdBean.getDeductionsDelayMinute()%60 == 0 ?"":(nWithholdBean.getDeductionsDelayMinute()%60) + "分钟"):""));
                ok="延时确认";
                custom.setVisibility(View.VISIBLE);
                break;
        }
        customStr.setText(StringUtils.isEmpty(time)?"--":time);
        okTimeStr.setText(ok);
        String state="";
        // Only a rejection (2) shows the reason view. A code outside 0 to 2 leaves the state text
        // empty and the reason's visibility as it was.
        switch (nWithholdBean.getState()){
            case 0:
                state="待审核";
                causeStr.setVisibility(View.GONE);
                break;
            case 1:
                state="设置成功";
                causeStr.setVisibility(View.GONE);
                break;
            case 2:
                state="审核驳回";
                causeStr.setVisibility(View.VISIBLE);
                break;
        }
        stateStr.setText(state);
        // The reason is always set but is visible only for a rejection.
        causeStr.setText(StringUtils.nullToString(nWithholdBean.getReason()).toString());
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        if(!RepeatClickUtils.repeatClick2(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
