/*
 * Stand-in for MPAndroidChart 3.0.x (no registry here serves it): the easing that the charts'
 * animations name. The stand-in draws a chart at once, without animation.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad
    }
}
