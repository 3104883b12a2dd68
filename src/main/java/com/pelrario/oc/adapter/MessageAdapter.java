/*
 * Shows the user's messages through BaseRecyclerViewAdapter and reports delete taps to a listener.
 * Binding sets a read/unread status icon, the content and the date, and tags the delete view with
 * the row index. refreshData swaps in a new data list and redraws.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.OutletsMyMessageBean;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<OutletsMyMessageBean> {

    private OnDeleteClickLister mDeleteClickListener;

    public MessageAdapter(Context context, List<OutletsMyMessageBean> data) {
        super(context, data, R.layout.outlets_mymessage_item);
    }

    @Override
    protected void onBindData(RecyclerViewHolder holder, OutletsMyMessageBean item, int i) {
        // The index is stored as a tag on each bind, so the single click listener always reads the
        // row's current index.
        View tvDelete = holder.getView(R.id.tv_delete);
        tvDelete.setTag(i);
        // A recycled row already has a listener, so one is attached only the first time this view
        // is bound.
        if(!tvDelete.hasOnClickListeners()) {
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, delete taps are ignored.
                    if(mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int)v.getTag());
                    }
                }
            });
        }

        ImageView ivStatus = (ImageView) holder.getView(R.id.xiaoxi_img);
        // Only an infoStatus of exactly "0" leaves the icon unselected; null or any other value
        // marks it selected.
        if (item.getInfoStatus() != null && item.getInfoStatus().equals("0")) {
            ivStatus.setSelected(false);
        } else {
            ivStatus.setSelected(true);
        }
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        TextView tvData = (TextView) holder.getView(R.id.tv_data);
        tvData.setText(item.getInfoDate());
    }

    public void refreshData(List<OutletsMyMessageBean> data) {
        // A null list is ignored and the current data stays shown.
        if(data == null) {
            return;
        }
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public static interface OnDeleteClickLister {
        void onDeleteClick(View v, int index);
    }
}
