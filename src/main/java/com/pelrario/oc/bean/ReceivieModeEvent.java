/*
 * A value holder that carries one receivieMode string given at construction.
 */
package com.pelrario.oc.bean;

public class ReceivieModeEvent {

    public ReceivieModeEvent(String receivieMode) {
        this.receivieMode = receivieMode;
    }

    public String receivieMode;
}
