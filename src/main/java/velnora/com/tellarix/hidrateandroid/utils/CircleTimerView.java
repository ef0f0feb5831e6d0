/*
 * Custom view that draws a ring which fills clockwise from the top as a linear animation runs from
 * 0 to 1 over a given number of seconds. start() creates a ValueAnimator whose updates set the
 * sweep angle and invalidate the view. onDraw paints a pie wedge onto an offscreen bitmap, erases
 * the inner oval to leave a ring segment, and copies the bitmap to the screen. The bitmap, canvas
 * and bounds are created in onSizeChanged, so onDraw depends on a size having been set first.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import velnora.com.tellarix.hidrateandroid.R;

import java.util.concurrent.TimeUnit;

/**
 * Ring-shaped timer view that fills itself over a given duration.
 */
public class CircleTimerView extends View {

    /**
     * Android measures arc angles clockwise from 3 o'clock, so 270 is 12 o'clock.
     */
    private final static int ARC_START_ANGLE = 270;
    /**
     * Ring thickness as a fraction of the width: a 200px-wide view gets an 8px ring.
     */
    private static final float THICKNESS_SCALE = 0.04f;

    /**
     * Drawing on a separate transparent bitmap keeps the CLEAR erase limited to this view's own
     * pixels.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;

    private Paint mEraserPaint;
    private Paint  mCirclePaint;
    private ValueAnimator mTimerAnimator;

    private float mCircleSweepAngle;
    private RectF mCircleInnerBounds;
    private RectF mCircleOuterBounds;

    public CircleTimerView(Context context) {
        this(context, null);
    }

    public CircleTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int circleColor = Color.RED;

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTimerView);

            if (a != null) {
                // Reads index 0 of the CircleTimerView styleable and defaults to red. recycle()
                // returns the TypedArray for reuse.
                circleColor = a.getColor(0, Color.RED);
                a.recycle();
            }
        }

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(circleColor);

        mEraserPaint = new Paint();
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setColor(Color.TRANSPARENT);
        // With CLEAR mode, any shape drawn with this paint becomes fully transparent, whatever its
        // color.
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the height is measured under the same
        // constraint as the width, which keeps the ring circular.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // The bitmap is reallocated only when the size actually changes.
        if (w != oldw || h != oldh) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(Color.TRANSPARENT);
            mCanvas = new Canvas(mBitmap);
        }
        super.onSizeChanged(w, h, oldw, oldh);

        // getWidth and getHeight already hold the new size at this point, so the bounds match the
        // new bitmap.
        updateBounds();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final Canvas cachedCanvas = mCanvas;
        // Wiping the previous frame matters when the sweep shrinks, for example back to 0 after
        // stop().
        cachedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Progress 0.25 gives a 90-degree wedge from 12 to 3 o'clock.
        if (mCircleSweepAngle > 0.f) {
            // useCenter=true draws a filled pie wedge. Erasing the inner oval on the next line
            // cuts it down to a ring segment.
            cachedCanvas.drawArc(mCircleOuterBounds, ARC_START_ANGLE, mCircleSweepAngle, true, mCirclePaint);
            cachedCanvas.drawOval(mCircleInnerBounds, mEraserPaint);
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * Calling stop first ensures only one animator drives the sweep. The duration is converted to
     * milliseconds, so 30 becomes 30000.
     */
    public void start(int durationInSecs) {
        stop();

        mTimerAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        mTimerAnimator.setDuration(TimeUnit.SECONDS.toMillis(durationInSecs));
        mTimerAnimator.setInterpolator(new LinearInterpolator());
        mTimerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                drawProgress((Float) valueAnimator.getAnimatedValue());
            }
        });
        mTimerAnimator.start();
    }

    /**
     * Only a running animator is reset. After an animation finishes, the full ring stays drawn and
     * the field stays set.
     */
    public void stop() {
        if (mTimerAnimator != null && mTimerAnimator.isRunning()) {
            mTimerAnimator.cancel();
            mTimerAnimator = null;
            drawProgress(0.f); // draw empty circle
        }
    }

    private void drawProgress(final float progress) {
        // Progress 0.5 gives 180 degrees.
        mCircleSweepAngle = progress * 360.0f;
        invalidate();
    }

    private void updateBounds() {
        // All four sides are inset by the same width-based amount, so a non-square view gets the
        // same inset vertically as horizontally.
        final float offsetTopLeft = getWidth() * THICKNESS_SCALE;
        mCircleOuterBounds = new RectF(0.f, 0.f, getWidth(), getHeight());
        mCircleInnerBounds = new RectF(
                mCircleOuterBounds.left + offsetTopLeft,
                mCircleOuterBounds.top + offsetTopLeft,
                mCircleOuterBounds.right - offsetTopLeft,
                mCircleOuterBounds.bottom - offsetTopLeft);
        invalidate();
    }
}
