/*
 * Payment parameters that can only be built through createPayParam, since the constructor is
 * private.
 */
package com.chinaums.commondhjt.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParam {
    public String seqno;
    public String itemId;
    public String money;
    public String signfor = "";
    public int payType;
    public String memo = "";
    public int selfsignfor;

    private PayParam(){
    }

    /**
     * Fills only seqno and itemId, the latter from mer_order_id; optString gives an empty string
     * for a missing key, and the other fields keep their defaults. Malformed JSON prints the stack
     * trace and returns null.
     */
    public static PayParam createPayParam(String strJSON){
        try {
            JSONObject jObj = new JSONObject(strJSON);
            PayParam pp = new PayParam();
            pp.seqno = jObj.optString("seqno");
            pp.itemId = jObj.optString("mer_order_id");

            return pp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
