package com.chinaums.commondhjt.model;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

/**
 * Payment entry points. Each reports its result through the callback given.
 */
public interface UnionpayInterface {
    /**
     * @param type 支付类型
     * @param itemId 订单号
     */
    void payInNormal(int type, String itemId, DHJTCallBack callBack);

    /**
     * 快速支付
     * @param itemId 订单号
     * @param money 交易金额
     */
    void payInQuick(int type, String itemId, String money, ContentValues items, DHJTCallBack callBack, Map<String, String> headers);

    /**
     * 合并支付
     * @param type 支付类型
     * @param itemIds 订单号列表
     */
    void payInMerge(int type, List<String> itemIds, ContentValues items, DHJTCallBack callBack);

    /**
     * Same as the merge overload above but without the extra items.
     */
    void payInMerge(int type, List<String> itemIds, DHJTCallBack callBack);

    /**
     * Cancels the trade identified by seqno. The outcome arrives through CancelCallback.
     */
    void cancelTransaction(int type, String seqno, CancelCallback callBack);
}
