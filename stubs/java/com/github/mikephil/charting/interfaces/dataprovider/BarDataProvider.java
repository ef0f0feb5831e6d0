// Stand-in for MPAndroidChart's BarDataProvider (com.github.PhilJay:MPAndroidChart, not served): what a
// bar renderer asks its chart for.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.MPPointD;

public interface BarDataProvider {

    BarData getBarData();

    /** The pixel position of a value pair, on the given axis's scale. */
    MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis);
}
