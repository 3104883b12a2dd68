package com.chinaums.commondhjt.bean;

import java.io.Serializable;

/**
 * One problem type from problem_table.
 */
public class ProblemType implements Serializable {
    public String code;
    public String info;
    public String type;
}
