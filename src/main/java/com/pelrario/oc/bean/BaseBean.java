package com.pelrario.oc.bean;

/**
 * A reply with only a code and a message.
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
