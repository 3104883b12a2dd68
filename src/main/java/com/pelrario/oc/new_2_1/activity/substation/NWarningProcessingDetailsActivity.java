/*
 * Shows the warning-processing details layout, binds its back and title views, and closes the
 * screen when back is tapped. Binding happens before initView and initData run.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 预警处理-预警处理明细
 */
public class NWarningProcessingDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_warning_processing_details_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    private void initView() {
    }

    private void initData() {
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        // The switch on view id matches only the back view, the one id bound to this handler.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
