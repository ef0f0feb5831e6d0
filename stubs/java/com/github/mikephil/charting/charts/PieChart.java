// Stand-in for MPAndroidChart's PieChart (com.github.PhilJay:MPAndroidChart, not served): slices of up
// to maxAngle degrees in total, starting at rotationAngle (0 = 3 o'clock, clockwise), in the largest
// circle that fits the content rectangle, drawn by a PieChartRenderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[0];
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private float mMaxAngle = 360f;
    private float mRotationAngle = 270f;
    private boolean mDrawEntryLabels = true;
    private int mHoleColor = Color.WHITE;

    public PieChart(Context context) {
        super(context);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** Each entry's share of maxAngle, by its absolute value. */
    @Override
    protected void onDataChanged() {
        mData.notifyDataChanged();
        PieDataSet set = mData.getDataSetCount() > 0 ? mData.getDataSetByIndex(0) : null;
        int count = set == null ? 0 : set.getEntryCount();
        float total = 0f;
        for (int i = 0; i < count; i++) total += Math.abs(set.getEntryForIndex(i).getY());
        mDrawAngles = new float[count];
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / total * mMaxAngle;
        }
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        RectF content = mViewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    /** In percent of the radius. */
    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public float getMaxAngle() {
        return mMaxAngle;
    }

    public void setMaxAngle(float maxAngle) {
        mMaxAngle = maxAngle;
        if (mData != null) onDataChanged();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /**
     * The colour is only stored, with no getter, so it never reaches the renderer;
     * MPAndroidChart's setHoleColor paints the hole with it.
     */
    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    /**
     * Fixed at true with no setter in this stub, whereas MPAndroidChart's setDrawHoleEnabled can
     * turn the hole off.
     */
    public boolean isDrawHoleEnabled() {
        return true;
    }

    /**
     * Fixed at false in this stub, whereas MPAndroidChart's setDrawSlicesUnderHole can turn this
     * on.
     */
    public boolean isDrawSlicesUnderHoleEnabled() {
        return false;
    }

    /** The stand-in keeps no highlighted slices. */
    public boolean needsHighlight(int index) {
        return false;
    }
}
