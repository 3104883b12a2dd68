package com.pelrario.oc.bean;

/**
 * A row of the institution ranking tree: the office, its parent and its sales figures.
 */
public class AllTreeNode {
    public String id;
    public String parentId;
    public String name;
    public String officeName;
    public String char1;
    public String salesAmount;
    public String ranking;
}
