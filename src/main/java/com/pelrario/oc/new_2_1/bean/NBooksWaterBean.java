/*
 * Carries a set of trade entries together with a summary: total holds the count and the summed add
 * and cut amounts, list holds the individual entries. Each ListZD row keeps a flow id, trade date,
 * office and parent names, trade name, channel, fee, current balance, commission, pending recharge
 * service fee, bookkeeping and amount types and a status, all as Strings returned exactly as set.
 * The summary is stored apart from the rows, so nothing here recomputes it or checks it against
 * the list; a caller that changes rows must update total itself.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

public class NBooksWaterBean implements Serializable {

    /**
     * Null until setTotal is called; its count is a String, so "3" must be parsed before comparing
     * it with list.size().
     */
    private TotalZB total;
    /**
     * The getter returns the stored list itself, so edits made through getList change this bean.
     */
    private List<ListZD> list;

    public List<ListZD> getList() {
        return list;
    }

    public void setList(List<ListZD> list) {
        this.list = list;
    }

    public TotalZB getTotal() {
        return total;
    }

    public void setTotal(TotalZB total) {
        this.total = total;
    }

    /**
     * Static nested Serializable types let the summary and the rows be serialized with the outer
     * bean without an enclosing instance.
     */
    public static class TotalZB implements Serializable{

        private String count;
        /**
         * Add and cut totals are kept separately, not as one net figure; a net change such as
         * 100.00 added minus 30.00 cut giving 70.00 is left to the caller.
         */
        private String addAmountTotal;
        private String cutAmountTotal;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAddAmountTotal() {
            return addAmountTotal;
        }

        public void setAddAmountTotal(String addAmountTotal) {
            this.addAmountTotal = addAmountTotal;
        }

        public String getCutAmountTotal() {
            return cutAmountTotal;
        }

        public void setCutAmountTotal(String cutAmountTotal) {
            this.cutAmountTotal = cutAmountTotal;
        }
    }

    public static class ListZD implements Serializable{

        private String flowId;
        private String tradeDate;
        private String parentName;
        private String officeName;
        private String tradeName;
        private String tradeChannel;
        private String tradeFee;
        /**
         * Balance text is stored per row and nothing links it to any other row's balance, so
         * reordering or removing rows recalculates nothing.
         */
        private String curBalance;
        private String commissionAmount;
        private String waitRechargeServiceFee;
        private String bookkeepingType;
        private String tradeAmountType;
        private String tradeStatus;

        public String getFlowId() {
            return flowId;
        }

        public void setFlowId(String flowId) {
            this.flowId = flowId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getParentName() {
            return parentName;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getTradeChannel() {
            return tradeChannel;
        }

        public void setTradeChannel(String tradeChannel) {
            this.tradeChannel = tradeChannel;
        }

        public String getTradeFee() {
            return tradeFee;
        }

        public void setTradeFee(String tradeFee) {
            this.tradeFee = tradeFee;
        }

        public String getCurBalance() {
            return curBalance;
        }

        public void setCurBalance(String curBalance) {
            this.curBalance = curBalance;
        }

        public String getCommissionAmount() {
            return commissionAmount;
        }

        public void setCommissionAmount(String commissionAmount) {
            this.commissionAmount = commissionAmount;
        }

        public String getWaitRechargeServiceFee() {
            return waitRechargeServiceFee;
        }

        public void setWaitRechargeServiceFee(String waitRechargeServiceFee) {
            this.waitRechargeServiceFee = waitRechargeServiceFee;
        }

        public String getBookkeepingType() {
            return bookkeepingType;
        }

        public void setBookkeepingType(String bookkeepingType) {
            this.bookkeepingType = bookkeepingType;
        }

        public String getTradeAmountType() {
            return tradeAmountType;
        }

        public void setTradeAmountType(String tradeAmountType) {
            this.tradeAmountType = tradeAmountType;
        }

        public String getTradeStatus() {
            return tradeStatus;
        }

        public void setTradeStatus(String tradeStatus) {
            this.tradeStatus = tradeStatus;
        }
    }
}
