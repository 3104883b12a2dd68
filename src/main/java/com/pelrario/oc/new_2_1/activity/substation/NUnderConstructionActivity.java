/*
 * Placeholder screen that only shows a title taken from the "title" intent extra, plus a back
 * button that closes it.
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
import com.pelrario.oc.util.StringUtils;

/**
 * 功能描述：正在建设中xxx页面
 */
public class NUnderConstructionActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_under_construction_activity);
        ButterKnife.inject(this);

        tvBack.setVisibility(View.VISIBLE);

        // nullToString is applied so that a missing "title" extra can still be passed to setText.
        String title = StringUtils.nullToString(getIntent().getStringExtra("title")).toString();

        tvTitle.setText(title);

    }
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
