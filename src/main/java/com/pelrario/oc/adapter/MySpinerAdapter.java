/*
 * Backs a drop-down list. refreshData swaps in the items and the selected index, then redraws.
 * getView inflates spiner_item_layout, shows each item's String.valueOf text and calls setSelected
 * on the chosen row, so the layout's selector can style it.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrario.oc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a drop-down list: one line of text each.
 */
public class MySpinerAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private List<T> mObjects = new ArrayList<>();
    private int mSelectItem;

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    public MySpinerAdapter(Context context) {
        this.mContext = context;
    }

    public void refreshData(List<T> objects, int selIndex) {
        // A null list becomes an empty one, so getCount never fails; a given list is kept as is,
        // not copied.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        // Clamps the selection into the list: a negative index gives 0 and too large an index
        // gives the last one, e.g. 7 with 3 items gives 2; an empty list gives 0.
        mSelectItem = selIndex < 0 ? 0 : Math.min(selIndex, Math.max(0, mObjects.size() - 1));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int pos) {
        return mObjects.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spiner_item_layout, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        textView.setText(String.valueOf(getItem(pos)));
        textView.setSelected(pos == mSelectItem);
        return convertView;
    }
}
