// Stand-in for MPAndroidChart's Easing (com.github.PhilJay:MPAndroidChart, not served): the easing
// curves the chart animations run through.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease-in: t². */
    public static final EasingFunction EaseInQuad = input -> input * input;
}
