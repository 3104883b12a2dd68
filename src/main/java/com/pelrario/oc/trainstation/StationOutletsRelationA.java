package com.pelrario.oc.trainstation;

import android.os.Bundle;

import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.util.StringUtils;

/**
 * 车站与代售点关系: opened by the workbench tile 2003 and the audit tile 221 with the tile's title. No endpoint is named for its rows, so the list stays empty and
 * says so.
 */
public class StationOutletsRelationA extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainstation_list_a);
        String title = getIntent().getStringExtra("title");
        showTitle(StringUtils.isEmpty(title) ? "车站代售点关系" : title);
    }
}
