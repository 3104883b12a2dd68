package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

/**
 * A station with its count of payment warnings; handed to the next screen, hence Serializable.
 */
public class NAlarmTrainBean implements Serializable {
    private String id;
    private String stationName;
    private String count;

    public String getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getCount() {
        return count;
    }
}
