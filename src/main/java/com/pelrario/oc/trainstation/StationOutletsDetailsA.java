/*
 * Builds one text block from the starting intent's extras, one "label：value" line per FIELDS entry
 * in its order, and sets it on tv_content.
 */
package com.pelrario.oc.trainstation;

import android.os.Bundle;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;

/**
 * 代售点详情: one outlet of the admin's outlet list, shown from the fields its row hands on.
 */
public class StationOutletsDetailsA extends BaseActivity {

    /**
     * Each pair is the extra key, then its label. The order here is the order of lines on screen.
     */
    private static final String[][] FIELDS = {{"name", "代售点名称"}, {"code", "代售点编码"}, {"city", "所在城市"},
            {"winNumber", "窗口号"}, {"corpName", "法人姓名"}, {"corpMobile", "法人手机号"}, {"corpIdNum", "法人身份证号"},
            {"master", "负责人"}, {"operatorName", "经办人"}, {"operatorMobile", "经办人手机号"},
            {"operatorIdNum", "经办人身份证号"}, {"phone", "联系电话"}, {"state", "审核状态"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_plain_screen);
        showTitle("代售点详情");
        StringBuilder text = new StringBuilder();
        for (String[] f : FIELDS) {
            // Extras are read as Object, so a value of any type shows through its toString. With
            // no extras at all, every label is followed by an empty value.
            Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(f[0]);
            text.append(f[1]).append("：").append(value == null ? "" : value).append('\n');
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text.toString().trim());
    }
}
