/*
 * Query operations for logistics items: a single query, a merged query over a list of item ids,
 * and a quick query, each reporting through its own callback.
 */
package com.chinaums.commondhjt.model;

import android.content.ContentValues;

import com.chinaums.commondhjt.Exception.MergeSizeException;

import java.util.List;

public interface LogisticsInterface {
    void query(ContentValues dataMap, QueryCallBack callBack);

    /**
     * Declares the checked MergeSizeException, so callers must catch or rethrow it.
     */
    void mergequery(List<String> itemList, MergeCallback callBack) throws MergeSizeException;

    void quickquery(ContentValues dataMap, QueryCallBack callBack);
}
