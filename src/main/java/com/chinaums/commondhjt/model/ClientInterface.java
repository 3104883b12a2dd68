/*
 * Client calls for two login variants and for reporting a paid sequence number; each answers
 * through a ClientCallback.
 */
package com.chinaums.commondhjt.model;

import android.content.ContentValues;

public interface ClientInterface {
    void loginSZ(ContentValues dataMap, ClientCallback callBack);
    void logging(ContentValues dataMap, ClientCallback callBack);
    void uploadPayOk(int type, String seqno, ClientCallback callBack);
}
