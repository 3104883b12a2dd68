/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, with a back
 * control that closes the activity.
 */
package com.pelrario.oc.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

public class WebActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    TextView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @InjectView(R.id.wv_protocal)
    WebView wv_protocal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // Must follow setContentView, because injection finds the annotated views in the inflated
        // layout, and initWidget needs them bound.
        ButterKnife.inject(this);
        initWidget();
    }

    private void initWidget() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("");

        WebSettings webSettings = wv_protocal.getSettings();
        webSettings.setJavaScriptEnabled(true);//如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript

        // A missing extra gives null, which goes straight to loadUrl.
        String url = getIntent().getStringExtra("url");
        wv_protocal.loadUrl(url);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Ending the activity returns the user to the previous screen.
                finish();
                break;
        }
    }
}
