// Stand-in for MPAndroidChart's IPieDataSet (com.github.PhilJay:MPAndroidChart, not served): what a
// pie renderer reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IPieDataSet {

    int getEntryCount();

    PieEntry getEntryForIndex(int index);

    GradientColor getGradientColor();

    /** Space between slices, in pixels. */
    float getSliceSpace();
}
