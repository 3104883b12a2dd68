package com.pelrario.oc.outlets;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills outlet_list_activity, the layout of the plain outlet screens (bank cards, withholding,
 * receiving, recharge, transfer, credit, income statistics, payment system): back, title, one
 * line of information and one row per entry.
 */
public class ListScreens {

    public static void show(final BaseActivity activity, String title, String info, List<String> rows) {
        activity.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        activity.setTitleName(title);
        ((TextView) activity.findViewById(R.id.tv_info)).setText(info);
        ((ListView) activity.findViewById(R.id.lv_rows)).setAdapter(
                new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * The rows of the receiving and recharge screens from the home's extras: the balance and the
     * minimum balance when given (balanceStr, minimumStr), and whether POS receiving (eposSwitch
     * "open") is on.
     */
    public static List<String> accountRows(Intent intent) {
        List<String> rows = new ArrayList<>();
        if (intent.getStringExtra("balanceStr") != null) {
            rows.add("账户余额：" + MoneyUtils.moneyTOdouhao2(intent.getStringExtra("balanceStr")) + "元");
        }
        if (intent.getStringExtra("minimumStr") != null) {
            rows.add("最低余额：" + MoneyUtils.moneyTOdouhao2(intent.getStringExtra("minimumStr")) + "元");
        }
        rows.add("POS收款：" + ("open".equals(intent.getStringExtra("eposSwitch")) ? "已开通" : "未开通"));
        return rows;
    }
}
