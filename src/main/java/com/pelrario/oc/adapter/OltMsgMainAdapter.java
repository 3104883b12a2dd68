/*
 * Feeds a ListView with at most the first three messages from a list, showing each one's content
 * and date. Rows are inflated once and their two TextViews are cached in a ViewHolder stored as
 * the view's tag, so recycled views skip the lookups.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.OutletsMyMessageBean;

import java.util.List;

public class OltMsgMainAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<OutletsMyMessageBean> mdata;

    public OltMsgMainAdapter(Context context,List<OutletsMyMessageBean> mdata) {
        this.mdata = mdata;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Caps the row count at three: five messages give 3 rows, two messages give 2.
        if (mdata.size() > 3) {
            return 3;
        } else {
            return mdata.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder is created and stored as the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.outlets_mymessage_mainitem, parent, false);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.mData = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set in the branch above.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OutletsMyMessageBean bean=mdata.get(position);
        viewHolder.mContent.setText(bean.getContent());
        viewHolder.mData.setText(bean.getInfoDate());
        return convertView;
    }


    class ViewHolder {
        TextView mContent, mData, mStatus;
    }

}
