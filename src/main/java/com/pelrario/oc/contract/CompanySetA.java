/*
 * Shows a title bar with a visible back button and a fixed title. The back button is wired through
 * the view injector and finishes the activity.
 */
package com.pelrario.oc.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

import org.json.JSONObject;

public class CompanySetA extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_back)
    TextView tvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_set);
        ButterKnife.inject(this);
        initView();
    }

    /**
     * Must run after ButterKnife.inject, because it writes to the injected views.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("公司设置");
    }

    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }


    /**
     * This screen sends no request, so the reply handler has nothing to do.
     */
    @Override
    public void dataSuccess(JSONObject response, String tag, String pageNo) {

    }
}
