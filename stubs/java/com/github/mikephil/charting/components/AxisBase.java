// Stand-in for MPAndroidChart's AxisBase (com.github.PhilJay:MPAndroidChart, not served): an axis's
// range (fixed by setAxisMinimum/Maximum, else taken from the data), its limit lines and its style.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private boolean mDrawGridLinesBehindData = true;
    private float mGridLineWidth = 1f;
    private int mGridColor = 0xFF808080;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawAxisLine = true;
    private float mAxisLineWidth = 1f;
    private int mAxisLineColor = 0xFF808080;
    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private boolean mGranularityEnabled;
    private ValueFormatter mValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    private boolean mCustomMinimum;
    private boolean mCustomMaximum;
    private float mAxisMinimum;
    private float mAxisMaximum;

    /**
     * This flag, like the grid-behind-data, axis-line and label flags and the grid dash effect, is
     * only stored here with no getter, so it changes nothing drawn, unlike MPAndroidChart, whose
     * axis renderers read them.
     */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = true;
        mAxisMaximum = max;
    }

    /** Sets the range from the data's, keeping a fixed end; an empty range is widened to 1. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMinimum ? mAxisMinimum : dataMin;
        float max = mCustomMaximum ? mAxisMaximum : dataMax;
        // Here an empty or inverted range gains 1 at one end only, the free one; MPAndroidChart's
        // AxisBase widens a zero range by moving both ends out by 1.
        if (max - min <= 0f) {
            if (mCustomMaximum) min = max - 1f;
            else max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }
}
