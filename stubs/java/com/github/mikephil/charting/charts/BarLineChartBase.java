// Stand-in for MPAndroidChart's BarLineChartBase (com.github.PhilJay:MPAndroidChart, not served): a
// chart with an x axis and left/right value axes. Values map linearly onto the content rectangle
// (y up); the axes' limit lines are drawn over the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MPPointD;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mLimitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mPinchZoom;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * This flag and the two set below are only stored, and nothing here reads them; in
     * MPAndroidChart they switch on two-finger pinch zoom, turn scaling by gesture on or off, and
     * draw the grid background.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Room left of the first and right of the last x value (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    @Override
    protected void onDataChanged() {
        mData.notifyDataChanged();
        mXAxis.calculate(mData.getXMin() - getXPadding(), mData.getXMax() + getXPadding());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        YAxis yAxis = axis == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        RectF content = mViewPortHandler.getContentRect();
        double px = content.left + (x - mXAxis.getAxisMinimum())
                / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) * content.width();
        double py = content.bottom - (y - yAxis.getAxisMinimum())
                / (yAxis.getAxisMaximum() - yAxis.getAxisMinimum()) * content.height();
        return new MPPointD(px, py);
    }

    /** The entry whose x is nearest the touched point's x, or null without data. */
    public Entry getEntryByTouchPoint(float x, float y) {
        if (mData == null) return null;
        RectF content = mViewPortHandler.getContentRect();
        // The touch's y is not used here, and the nearest x is sought across all data sets at
        // once; MPAndroidChart's highlighter also weighs each data set's distance from the touch
        // in y when choosing the entry.
        float value = mXAxis.getAxisMinimum() + (x - content.left) / Math.max(1f, content.width())
                * (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        Entry nearest = null;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (nearest == null || Math.abs(e.getX() - value) < Math.abs(nearest.getX() - value)) nearest = e;
            }
        }
        return nearest;
    }

    @Override
    protected void drawExtras(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float density = getResources().getDisplayMetrics().density;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) continue;
            for (LimitLine line : axis.getLimitLines()) {
                if (!line.isEnabled()) continue;
                float y = (float) getPixelForValues(0f, line.getLimit(), axis.getAxisDependency()).y;
                mLimitPaint.setStyle(Paint.Style.STROKE);
                mLimitPaint.setColor(line.getLineColor());
                mLimitPaint.setStrokeWidth(line.getLineWidth() * density);
                mLimitPaint.setPathEffect(line.getDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, mLimitPaint);
                if (line.getLabel() == null || line.getLabel().isEmpty()) continue;
                mLimitPaint.setStyle(Paint.Style.FILL);
                mLimitPaint.setPathEffect(null);
                mLimitPaint.setColor(line.getTextColor());
                mLimitPaint.setTextSize(line.getTextSize() * density);
                mLimitPaint.setTypeface(line.getTypeface());
                LimitLine.LimitLabelPosition pos = line.getLabelPosition();
                boolean left = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                boolean top = pos == LimitLine.LimitLabelPosition.LEFT_TOP || pos == LimitLine.LimitLabelPosition.RIGHT_TOP;
                mLimitPaint.setTextAlign(left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                float textY = top ? y - line.getYOffset() * density : y + line.getYOffset() * density + mLimitPaint.getTextSize();
                canvas.drawText(line.getLabel(), left ? content.left + line.getXOffset() * density
                        : content.right - line.getXOffset() * density, textY, mLimitPaint);
            }
        }
    }
}
