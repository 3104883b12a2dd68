package com.chinaums.commondhjt.bean;

/**
 * Reply of the "sync" action. recordarray is a flat list of id, key, name triples.
 */
public class ProblemData {
    public String code;
    public String version;
    public String totalcount;
    public String count;
    public String[] recordarray;
}
