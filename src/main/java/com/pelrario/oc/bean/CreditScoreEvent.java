package com.pelrario.oc.bean;

/**
 * An EventBus event carrying the outlet's credit score.
 */
public class CreditScoreEvent {
    private String creditScore;

    public CreditScoreEvent(String creditScore) {
        this.creditScore = creditScore;
    }
}
