/*
 * Maps each request failure kind of the connection code to the message shown to the user, read
 * through getMsg.
 */
package com.chinaums.commondhjt.model;

/**
 * Messages for the request failures of HttpAsyncConnection3.
 */
public enum DHJTExcepMessage {
    MALFORMEDURLEXCEPTION("请求地址错误"),
    NETEXCEPTION("网络异常，请检查网络"),
    PROTOCOLEXCEPTION("网络协议错误");

    private final String msg;

    DHJTExcepMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
