/*
 * Holds one corrected import line keyed by winNumber: the imported amount, the correction and the
 * resulting right amount, all as Strings. Nothing here computes rightAmount from the other two, so
 * a caller that changes trainImportAmount or correctionAmount must set it too.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NImportCorrectionAgencyBean implements Serializable {

    private String winNumber;
    private String trainImportAmount;
    private String correctionAmount;
    private String rightAmount;

    public String getWinNumber() {
        return winNumber;
    }

    public void setWinNumber(String winNumber) {
        this.winNumber = winNumber;
    }

    public String getTrainImportAmount() {
        return trainImportAmount;
    }

    public void setTrainImportAmount(String trainImportAmount) {
        this.trainImportAmount = trainImportAmount;
    }

    public String getCorrectionAmount() {
        return correctionAmount;
    }

    public void setCorrectionAmount(String correctionAmount) {
        this.correctionAmount = correctionAmount;
    }

    public String getRightAmount() {
        return rightAmount;
    }

    public void setRightAmount(String rightAmount) {
        this.rightAmount = rightAmount;
    }
}
