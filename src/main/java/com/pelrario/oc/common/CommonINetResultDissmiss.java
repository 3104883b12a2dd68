/*
 * Holds one public INetResultDissmissListener that stays null until the setter runs, so callers
 * must check it before invoking.
 */
package com.pelrario.oc.common;

import com.pelrario.oc.idal.INetResultDissmissListener;

public class CommonINetResultDissmiss {

    public INetResultDissmissListener iNetResultDissmissListener;


    public void setiNetResultDissmissListener(INetResultDissmissListener iNetResultDissmissListener) {
        this.iNetResultDissmissListener = iNetResultDissmissListener;
    }
}
