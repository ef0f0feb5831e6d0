// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart, not served): each data
// set as a line through its points (straight, or horizontal bezier curves), optionally filled down
// to the axis minimum with the set's fill drawable (or its colour).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointD;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
        mRenderer = new LineRenderer();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineRenderer();
    }

    private class LineRenderer extends DataRenderer {

        LineRenderer() {
            super(LineChart.this.mAnimator, LineChart.this.mViewPortHandler);
        }

        @Override
        public void drawData(Canvas c) {
            for (LineDataSet set : mData.getDataSets()) {
                int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
                if (count < 2) continue;
                Path line = new Path();
                MPPointD prev = null, first = null;
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    MPPointD p = getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                    if (prev == null) {
                        line.moveTo((float) p.x, (float) p.y);
                        first = p;
                    } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                        float midX = (float) (prev.x + p.x) / 2f;
                        line.cubicTo(midX, (float) prev.y, midX, (float) p.y, (float) p.x, (float) p.y);
                    } else {
                        line.lineTo((float) p.x, (float) p.y);
                    }
                    prev = p;
                }
                RectF content = mViewPortHandler.getContentRect();
                if (set.isDrawFilledEnabled()) {
                    Path fill = new Path(line);
                    fill.lineTo((float) prev.x, content.bottom);
                    fill.lineTo((float) first.x, content.bottom);
                    fill.close();
                    Drawable drawable = set.getFillDrawable();
                    if (drawable != null) {
                        int save = c.save();
                        c.clipPath(fill);
                        drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                        drawable.draw(c);
                        c.restoreToCount(save);
                    } else {
                        mRenderPaint.setStyle(Paint.Style.FILL);
                        mRenderPaint.setColor(set.getColor());
                        mRenderPaint.setAlpha(85);
                        c.drawPath(fill, mRenderPaint);
                    }
                }
                // Only the line and its fill are drawn here; MPAndroidChart's line renderer also
                // draws a circle at each point and the value labels, and a data set asks for both
                // by default.
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
                c.drawPath(line, mRenderPaint);
            }
        }
    }
}
