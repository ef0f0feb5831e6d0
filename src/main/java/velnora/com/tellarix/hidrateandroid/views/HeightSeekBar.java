/*
 * Draws a vertical scale of 17 ticks over 16 equal segments, labels every other tick and puts a
 * round thumb on the right-hand track at the fraction mThumbValue, where 0 is the bottom and 1 the
 * top. A touch sets that fraction from the finger's height, clamps it between the minimum and
 * maximum percents and reports it to the SeekListener. onDraw, onTouchEvent and getThumbYValue
 * each compute padding and segment height the same way, so the ticks, the touch mapping and the
 * thumb stay aligned.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import velnora.com.tellarix.hidrateandroid.R;

public class HeightSeekBar extends View {

    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mThumbPaint;
    private float mThumbValue; // from 0 to 1.0
    /**
     * Both default to 0, so until setMaximumPercent raises the upper bound every touch clamps to
     * 0.
     */
    private float mMinimumPercent, mMaximumPercent;
    /**
     * Scales the labels: with 30 they run from 240 at the top down to 0 at the bottom.
     */
    private float mLabelMultiplier;
    private SeekListener mSeekListener;

    public HeightSeekBar(Context context) {
        super(context);
        initialize();
    }

    public HeightSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HeightSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        mLinePaint = new Paint();
        mLinePaint.setColor(getResources().getColor(R.color.white));
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setTextSize(24);
        mTextPaint.setAntiAlias(true);

        mThumbPaint = new Paint();
        mThumbPaint.setColor(getResources().getColor(R.color.white));
        mThumbPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int padding = getResources().getDimensionPixelSize(R.dimen.height_seek_bar_vertical_padding);
        // Integer division; height left over below the last tick stays unused, and getThumbYValue
        // uses the same rounding.
        int segmentHeight = (getHeight() - 2 * padding) / 16;
        for (int i = 0; i < 17; i++) {
            if (i % 2 == 0) {
                canvas.drawLine(getWidth() * 0.25f, i * segmentHeight + padding, getWidth() * 0.75f, i * segmentHeight + padding, mLinePaint);
            } else {
                canvas.drawLine(getWidth() * 0.5f, i * segmentHeight + padding, getWidth() * 0.75f, i * segmentHeight + padding, mLinePaint);
            }
        }
        for (int i = 0; i < 9; i++) {
            float j = 8 - i;
            // Label i sits on tick 2i, right-aligned to end one space width left of the
            // quarter-width mark, with its baseline 9 pixels below the tick.
            canvas.drawText(String.valueOf(Math.round(j * mLabelMultiplier)), getWidth() * 0.25f - mTextPaint.measureText(String.valueOf(Math.round(j * mLabelMultiplier)) + " "), i * 2 * segmentHeight + padding + 9, mTextPaint);
        }
        canvas.drawLine(getWidth() * 0.75f, padding, getWidth() * 0.75f, padding + 16 * segmentHeight, mLinePaint);
        canvas.drawCircle(getWidth() * 0.75f, getThumbYValue(), getWidth() * 0.2f, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int padding = getResources().getDimensionPixelSize(R.dimen.height_seek_bar_vertical_padding);
        int segmentHeight = (getHeight() - 2 * padding) / 16;
        float seek = 16 * segmentHeight + padding;
        // With height 1000 and padding 20 the segment is 60 and the track runs 20 to 980; y 500
        // maps to 1 - 480/960 = 0.5, and any y above the track maps to 1.
        float seekPercent = 1f - (Math.min(seek, Math.max(padding, motionEvent.getY())) - padding) / (seek - padding);
        seekPercent = Math.min(mMaximumPercent, Math.max(mMinimumPercent, seekPercent));
        mThumbValue = seekPercent;
        if (mSeekListener != null) {
            mSeekListener.onSeekChanged(seekPercent);
        }
        invalidate();
        // Consuming every event keeps the move events of a drag coming.
        return true;
    }

    public float getThumbYValue() {
        int padding = getResources().getDimensionPixelSize(R.dimen.height_seek_bar_vertical_padding);
        return padding + (getHeight() - 2 * padding) / 16 * 16 * (1 - mThumbValue);
    }

    public float getSeekPercent() {
        return mThumbValue;
    }

    public void setSeekListener(SeekListener seekListener) {
        mSeekListener = seekListener;
    }

    public SeekListener getSeekListener() {
        return mSeekListener;
    }

    /**
     * Neither clamped nor reported to the listener.
     */
    public void setSeekPercent(float seekPercent) {
        mThumbValue = seekPercent;
        invalidate();
    }

    public void setMinimumPercent(float minimumPercent) {
        this.mMinimumPercent = minimumPercent;
    }

    public void setMaximumPercent(float maximumPercent) {
        this.mMaximumPercent = maximumPercent;
    }

    public void setLabelMultiplier(float labelMultiplier) {
        this.mLabelMultiplier = labelMultiplier;
        invalidate();
    }

    public interface SeekListener {
        void onSeekChanged(float seekPercent);
    }
}
