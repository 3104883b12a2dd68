package com.pelrario.oc.bean;

import com.pelrario.oc.new_2_1.bean.TrainReportBean;

/**
 * The server's reply envelope: code ("0" on success), msg, data of type T, and the paging and
 * summary keys some lists add (next page, size, count, sums and totals).
 */
public class BaseResult<T> {
    private String code;
    private String msg;
    private T data;
    private Integer next;
    private String size;
    private String count;
    private String sum;
    private String totalAmt;
    private Object total;
    private Object ticketTotal;
    private TrainReportBean totalObj;
    private UntreatedCountBean untreatedCount;
    private T list;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Integer getNext() {
        return next;
    }

    public String getSize() {
        return size;
    }

    public String getCount() {
        return count;
    }

    public String getSum() {
        return sum;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public Object getTotal() {
        return total;
    }

    public Object getTicketTotal() {
        return ticketTotal;
    }

    public TrainReportBean getTotalObj() {
        return totalObj;
    }

    public UntreatedCountBean getUntreatedCount() {
        return untreatedCount;
    }

    public T getList() {
        return list;
    }
}
