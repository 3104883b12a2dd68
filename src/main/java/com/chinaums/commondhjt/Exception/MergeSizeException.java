/*
 * Checked exception for a merge query given fewer than two waybill numbers.
 */
package com.chinaums.commondhjt.Exception;

/**
 * 合并查询至少需要两个运单号
 */
public class MergeSizeException extends Exception {
    public MergeSizeException() {
        super("合并查询至少需要两个运单号");
    }
}
