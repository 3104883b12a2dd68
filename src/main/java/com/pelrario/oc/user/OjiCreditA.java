package com.pelrario.oc.user;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.outlets.ListScreens;

import java.util.ArrayList;

/** 归集信用: the outlet home's #layout_ojiCredit opens it with the score it shows (extra creditScore). */
public class OjiCreditA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outlet_list_activity);
        String score = getIntent().getStringExtra("creditScore");
        ListScreens.show(this, "归集信用", "归集信用评分：" + (score == null ? "--" : score + "分"), new ArrayList<String>());
    }
}
