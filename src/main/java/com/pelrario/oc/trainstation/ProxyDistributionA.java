package com.pelrario.oc.trainstation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.adapter.ProxyDistributionAdapter;
import com.pelrario.oc.bean.OutletsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代售点分配: the outlets in ProxyDistributionAdapter's rows, opened by the home icons 173, 183,
 * 503, 903 and, with "type" 1, 203 and 403. No endpoint is named for the outlets, so the list
 * stays empty and says so.
 */
public class ProxyDistributionA extends BaseActivity {

    private List<OutletsListBean.DataBean> outlets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainstation_list_a);
        showTitle("代售点分配");
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ProxyDistributionAdapter(this, outlets));
    }
}
