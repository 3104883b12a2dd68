/*
 * Reads id, parent id, label and row object from the annotated fields of each bean by reflection.
 * It links the resulting nodes into parent and child lists, then lays them out depth first from
 * each root, expanding those within defaultExpandLevel. filterVisibleNodes keeps only the nodes
 * whose ancestors are all expanded.
 */
package com.pelrario.oc.common.tree;

import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.common.tree.annotation.TreeNodeId;
import com.pelrario.oc.common.tree.annotation.TreeNodeLabel;
import com.pelrario.oc.common.tree.annotation.TreeNodePid;
import com.pelrario.oc.common.tree.annotation.TreeNodeYy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns beans marked with the tree annotations into nodes, in the order the list shows them:
 * each node followed by its children.
 */
public class TreeHelper {

    public static <T> List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        List<Node> nodes = new ArrayList<>();
        for (T t : datas) {
            // A bean with no field for an annotation keeps 0 or null here.
            long id = 0;
            long pId = 0;
            String label = null;
            AllTreeNode allTreeNode = null;
            // Only fields declared by the bean's own class are read, not inherited ones. On a
            // field with several of these annotations, the first branch that matches wins.
            for (Field field : t.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getAnnotation(TreeNodeId.class) != null) {
                    id = field.getLong(t);
                } else if (field.getAnnotation(TreeNodePid.class) != null) {
                    pId = field.getLong(t);
                } else if (field.getAnnotation(TreeNodeLabel.class) != null) {
                    label = (String) field.get(t);
                } else if (field.getAnnotation(TreeNodeYy.class) != null) {
                    allTreeNode = (AllTreeNode) field.get(t);
                }
            }
            nodes.add(new Node(id, pId, label, allTreeNode));
        }
        // Every pair is compared, and a node whose pId equals another's id becomes that node's
        // child, with children in input order. A pId that matches no id leaves the node a root. If
        // two nodes share an id, a child is added under both and keeps the later one as its
        // parent.
        for (Node node : nodes) {
            for (Node other : nodes) {
                if (other != node && other.getpId() == node.getId()) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        List<Node> sorted = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isRoot()) {
                // Roots start at level 1, so defaultExpandLevel 0 expands nothing, 1 expands only
                // roots, and 2 expands roots and their children.
                addNode(sorted, node, defaultExpandLevel, 1);
            }
        }
        return sorted;
    }

    private static void addNode(List<Node> sorted, Node node, int defaultExpandLevel, int currentLevel) {
        // The parent is added before its subtree, which gives the pre-order that the list shows.
        sorted.add(node);
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(sorted, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    public static List<Node> filterVisibleNodes(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            if (node.isVisible()) {
                result.add(node);
            }
        }
        return result;
    }
}
