/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the chart's legend (the stand-in
 * draws no legend; the form is kept for it).
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        LINE
    }

    private LegendForm mForm;

    public void setForm(LegendForm form) {
        mForm = form;
    }
}
