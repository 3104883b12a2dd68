/*
 * Result callback for a merge query; the merged waybill number and the total amount are reported
 * before onSuccess.
 */
package com.chinaums.commondhjt.model;

/**
 * 合并查询的结果：合并后的运单号与总金额先于 onSuccess 送达
 */
public interface MergeCallback {
    void onSuccess(String result);

    void onFail(String msg);

    void onNetError();

    void onMergeItemId(String mergeItemId);

    void onTotalMoney(String totalMoney);
}
