/*
 * Carries commission settlement rows plus a summary row: total and each element of list share the
 * ListJS type, so the summary uses the same twenty String fields as a detail row. The fields cover
 * single, receivable, paid and debt commission figures at start, end, current and daily points,
 * plain, returned and total ticket counts, date, train and name labels, a settle month and
 * platform settle amounts. Every value is stored and returned exactly as set; nothing here sums
 * rows into total or checks that counts add up.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;
import java.util.List;

public class NCommissionBean implements Serializable {

    /**
     * Because the summary reuses ListJS, fields the producer does not fill for the total, such as
     * ticketDate, stay null.
     */
    private ListJS total;
    /**
     * getList hands back this very list, so callers that sort or filter it in place change the
     * bean.
     */
    private List<ListJS> list;

    public List<ListJS> getList() {
        return list;
    }

    public void setList(List<ListJS> list) {
        this.list = list;
    }

    public ListJS getTotal() {
        return total;
    }

    public void setTotal(ListJS total) {
        this.total = total;
    }

   /**
    * Static nested and Serializable so the summary and every row serialize with the outer bean;
    * the List implementation used must itself be serializable.
    */
   public static class ListJS implements Serializable{

        private String singleCommissionFee;
        private String receivableCommissionFee;
        private String paidCommissionFee;
        private String currentDebtCommissionFee;
        /**
         * Start, end, current and today debt figures each have their own setter; setting one never
         * updates another, so a caller adjusting a debt must keep the related fields consistent.
         */
        private String startDebtCommissionFee;
        private String endDebtCommissionFee;
        /**
         * Counts kept as text; ticketCountTotal is stored independently of ticketCount and
         * ticketCountReturn, so with values "10" and "2" nothing here derives or checks the total.
         */
        private String ticketCount;
        private String ticketCountReturn;
        private String ticketCountTotal;
        private String ticketDate;
        private String trainName;
        private String name;
        private String settleCommissionFee;
        private String endDebtSettleCommissionFee;
        private String todayDebtCommissionFee;
        /**
         * Month as text; sorting rows by it compares strings, which follows calendar order only
         * for a fixed-width format such as two-digit months.
         */
        private String settleMonth;
        private String companyBearServiceFee;
        /**
         * Should, actual and end-debt platform amounts are three independent Strings; a difference
         * such as 500.00 due and 450.00 settled leaving 50.00 is computed outside this bean.
         */
        private String platformShouldSettleAmount;
        private String platformActualdSettleAmount;
        private String platformEndDebtSettleAmount;

        public String getTicketDate() {
            return ticketDate;
        }

        public void setTicketDate(String ticketDate) {
            this.ticketDate = ticketDate;
        }

        public String getTodayDebtCommissionFee() {
            return todayDebtCommissionFee;
        }

        public void setTodayDebtCommissionFee(String todayDebtCommissionFee) {
            this.todayDebtCommissionFee = todayDebtCommissionFee;
        }

        public String getSettleCommissionFee() {
            return settleCommissionFee;
        }

        public void setSettleCommissionFee(String settleCommissionFee) {
            this.settleCommissionFee = settleCommissionFee;
        }

        public String getEndDebtSettleCommissionFee() {
            return endDebtSettleCommissionFee;
        }

        public void setEndDebtSettleCommissionFee(String endDebtSettleCommissionFee) {
            this.endDebtSettleCommissionFee = endDebtSettleCommissionFee;
        }

        public String getSettleMonth() {
            return settleMonth;
        }

        public void setSettleMonth(String settleMonth) {
            this.settleMonth = settleMonth;
        }

        public String getTrainName() {
            return trainName;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSingleCommissionFee() {
            return singleCommissionFee;
        }

        public void setSingleCommissionFee(String singleCommissionFee) {
            this.singleCommissionFee = singleCommissionFee;
        }

        public String getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(String ticketCount) {
            this.ticketCount = ticketCount;
        }

        public String getTicketCountReturn() {
            return ticketCountReturn;
        }

        public void setTicketCountReturn(String ticketCountReturn) {
            this.ticketCountReturn = ticketCountReturn;
        }

        public String getTicketCountTotal() {
            return ticketCountTotal;
        }

        public void setTicketCountTotal(String ticketCountTotal) {
            this.ticketCountTotal = ticketCountTotal;
        }

        public String getReceivableCommissionFee() {
            return receivableCommissionFee;
        }

        public void setReceivableCommissionFee(String receivableCommissionFee) {
            this.receivableCommissionFee = receivableCommissionFee;
        }

        public String getPaidCommissionFee() {
            return paidCommissionFee;
        }

        public void setPaidCommissionFee(String paidCommissionFee) {
            this.paidCommissionFee = paidCommissionFee;
        }

        public String getCurrentDebtCommissionFee() {
            return currentDebtCommissionFee;
        }

        public void setCurrentDebtCommissionFee(String currentDebtCommissionFee) {
            this.currentDebtCommissionFee = currentDebtCommissionFee;
        }

        public String getStartDebtCommissionFee() {
            return startDebtCommissionFee;
        }

        public void setStartDebtCommissionFee(String startDebtCommissionFee) {
            this.startDebtCommissionFee = startDebtCommissionFee;
        }

        public String getEndDebtCommissionFee() {
            return endDebtCommissionFee;
        }

        public void setEndDebtCommissionFee(String endDebtCommissionFee) {
            this.endDebtCommissionFee = endDebtCommissionFee;
        }

        public String getCompanyBearServiceFee() {
            return companyBearServiceFee;
        }

        public void setCompanyBearServiceFee(String companyBearServiceFee) {
            this.companyBearServiceFee = companyBearServiceFee;
        }

        public String getPlatformShouldSettleAmount() {
            return platformShouldSettleAmount;
        }

        public void setPlatformShouldSettleAmount(String platformShouldSettleAmount) {
            this.platformShouldSettleAmount = platformShouldSettleAmount;
        }

        public String getPlatformActualdSettleAmount() {
            return platformActualdSettleAmount;
        }

        public void setPlatformActualdSettleAmount(String platformActualdSettleAmount) {
            this.platformActualdSettleAmount = platformActualdSettleAmount;
        }

        public String getPlatformEndDebtSettleAmount() {
            return platformEndDebtSettleAmount;
        }

        public void setPlatformEndDebtSettleAmount(String platformEndDebtSettleAmount) {
            this.platformEndDebtSettleAmount = platformEndDebtSettleAmount;
        }
    }
}
