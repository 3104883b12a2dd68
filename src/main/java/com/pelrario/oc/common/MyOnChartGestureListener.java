package com.pelrario.oc.common;

import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * A chart gesture listener written as an anonymous subclass.
 */
public abstract class MyOnChartGestureListener implements OnChartGestureListener {
}
