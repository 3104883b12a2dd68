package com.pelrario.oc.trainstation;

import android.os.Bundle;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.util.StringUtils;

/**
 * 窗口挂靠申请: the outlet a roster row hands over (its name, code, window number, legal person,
 * head and operator), shown for the window-anchoring application. No endpoint is named for the
 * application itself, so the screen shows the outlet and sends nothing.
 */
public class WindowsAnchoredApplyA extends BaseActivity {

    private static final String[][] FIELDS = {
            {"name", "代售点名称"}, {"code", "代售点编号"}, {"winNumber", "窗口号"},
            {"corpName", "法人姓名"}, {"corpMobile", "法人电话"}, {"corpIdNum", "法人身份证号"},
            {"master", "负责人"}, {"phone", "负责人电话"},
            {"operatorName", "经办人"}, {"operatorMobile", "经办人电话"}, {"operatorIdNum", "经办人身份证号"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.windows_anchored_apply_a);
        showTitle("窗口挂靠申请");
        StringBuilder info = new StringBuilder();
        for (String[] field : FIELDS) {
            info.append(field[1]).append("：").append(StringUtils.nullToString(getIntent().getStringExtra(field[0]))).append('\n');
        }
        ((TextView) findViewById(R.id.info)).setText(info.toString().trim());
    }
}
