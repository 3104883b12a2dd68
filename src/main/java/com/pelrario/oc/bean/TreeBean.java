package com.pelrario.oc.bean;

import com.pelrario.oc.common.tree.annotation.TreeNodeId;
import com.pelrario.oc.common.tree.annotation.TreeNodeLabel;
import com.pelrario.oc.common.tree.annotation.TreeNodePid;
import com.pelrario.oc.common.tree.annotation.TreeNodeYy;

/**
 * A node of the tree list: its id, parent id and label, read by the tree through the
 * annotations, and the row it shows.
 */
public class TreeBean {

    @TreeNodeId
    private long id;
    @TreeNodePid
    private long pId;
    @TreeNodeLabel
    private String label;
    @TreeNodeYy
    private AllTreeNode allTreeNode;

    public TreeBean(long id, long pId, String label, AllTreeNode allTreeNode) {
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.allTreeNode = allTreeNode;
    }
}
