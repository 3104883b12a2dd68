/*
 * Shows a screen whose only action is going back. onCreate sets the layout before
 * ButterKnife.inject, because injection looks the views up in that layout. initView then sets the
 * title and shows the back text. onClick, bound to that text, finishes the activity.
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

public class ReleaseTheSuperiorTeamActivity extends BaseActivity{

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_the_superior_team);
        ButterKnife.inject(this);
        initView();

    }
    private void initView() {
        tvTitle.setText("解除上级团队");
        tvBack.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id
                    .tv_back://返回
                finish();
                break;
        }
    }
}
