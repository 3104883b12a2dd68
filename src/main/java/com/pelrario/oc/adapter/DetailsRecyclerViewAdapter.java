/*
 * Lists per-outlet sales details in a RecyclerView, one row per StationDetailsBean list entry.
 * Each row shows six text values: two standby fields (outlet name and window number) and four
 * preformatted sum strings (sales volume, sales amount, paid and unpaid amount). The holder looks
 * up its six TextViews once, and binding only copies text into them.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.StationDetailsBean;

import java.util.List;

public class DetailsRecyclerViewAdapter extends RecyclerView.Adapter<DetailsRecyclerViewAdapter.ItemViewHolder> {

    private Context mContext;
    private List<StationDetailsBean.DataBean.ListBean> mList;

    public DetailsRecyclerViewAdapter(Context mContext, List<StationDetailsBean.DataBean.ListBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context and passes false, so the RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_station_details, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
       //条目内容--begin
        holder.tv_Name_of_agency.setText(mList.get(position).getStandby1());         //网点名称
        holder.tv_Window_number.setText(mList.get(position).getStandby2());          //窗口号
        // The sums are shown through their String getters, so this adapter does no number
        // formatting of its own.
        holder.tv_Sales_volumes.setText(mList.get(position).getSum1String());        //销量
        holder.tv_sales_amount.setText(mList.get(position).getSum2String());         //销售金额
        holder.tv_Payment_amount.setText(mList.get(position).getSum3String());       //已缴款金额
        holder.tv_Unpaid_amount.setText(mList.get(position).getSum4String());        //未缴款金额

        //条目内容--end
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

         //明细
        TextView tv_Name_of_agency,tv_Window_number,tv_Sales_volumes,tv_sales_amount,
                tv_Payment_amount,tv_Unpaid_amount;
        /**
         * Resolves all six views once per holder; recycled holders reuse these references on every
         * bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
             //明细
            tv_Name_of_agency=(TextView)itemView.findViewById(R.id.tv_Name_of_agency);
            tv_Window_number=(TextView)itemView.findViewById(R.id.tv_Window_number);
            tv_Sales_volumes=(TextView)itemView.findViewById(R.id.tv_Sales_volumes);
            tv_sales_amount=(TextView)itemView.findViewById(R.id.tv_sales_amount);
            tv_Payment_amount=(TextView)itemView.findViewById(R.id.tv_Payment_amount);
            tv_Unpaid_amount=(TextView)itemView.findViewById(R.id.tv_Unpaid_amount);
        }
    }


}
