/*
 * Menu screen that opens NDownloadX5OfficeActivity with a type chosen by the tapped entry and the
 * role received from its own launching intent. onCreate sets the layout and binds views, then
 * initView reads role before any click can use it.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.util.RepeatClickUtils;

public class NDataDownloadActivity extends BaseActivity {


    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private Intent intent;
    /**
     * Role forwarded to each download screen; it is 0 when the launching intent carries no role
     * extra.
     */
    private int role=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_data_download_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }


    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("数据下载");
        setTitleName(tvTitle.getText().toString());
        role=getIntent().getIntExtra("role",0);
    }

    private void initData() {

    }


    /**
     * Each download entry sends type 1, 2 or 3 (import_err, late_gold, statement) with the same
     * role. Repeated taps are dropped when RepeatClickUtils.repeatClick() returns false, and back
     * simply finishes.
     */
    @OnClick({R.id.import_err, R.id.late_gold, R.id.statement,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.import_err:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NDownloadX5OfficeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("role",role);
                startActivity(intent);
                break;
            case R.id.late_gold:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NDownloadX5OfficeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("role",role);
                startActivity(intent);
                break;
            case R.id.statement:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                intent = new Intent(this, NDownloadX5OfficeActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("role",role);
                startActivity(intent);
                break;
            case R.id.tv_back:
                finish();
        }
    }
}
