/*
 * Stores a count together with a train office's id and name, all as text with plain accessors;
 * nothing links the id to the name or checks either value.
 */
package com.pelrario.oc.new_2_1.bean;

import java.io.Serializable;

public class UnpaidBean implements Serializable{

    /**
     * count is a String, so parse it before comparing; as text, "10" sorts before "9".
     */
    private String count ;
    private String trainOfficeName ;
    private String trainOfficeId ;

    public String getTrainOfficeId() {
        return trainOfficeId;
    }

    public void setTrainOfficeId(String trainOfficeId) {
        this.trainOfficeId = trainOfficeId;
    }

    public String getTrainOfficeName() {
        return trainOfficeName;
    }

    public void setTrainOfficeName(String trainOfficeName) {
        this.trainOfficeName = trainOfficeName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
