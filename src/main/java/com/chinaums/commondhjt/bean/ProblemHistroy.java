/*
 * Serializable problem report for one item; status defaults to UN_SENDED and type to an empty
 * ProblemType, so neither is null at creation.
 */
package com.chinaums.commondhjt.bean;

import com.chinaums.commondhjt.DataBase.ProblemHistroyDao;

import java.io.Serializable;

public class ProblemHistroy implements Serializable{
    public String itemid;
    public ProblemHistroyDao.Status status = ProblemHistroyDao.Status.UN_SENDED;
    public ProblemType type = new ProblemType();
    public String memo;
}
