/*
 * Base ListView adapter for a tree. It builds the ordered node list once from the beans and serves
 * rows only from its visible subset. A row tap toggles the node if it has children, rebuilds the
 * visible list from mAllNodes, redraws, and then tells the click listener. Subclasses supply each
 * row's view through getConvertView.
 */
package com.pelrario.oc.common.tree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.common.tree.TreeHelper;

import java.util.List;

/**
 * ListView adapter of a tree: shows the nodes whose parents are expanded; a tap on a node opens
 * or closes it and goes to the node click listener.
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /** Every node, each followed by its children. */
    protected List<Node> mAllNodes;
    /**
     * These are the rows shown now. The list is rebuilt after every expand change, so row
     * positions refer to it.
     */
    protected List<Node> mVisibleNodes;
    private OnTreeNodeClickListener mListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public TreeListViewAdapter(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        // Constructing the adapter replaces any item click listener the ListView already had.
        tree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (mListener != null) {
                    // The listener reads the list after the toggle. position still holds the
                    // tapped node, because opening or closing only adds or removes rows after it.
                    mListener.onClick(mVisibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.mListener = listener;
    }

    private void expandOrCollapse(int position) {
        Node node = mVisibleNodes.get(position);
        // Leaves are not toggled. Since a collapse also collapses everything below, reopening a
        // node shows only its direct children.
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshVisibleNodes();
        }
    }

    protected void refreshVisibleNodes() {
        mVisibleNodes = TreeHelper.filterVisibleNodes(mAllNodes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, which shifts as nodes open and close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mVisibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
