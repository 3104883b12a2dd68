/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the part of a chart that can be
 * switched on and off.
 */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
