/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the chart's description label
 * (the stand-in draws no description).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
