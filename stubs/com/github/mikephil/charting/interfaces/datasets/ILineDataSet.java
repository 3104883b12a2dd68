/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): a line chart's data set.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
}
