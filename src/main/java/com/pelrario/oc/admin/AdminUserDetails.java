package com.pelrario.oc.admin;

import android.os.Bundle;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 用户详情: one user of the admin's list, opened with its id ("PendingAudit" when it waits for review).
 */
public class AdminUserDetails extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("用户详情");
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        ((TextView) findViewById(R.id.tv_content)).setText("用户ID：" + (id == null ? "" : id)
                + ("PendingAudit".equals(getIntent().getStringExtra("PendingAudit")) ? "\n审核状态：待审核" : ""));
    }
}
