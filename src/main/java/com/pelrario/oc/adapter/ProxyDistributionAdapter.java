/*
 * Lists agent outlets in a RecyclerView and passes row clicks out through an ItemOnClickListener.
 * Binding fills four TextViews from an OutletsListBean.DataBean: name, window number with a text
 * prefix, outlet code and owning entity names. A click hands the listener the whole list together
 * with the tapped position, so the caller picks the item itself.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.OutletsListBean;

import java.util.List;

public class ProxyDistributionAdapter extends RecyclerView.Adapter<ProxyDistributionAdapter.ItemViewHolder> {

    private Context mContext;
    private List<OutletsListBean.DataBean> mList;

    public ProxyDistributionAdapter(Context mContext, List<OutletsListBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_proxy_distribution_list, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        holder.tv_Name_of_agency.setText(mList.get(position).getName());//网点名字
        // The window number is shown after a fixed label followed by a full-width colon.
        holder.tv_Window_number.setText("窗口号："+mList.get(position).getWinNumber());//窗口号
        // Concatenating with an empty string turns the code into text whatever its type.
        holder.tv_Sales_Agency_Number.setText(""+mList.get(position).getCode());//网点编号
        holder.tv_Attributive_body.setText(mList.get(position).getParentNames());//所属主体
        // A new listener replaces the old one on each bind, so the position it reports matches the
        // current binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemOnClickListener.itemOnClickListener(mList,position);
            }
        });

    }
    class ItemViewHolder extends RecyclerView.ViewHolder {

        //明细
        TextView tv_Name_of_agency,tv_Window_number,tv_Sales_Agency_Number,tv_Attributive_body;
        public ItemViewHolder(View itemView) {
            super(itemView);
            //明细
            tv_Name_of_agency=(TextView)itemView.findViewById(R.id.tv_Name_of_agency);            //网点名字
            tv_Window_number=(TextView)itemView.findViewById(R.id.tv_Window_number);              //窗口号
            tv_Sales_Agency_Number=(TextView)itemView.findViewById(R.id.tv_Sales_Agency_Number);  //网点编号
            tv_Attributive_body=(TextView)itemView.findViewById(R.id.tv_Attributive_body);        //所属主体

        }
    }

    //按条目中的View事件中的的点击事件
    public ItemOnClickListener mItemOnClickListener;

    /**
     * The callback receives the adapter's list itself and the index of the tapped row.
     */
    public interface ItemOnClickListener{
        //接口回调得到的每个条目的的数据
        public void itemOnClickListener(List<OutletsListBean.DataBean> mList,int position);
    }
    //set方法
    public void setmItemOnClickListener(ItemOnClickListener itemOnClickListener){
        // Replaces any earlier listener; it is read anew on every click.
        this.mItemOnClickListener = itemOnClickListener;
    }
}
