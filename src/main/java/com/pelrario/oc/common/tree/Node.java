package com.pelrario.oc.common.tree;

import com.pelrario.oc.bean.AllTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree list: its id, its parent's id, its label and the row it stands for.
 */
public class Node {
    private long id;
    private long pId;
    private String name;
    private AllTreeNode allTreeNode;
    private boolean isExpand;
    private Node parent;
    private final List<Node> children = new ArrayList<>();

    public Node(long id, long pId, String name, AllTreeNode allTreeNode) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.allTreeNode = allTreeNode;
    }

    public long getId() {
        return id;
    }

    public long getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public AllTreeNode getAllTreeNode() {
        return allTreeNode;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Collapsing a node collapses everything below it too.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** 0 for a root, one more for each level down. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** Shown when every node above it is expanded. */
    public boolean isVisible() {
        return parent == null || parent.isExpand() && parent.isVisible();
    }
}
