// Stand-in for MPAndroidChart's MPPointF (com.github.PhilJay:MPAndroidChart, not served): a float point.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }

    /** The stand-in keeps no pool: points are plain objects, so there is nothing to give back. */
    public static void recycleInstance(MPPointF instance) {
    }
}
