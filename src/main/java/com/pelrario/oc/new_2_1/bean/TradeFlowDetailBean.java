package com.pelrario.oc.new_2_1.bean;

import com.pelrario.oc.bean.OltsCapitalFlowBean;
import java.util.List;
import java.util.Map;

/**
 * A page of capital-flow records with the period's income and payout sums.
 */
public class TradeFlowDetailBean {
    private List<OltsCapitalFlowBean> arr;
    private Map<String, Object> statistics;

    public List<OltsCapitalFlowBean> getArr() {
        return arr;
    }

    public Map<String, Object> getStatistics() {
        return statistics;
    }
}
