/*
 * Holds text values with getters only, so an instance is never changed through this class. Counts
 * and amounts are strings, and a caller must parse them before doing arithmetic.
 */
package com.pelrario.oc.new_2_1.bean;

/**
 * An outlet's imported takings of a day.
 */
public class ActualStationBean {
    private String createDate;
    private String winNumber;
    private String agentName;
    private String ticketCount;
    private String shouldAmount;
    private String ticketAmountCorrect;
    private String lateFeeCorrect;

    public String getCreateDate() {
        return createDate;
    }

    public String getWinNumber() {
        return winNumber;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public String getShouldAmount() {
        return shouldAmount;
    }

    public String getTicketAmountCorrect() {
        return ticketAmountCorrect;
    }

    public String getLateFeeCorrect() {
        return lateFeeCorrect;
    }
}
