/*
 * Callback that delivers a single String id to whatever implements it.
 */
package com.pelrario.oc.CallBack;

public interface DialogListener {

    public void onDialogListener(String id);
}
