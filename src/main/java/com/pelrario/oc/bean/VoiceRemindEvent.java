/*
 * A value holder that carries one switchState string given at construction.
 */
package com.pelrario.oc.bean;

public class VoiceRemindEvent {

    public VoiceRemindEvent(String switchState) {
        this.switchState = switchState;
    }

    public String switchState;
}
