package com.pelrario.oc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrario.oc.R;
import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.common.tree.Node;
import com.pelrario.oc.common.tree.adapter.TreeListViewAdapter;

import java.util.List;

/**
 * The ranking tree: each row shows the office (indented by its level), its sales and its rank;
 * the chosen row is highlighted, and the children of a row can be added once they are loaded.
 */
public class SimpleTreeListViewAdapter4<T> extends TreeListViewAdapter<T> {
    private static final int INDENT_DP = 16;
    private long selectedId = -1;

    public SimpleTreeListViewAdapter4(ListView tree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        super(tree, context, datas, defaultExpandLevel);
    }

    /**
     * Highlights the node with this id (the position is the row it shows at).
     */
    public void setSelectedItem(int position, long id) {
        this.selectedId = id;
    }

    /**
     * Puts the rows under the node shown at position, each right after it (so the last given
     * ends up first), and opens that node.
     */
    public void addExtraNode(int position, List<AllTreeNode> extraNodes) {
        Node parent = mVisibleNodes.get(position);
        int index = mAllNodes.indexOf(parent) + 1;
        for (AllTreeNode extra : extraNodes) {
            Node child = new Node(nodeId(extra.id), parent.getId(), extra.officeName, extra);
            child.setParent(parent);
            parent.getChildren().add(0, child);
            mAllNodes.add(index, child);
        }
        parent.setExpand(true);
        refreshVisibleNodes();
    }

    /**
     * The numeric id of a row: its first 15 characters read as hexadecimal, as the tree's callers
     * make them.
     */
    private static long nodeId(String id) {
        return id != null && id.length() >= 15 && id.substring(0, 15).matches("[0-9a-fA-F]+")
                ? Long.parseLong(id.substring(0, 15), 16) : (id == null ? 0 : id.hashCode());
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.utils_tree_list_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tree_name);
        TextView amount = (TextView) convertView.findViewById(R.id.tree_amount);
        TextView ranking = (TextView) convertView.findViewById(R.id.tree_ranking);
        AllTreeNode row = node.getAllTreeNode();
        float density = mContext.getResources().getDisplayMetrics().density;
        name.setPadding((int) (node.getLevel() * INDENT_DP * density), 0, 0, 0);
        name.setText(node.getName());
        amount.setText(row == null ? "" : row.salesAmount);
        ranking.setText(row == null ? "" : row.ranking);
        convertView.setSelected(node.getId() == selectedId);
        return convertView;
    }
}
