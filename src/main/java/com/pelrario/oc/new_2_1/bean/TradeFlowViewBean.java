/*
 * Holds a capital-flow record together with a list of detail rows for display; it only stores and
 * returns what callers set, with no validation or copying.
 */
package com.pelrario.oc.new_2_1.bean;

import com.pelrario.oc.bean.OltsCapitalFlowBean;

import java.io.Serializable;
import java.util.List;

public class TradeFlowViewBean implements Serializable{

    private OltsCapitalFlowBean tradeFlowJson;
    /**
     * Null until setTradeFlowDetailArr is called; the setter keeps the list reference as passed,
     * so later changes to that list show through the getter.
     */
    private List<TradeFlowDetail> tradeFlowDetailArr;

    public OltsCapitalFlowBean getTradeFlowJson() {
        return tradeFlowJson;
    }

    public void setTradeFlowJson(OltsCapitalFlowBean tradeFlowJson) {
        this.tradeFlowJson = tradeFlowJson;
    }

    public List<TradeFlowDetail> getTradeFlowDetailArr() {
        return tradeFlowDetailArr;
    }

    public void setTradeFlowDetailArr(List<TradeFlowDetail> tradeFlowDetailArr) {
        this.tradeFlowDetailArr = tradeFlowDetailArr;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing TradeFlowViewBean and is created
     * as outer.new TradeFlowDetail(); its three values are plain text.
     */
    public class TradeFlowDetail implements Serializable{
        private String detailTypeName;
        private String detailTradeFee;
        private String detailBalance;

        public String getDetailTypeName() {
            return detailTypeName;
        }

        public void setDetailTypeName(String detailTypeName) {
            this.detailTypeName = detailTypeName;
        }

        public String getDetailTradeFee() {
            return detailTradeFee;
        }

        public void setDetailTradeFee(String detailTradeFee) {
            this.detailTradeFee = detailTradeFee;
        }

        public String getDetailBalance() {
            return detailBalance;
        }

        public void setDetailBalance(String detailBalance) {
            this.detailBalance = detailBalance;
        }
    }
}
