/*
 * Holds nine Integer counters named by a two-digit suffix from 00 to 70, where the 50 count is
 * split into separate branch and platform values and has no plain form. Each is read and written
 * through its own getter and setter with no checks, and the class is Serializable so a filled
 * instance can be passed as one object.
 */
package com.pelrario.oc.bean;

import java.io.Serializable;

public class UntreatedCountBean implements Serializable {

    /**
     * Counters are boxed Integers that stay null until set, so adding or comparing them directly
     * unboxes and throws NullPointerException; check for null or fall back to 0 first.
     */
    private Integer count00;
    private Integer count10;
    private Integer count20;
    private Integer count30;
    private Integer count40;
    private Integer count60;
    private Integer count70;
    private Integer countBranch50;
    private Integer countPlatform50;

    public Integer getCount00() {
        return count00;
    }

    public void setCount00(Integer count00) {
        this.count00 = count00;
    }

    public Integer getCount10() {
        return count10;
    }

    public void setCount10(Integer count10) {
        this.count10 = count10;
    }

    public Integer getCount20() {
        return count20;
    }

    public void setCount20(Integer count20) {
        this.count20 = count20;
    }

    public Integer getCount30() {
        return count30;
    }

    public void setCount30(Integer count30) {
        this.count30 = count30;
    }

    public Integer getCount40() {
        return count40;
    }

    public void setCount40(Integer count40) {
        this.count40 = count40;
    }

    public Integer getCountPlatform50() {
        return countPlatform50;
    }

    public void setCountPlatform50(Integer countPlatform50) {
        this.countPlatform50 = countPlatform50;
    }

    public Integer getCountBranch50() {
        return countBranch50;
    }

    public void setCountBranch50(Integer countBranch50) {
        this.countBranch50 = countBranch50;
    }

    public Integer getCount60() {
        return count60;
    }

    public void setCount60(Integer count60) {
        this.count60 = count60;
    }

    public Integer getCount70() {
        return count70;
    }

    public void setCount70(Integer count70) {
        this.count70 = count70;
    }
}
