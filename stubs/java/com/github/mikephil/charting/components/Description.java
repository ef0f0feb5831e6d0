// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, not served): the
// chart's description text; the stand-in charts draw none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
