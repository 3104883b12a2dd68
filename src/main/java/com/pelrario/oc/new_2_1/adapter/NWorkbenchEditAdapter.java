/*
 * Backs a RecyclerView grid of workbench entries that a single null element in the list splits
 * into two regions; the null renders as a divider row. Non-null entries bind a Glide-loaded icon,
 * a name and an edit badge. The edit flag decides whether the badge shows and whether touching a
 * row enables long-press dragging on the ItemDragHelperCallback. When that callback reports a drag
 * through onItemMove, the entry moves and showRegion values are traded so that an entry crossing
 * the divider changes region. The list is then re-sorted with NumSort, and the divider is
 * reinserted before the first region "2" entry.
 */
package com.pelrario.oc.new_2_1.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;
import com.pelrario.oc.new_2_1.interfaces.NumSort;
import com.pelrario.oc.new_2_1.util.RecyAdapterUtil.ItemDragHelperCallback;
import com.pelrario.oc.util.StringUtils;

import java.util.Collections;
import java.util.List;

public class NWorkbenchEditAdapter extends RecyclerView.Adapter implements ItemDragHelperCallback.OnItemMoveListener {


    private final LayoutInflater inflater;
    private final Context context;
    /**
     * A shared list that getAdapterData also returns and that onItemMove changes in place; a null
     * element marks the divider between showRegion "1" and "2" entries.
     */
    private List<NAllWorkbenchBean.NAllWorkbench> mTables;

    //是否处于编辑状态
    private boolean isEdit = false;
    /**
     * Needed for dragging: while it is null, handleLongPress attaches no touch listener, so rows
     * never enable long press.
     */
    private ItemDragHelperCallback mItemDragHelperCallback;

    public void setItemDragHelperCallback(ItemDragHelperCallback mItemDragHelperCallback) {
        this.mItemDragHelperCallback = mItemDragHelperCallback;
    }

    public NWorkbenchEditAdapter(Context context, List<NAllWorkbenchBean.NAllWorkbench> tables) {
        this.context = context;
        this.mTables = tables;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the divider and gets view type 1 (BViewHolder); every other entry uses
        // type 0.
        if (mTables.get(position) != null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            //视图界面
            return new MViewHolder(inflater.inflate(R.layout.n_workbench_item, viewGroup, false));
        } else {
            //字符串界面
            return new BViewHolder(inflater.inflate(R.layout.n_workbench_str_item, viewGroup, false));
        }
    }

    /**
     * 是否处于编辑状态
     *
     * @param edit
     */
    public void setIsEdit(boolean edit) {
        // Only stores the flag; rows already on screen keep their badge and touch behaviour until
        // they are bound again, so a caller must refresh the adapter after changing it.
        isEdit = edit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        final NAllWorkbenchBean.NAllWorkbench table = mTables.get(i);
        // Divider rows get no binding beyond the click listener below, whose handler ignores null
        // entries.
        if (table != null) {
            MViewHolder mViewHolder = (MViewHolder) holder;
            String iconUrl = "https://cdn.example/frd/" + table.getIcon();
            Glide.with(context).load(iconUrl).into(mViewHolder.img);
            mViewHolder.text.setText(StringUtils.nullToString(table.getName()).toString());

            if (isEdit) {
                mViewHolder.work_add_no.setVisibility(View.VISIBLE);
                mViewHolder.work_add_no.setSelected(false);
            } else {
                mViewHolder.work_add_no.setVisibility(View.GONE);
            }

            handleLongPress(mViewHolder, table);
        }

        handleOnClick(holder, table);

    }

    private void handleOnClick(RecyclerView.ViewHolder holder, final NAllWorkbenchBean.NAllWorkbench table) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != table) {
                        mOnItemClickListener.onItemClick(v, table);
                    }
                }
            });
        }
    }


    private void handleLongPress(MViewHolder holder, final NAllWorkbenchBean.NAllWorkbench table) {
        if (isEdit && mItemDragHelperCallback != null) {
            holder.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Long press is enabled only for real entries; returning false leaves the
                    // event to the view's normal handling, so clicks still fire.
                    mItemDragHelperCallback.setLongPressEnabled((null != table));
                    return false;
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Only ever receives non-null entries, because divider rows never call it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, NAllWorkbenchBean.NAllWorkbench table);
    }


    @Override
    public int getItemCount() {
        return mTables.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // The divider can be neither dragged nor used as a drop target.
        if (isChannelFixed(fromPosition, toPosition)) {
            return false;
        }
        // The divider index before any change, used at the end to work out where the move
        // animation leaves the divider on screen.
        int divider = mTables.indexOf(null);

        // An entry leaving region 1 for region 2 trades places with the first region 2 entry in
        // list order. That entry becomes 1 and the dragged entry becomes 2, so the size of each
        // region stays the same.
        if (mTables.get(fromPosition).getShowRegion().equals("1") && !mTables.get(toPosition).getShowRegion().equals("1")) {
            for (int i = 0; i < mTables.size(); i++) {
                if (null != mTables.get(i)) {
                    if (mTables.get(i).getShowRegion().equals("2")) {
                        mTables.get(i).setShowRegion("1");
                        break;
                    }
                }
            }
            mTables.get(fromPosition).setShowRegion("2");
        } else if (mTables.get(fromPosition).getShowRegion().equals("2") && !mTables.get(toPosition).getShowRegion().equals("2")) {
            // chieYiniao ends at the last non-null index before the first region 2 entry. If that
            // first region 2 entry sits at index 16 or later, the entry at chieYiniao is moved
            // into region 2. For example, with the divider at 16 and region 2 starting at 17,
            // chieYiniao is 15.
            int chieYiniao = 0;
            for (int i = 0; i < mTables.size(); i++) {

                if (null != mTables.get(i)) {
                    if (mTables.get(i).getShowRegion().equals("2")) {
                        if (i >= 16) {
                            mTables.get(chieYiniao).setShowRegion("2");
                        }
                        break;
                    }
                    chieYiniao = i;
                }
            }

            mTables.get(fromPosition).setShowRegion("1");

        }

        // Adjacent swaps shift every entry between the two positions by one place, instead of
        // exchanging only the two ends.
        if (fromPosition < toPosition) {
            //修改上方排序
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getAdapterData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getAdapterData(), i, i - 1);
            }
        }

        // remove(Object) drops only the first null, which is the divider, so the sort compares
        // real entries alone.
        getAdapterData().remove(null);

        Collections.sort(getAdapterData(), new NumSort());
        // After sorting, the divider goes back right before the first region 2 entry, or at the
        // end when no entry is in region 2.
        boolean dividerAdded = false;
        for (int i = 0; i < getAdapterData().size(); i++) {
            if (getAdapterData().get(i).getShowRegion().equals("2")) {
                getAdapterData().add(i, null);
                dividerAdded = true;
                break;
            }
        }

        if (!dividerAdded) {
            getAdapterData().add(null);
        }

        notifyItemMoved(fromPosition, toPosition);
        // That move shifts the shown divider by one when it lies between the two positions; an
        // entry promoted or demoted across it leaves it one place off, so it is moved there as well.
        int shown = divider + (toPosition < divider && divider < fromPosition ? 1 : 0) - (fromPosition < divider && divider < toPosition ? 1 : 0);
        // For example, with the divider at 5 and a drag from 7 to 2, the entries at 2 to 6 slide
        // down one, so shown is 6. If sorting left the divider at 5, the row is animated from 6
        // back to 5.
        int dividerNow = mTables.indexOf(null);
        if (shown != dividerNow) {
            notifyItemMoved(shown, dividerNow);
        }
        return true;
    }

    //不是频道
    private boolean isChannelFixed(int fromPosition, int toPosition) {
        // True when either position holds the null divider.
        return (null == mTables.get(fromPosition)
                || null == mTables.get(toPosition));
    }


    /**
     * 拖拽Item的ViewHolder
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public TextView text;
        public ImageView work_add_no;

        public MViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            text = (TextView) itemView.findViewById(R.id.text);
            work_add_no = (ImageView) itemView.findViewById(R.id.work_add_no);
        }
    }


    //不可编辑的ViewHolder
    public class BViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the divider row; nothing in it is bound.
         */
        public BViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Returns the live list itself, so changes made by callers alter what the adapter shows.
     */
    public List<NAllWorkbenchBean.NAllWorkbench> getAdapterData() {
        return mTables;
    }

    /**
     * Replaces the list reference, so later drags change the new list, then redraws every row.
     */
    public void updataAdapterData(List<NAllWorkbenchBean.NAllWorkbench> tables) {
        this.mTables = tables;
        notifyDataSetChanged();
    }



}
