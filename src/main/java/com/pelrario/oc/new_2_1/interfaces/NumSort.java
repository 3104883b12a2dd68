/*
 * Sorts workbench entries in ascending order of showRegion parsed as an int. A non-numeric value
 * makes compare throw NumberFormatException.
 */
package com.pelrario.oc.new_2_1.interfaces;

import com.pelrario.oc.new_2_1.bean.NAllWorkbenchBean;

import java.util.Comparator;

public class NumSort implements Comparator<NAllWorkbenchBean.NAllWorkbench> {

    @Override
    public int compare(NAllWorkbenchBean.NAllWorkbench pw1, NAllWorkbenchBean.NAllWorkbench pw2) {
        return Integer.parseInt(pw1.getShowRegion()) - Integer.parseInt(pw2.getShowRegion());
    }

}
