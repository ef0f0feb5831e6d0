// Stand-in for MPAndroidChart's PieChartRenderer (com.github.PhilJay:MPAndroidChart, not served): draws
// the slices into a bitmap buffer (mBitmapCanvas) that is then copied onto the chart. Each slice is a
// ring segment (a wedge without a hole) from the chart's rotation angle on, filled with the set's
// gradient start colour.
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {

    protected PieChart mChart;
    protected Canvas mBitmapCanvas;
    private Bitmap mDrawBitmap;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        PieData data = mChart.getData();
        if (width <= 0 || height <= 0 || data == null) return;
        if (mDrawBitmap == null || mDrawBitmap.getWidth() != width || mDrawBitmap.getHeight() != height) {
            mDrawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mDrawBitmap);
        }
        mDrawBitmap.eraseColor(Color.TRANSPARENT);
        for (IPieDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
        c.drawBitmap(mDrawBitmap, 0f, 0f, null);
    }

    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float[] drawAngles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float hole = mChart.isDrawHoleEnabled() ? mChart.getHoleRadius() / 100f * radius : 0f;
        RectF inner = new RectF(center.x - hole, center.y - hole, center.x + hole, center.y + hole);
        float angle = mChart.getRotationAngle();
        mRenderPaint.setShader(null);
        mRenderPaint.setColor(dataSet.getGradientColor().getStartColor());
        Path path = new Path();
        for (int i = 0; i < dataSet.getEntryCount() && i < drawAngles.length; i++) {
            float sweep = drawAngles[i] * mAnimator.getPhaseY();
            if (sweep > 0f) {
                path.reset();
                path.arcTo(mChart.getCircleBox(), angle, sweep);
                if (hole > 0f) path.arcTo(inner, angle + sweep, -sweep);
                else path.lineTo(center.x, center.y);
                path.close();
                mBitmapCanvas.drawPath(path, mRenderPaint);
            }
            angle += sweep;
        }
    }

    protected float getSliceSpace(IPieDataSet dataSet) {
        return dataSet.getSliceSpace();
    }

    /**
     * The distance from the centre at which the two spaced edges of a slice meet. A slice of
     * {@code angle} degrees drawn with only {@code sweepAngle} of them at the outer radius keeps
     * each edge parallel to the unspaced one, (angle - sweep) / 2 degrees inside it: an edge sits
     * radius * sin((angle - sweep) / 2) from its radial line, and the bisector point at distance d
     * sits d * sin(angle / 2) from it.
     */
    protected float calculateMinimumRadiusForSpacedSlice(MPPointF center, float radius, float angle,
            float arcStartPointX, float arcStartPointY, float startAngle, float sweepAngle) {
        double halfAngle = Math.toRadians(angle / 2f);
        double sinHalf = Math.sin(halfAngle);
        if (Math.abs(sinHalf) < 1e-6) return 0f;
        return (float) (radius * Math.sin(Math.toRadians((angle - sweepAngle) / 2f)) / sinHalf);
    }
}
