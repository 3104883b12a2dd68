package com.pelrario.oc.bean;

/**
 * An EventBus message: a text and, when an office was chosen, that office.
 */
public class MessagesBean {
    private String message;
    private OrganizeB.DataBean.OfficeListBean dataBean;

    public MessagesBean(String message) {
        this.message = message;
    }

    public MessagesBean(String message, OrganizeB.DataBean.OfficeListBean dataBean) {
        this.message = message;
        this.dataBean = dataBean;
    }

    public String getMessage() {
        return message;
    }

    public OrganizeB.DataBean.OfficeListBean getDataBean() {
        return dataBean;
    }
}
