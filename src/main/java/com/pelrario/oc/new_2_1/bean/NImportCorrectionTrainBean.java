/*
 * Summarises import errors for one station: stationId and stationName identify it, errorAmount and
 * errorCount hold the totals. All four are Strings stored as given, so a count like "3" must be
 * parsed before any arithmetic or numeric comparison.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class NImportCorrectionTrainBean implements Serializable {

    private String stationName;
    private String errorAmount;
    private String errorCount;
    private String stationId;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getErrorAmount() {
        return errorAmount;
    }

    public void setErrorAmount(String errorAmount) {
        this.errorAmount = errorAmount;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
}
