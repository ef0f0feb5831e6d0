// Stand-in for MPAndroidChart's BarData (com.github.PhilJay:MPAndroidChart, not served): bar data sets
// and the width of a bar in x units.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    private float mBarWidth = 0.85f;

    public BarData(List<? extends BarDataSet> dataSets) {
        super(dataSets);
    }

    /** Bars grow from zero, so zero is always inside the y extent. */
    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
        mYMin = Math.min(mYMin, 0f);
        mYMax = Math.max(mYMax, 0f);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }
}
