/*
 * Shows strings in a focusable popup that sizes to its content. refreshData passes the strings and
 * the selected index to the adapter. A tap on a row closes the popup first, then passes the row's
 * position to the listener set by setItemListener.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelrario.oc.R;
import com.pelrario.oc.adapter.MySpinerAdapter;
import com.pelrario.oc.adapter.NormalSpinerAdapter;

import java.util.List;

/**
 * Drop-down list under a field: a tap on a row closes it and tells the item listener the row.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private final NormalSpinerAdapter mAdapter;
    private MySpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        // Inflated with no parent, so the layout root's own size parameters are dropped and the
        // window takes the WRAP_CONTENT sizes below.
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The popup gets a fully transparent background drawable, so the layout's own look shows
        // through.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) view.findViewById(R.id.listview);
        mAdapter = new NormalSpinerAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    public void setItemListener(MySpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void refreshData(List<String> list, int selIndex) {
        mAdapter.refreshData(list, selIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        dismiss();
        // With no listener set, a tap only closes the popup.
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
