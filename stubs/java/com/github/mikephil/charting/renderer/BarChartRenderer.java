// Stand-in for MPAndroidChart's BarChartRenderer (com.github.PhilJay:MPAndroidChart, not served): draws
// each bar as rectangles, one a stack segment, filled with the segment's gradient, and the entry's
// icon above the bar. Subclasses change the shape through drawBar or the whole set through
// drawDataSet.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {
        float halfWidth = mChart.getBarData().getBarWidth() / 2f;
        float phaseY = mAnimator.getPhaseY();
        // Only the y phase is applied; MPAndroidChart also uses the x phase to draw just that
        // share of the entries.
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            float bottom = 0f;
            RectF bar = null;
            for (int k = 0; k < vals.length; k++) {
                // Each segment starts where the previous one ended, negative values included;
                // MPAndroidChart instead stacks positive values up from zero and negative ones
                // down from zero.
                float top = bottom + vals[k];
                bar = getBarRect(e.getX() - halfWidth, top * phaseY, e.getX() + halfWidth, bottom * phaseY, dataSet);
                bottom = top;
                if (bar.height() <= 0f) continue;
                GradientColor color = dataSet.getGradientColor(k);
                mRenderPaint.setShader(new LinearGradient(0f, bar.top, 0f, bar.bottom,
                        color.getStartColor(), color.getEndColor(), Shader.TileMode.CLAMP));
                drawBar(c, bar, mRenderPaint);
            }
            mRenderPaint.setShader(null);
            Drawable icon = e.getIcon();
            if (bar != null && icon != null && dataSet.isDrawIconsEnabled()) {
                int w = icon.getIntrinsicWidth(), h = icon.getIntrinsicHeight();
                int x = (int) (bar.centerX() + dataSet.getIconsOffset().x - w / 2f);
                int y = (int) (bar.top + dataSet.getIconsOffset().y - h / 2f);
                icon.setBounds(x, y, x + w, y + h);
                icon.draw(c);
            }
        }
    }

    /** The pixel rectangle of the value rectangle (left, top) - (right, bottom). */
    protected RectF getBarRect(float left, float top, float right, float bottom, BarDataSet dataSet) {
        MPPointD leftTop = mChart.getPixelForValues(left, top, dataSet.getAxisDependency());
        MPPointD rightBottom = mChart.getPixelForValues(right, bottom, dataSet.getAxisDependency());
        return new RectF((float) leftTop.x, (float) Math.min(leftTop.y, rightBottom.y),
                (float) rightBottom.x, (float) Math.max(leftTop.y, rightBottom.y));
    }

    /** Draws one bar segment. */
    protected void drawBar(Canvas c, RectF bar, Paint paint) {
        c.drawRect(bar, paint);
    }
}
