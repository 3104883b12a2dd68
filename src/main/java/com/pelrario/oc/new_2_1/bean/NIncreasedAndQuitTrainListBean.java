package com.pelrario.oc.new_2_1.bean;

/**
 * A station and its count of outlets added or quit.
 */
public class NIncreasedAndQuitTrainListBean {
    private String stationName;
    private String count;

    public String getStationName() {
        return stationName;
    }

    public String getCount() {
        return count;
    }
}
