/*
 * Shows a selectable list of contacts in a RecyclerView and keeps a separate "select all" image in
 * step with the rows. Tapping a row flips that contact's selected flag and then checks whether
 * every contact is now selected. The selection lives on the UploadContactBean objects themselves,
 * so updateList, setAllSelector and the two getters all read or write the same flags.
 * getSelctorLink and getSelectContacts both return the selected contacts, but the first refills
 * one shared list while the second builds a new one.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.UploadContactBean;

import java.util.ArrayList;
import java.util.List;

public class ContactRVAdapter extends RecyclerView.Adapter<ContactRVAdapter.ContactRVAdapterHolder> {
    private List<UploadContactBean> contactList = new ArrayList<>();
    private Context mContext;
    ImageView ivAllSelector;
    private List<UploadContactBean> selectorList = new ArrayList<>();
    /**
     * The caller's list object is stored as is, so selection flags set here are also visible to
     * whoever holds that list.
     */
    public ContactRVAdapter(List<UploadContactBean> contactList, Context mContext, ImageView ivAllSelector) {
        this.contactList = contactList;
        this.mContext = mContext;
        this.ivAllSelector=ivAllSelector;
    }

    @NonNull
    @Override
    public ContactRVAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_list, parent, false);
        return new ContactRVAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactRVAdapterHolder holder, final int position) {
        holder.mName.setText(contactList.get(position).getName());
        holder.mTel.setText(contactList.get(position).getPhoneNumber());
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound; the tap toggles the contact at that
                // index.
                contactList.get(position).setSelected(!contactList.get(position).isSelected());
                // Starts true and becomes false at the first unselected contact. With three
                // contacts and two selected the header shows selector2; with an empty list it
                // stays true and shows selector1.
                boolean isSelector=true;
                for (UploadContactBean bean:contactList){
                    if (!bean.isSelected()){
                        isSelector=false;
                        break;
                    }
                }
                ivAllSelector.setBackground(mContext.getResources().getDrawable(isSelector?R.drawable.selector1:R.drawable.selector2));
                // Redraws every row so that each row's indicator matches its flag after the
                // toggle.
                notifyDataSetChanged();
            }
        });


        // Per-row indicator: selector1 when the contact is selected, selector2 otherwise, the same
        // pair used for the header.
        holder.ivSelector.setBackground(mContext.getResources().getDrawable(contactList.get(position).isSelected()?R.drawable.selector1:R.drawable.selector2));
    }

    public void updateList(List<UploadContactBean> contactList){
        this.contactList = contactList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same selectorList object on every call, cleared and refilled, so a list obtained
     * earlier changes with the next call.
     */
    public List<UploadContactBean> getSelctorLink(){
        selectorList.clear();
        for(UploadContactBean item:contactList){
            if(item.isSelected()){
                selectorList.add(item);
            }
        }

        return selectorList;
    }

    /**
     * Sets every contact to the same state, but unlike a row tap it does not update ivAllSelector.
     */
    public void setAllSelector(boolean isSelector) {
        for (UploadContactBean bean:contactList){
            bean.setSelected(isSelector);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Builds a fresh list on each call, so the result is not affected by later calls.
     */
    public List<UploadContactBean> getSelectContacts() {
        List<UploadContactBean> beans=new ArrayList<>();
        for (UploadContactBean uploadContactBean : contactList) {
            if (uploadContactBean.isSelected()){
                beans.add(uploadContactBean);
            }
        }
        return beans;
    }

    public static class ContactRVAdapterHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_name)
        TextView mName;
        @InjectView(R.id.tv_tel)
        TextView mTel;
        @InjectView(R.id.ll_user)
        LinearLayout mItem;
        @InjectView(R.id.ll_selector) LinearLayout llSelector;
        @InjectView(R.id.iv_selector) ImageView ivSelector;
        public ContactRVAdapterHolder(View itemView) {
            super(itemView);
            // Fills the @InjectView fields from itemView by their ids, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.inject(this,itemView);
        }
    }
}
