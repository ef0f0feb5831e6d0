// Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart, not served).
package com.github.mikephil.charting.utils;

public final class Utils {

    /** Values whose magnitude is not above this count as zero. */
    public static final float FLOAT_EPSILON = Float.MIN_VALUE;

    private Utils() {
    }
}
