// Stand-in for MPAndroidChart's LegendEntry (com.github.PhilJay:MPAndroidChart, not served).
package com.github.mikephil.charting.components;

public class LegendEntry {

    public String label;
    public int formColor;
}
