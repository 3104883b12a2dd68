/*
 * Reports one of two outcomes, inTime or outTime, carrying no data.
 */
package com.chinaums.commondhjt.model;

// 用来检验原来的登陆过程是否超时
public interface LoggingTimeout {
    public void inTime();
    public void outTime();
}
