/*
 * Holder for a server reply; getParams joins code, msg, timestamp, token and key2 in that order
 * and leaves signature out.
 */
package com.chinaums.commondhjt.bean;

public class RsaResult {
    public String code;
    public String msg;
    public String timestamp;
    public String token;
    public String signature;
    public String key2;

    public String getParams(){
        return code+msg+timestamp+token+key2;
    }
}
