/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a pie chart's data (one set).
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(listOf(dataSet));
    }
}
