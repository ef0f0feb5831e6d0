/*
 * Draws a progress ring on screen or into a bitmap. Both paths share drawRing and the same paints,
 * so colours, gradient, cap and text set through the setters appear in both. Each setter stores
 * its value and calls invalidate, and onDraw redraws with the view's 4dp stroke. getWidgetBitmap
 * draws instead into a fresh ARGB bitmap with a stroke the caller picks, and can leave out the
 * background ring. The progress share is clamped to 0..1, so negative progress draws no arc and
 * overflow draws a full circle.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A ring that shows progress out of maxProgress: a background ring, an optional filled centre,
 * the progress arc drawn clockwise from the top and an optional text in the middle. Progress at
 * or above maxProgress draws the full ring.
 */
public class CircleProgressbar extends View {
    private float progress = 0f;
    private float maxProgress = 100f;
    /**
     * Stroke width in pixels, used only for on-screen drawing; getWidgetBitmap passes its own
     * width to drawRing.
     */
    private float strokeWidth;
    /**
     * Drawn in the centre; null or empty draws no text.
     */
    private String displayPercentage;

    // Colour resources of the gradient; 0 means a plain foreground colour
    private int gradientStartRes = 0;
    private int gradientEndRes = 0;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bounds of the ring, reset on each drawRing call, so drawing allocates no new rectangle.
     */
    private final RectF oval = new RectF();

    public CircleProgressbar(Context context) {
        super(context);
        initialize();
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // 4dp converted to pixels: on a density of 2.75 this is 11 px.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.white_10));
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.water));
        fillPaint.setStyle(Paint.Style.FILL);
        // While the fill stays transparent, drawRing skips the centre circle.
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_color));
        // 12sp scales with the user's font size as well as with density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        // A max of zero or less makes drawRing show no arc, whatever the progress.
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setForegroundProgressColor(int color) {
        // Clearing the resource ids stops drawRing from building a new gradient, and removing the
        // shader lets the plain colour show, since a shader overrides the paint's colour.
        gradientStartRes = 0;
        gradientEndRes = 0;
        foregroundPaint.setShader(null);
        foregroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Takes colour resource ids; the arc runs from the start colour at the top to the end colour.
     */
    public void setForegroundProgressColorGradient(int startColorRes, int endColorRes) {
        // Only stored: the shader is built in drawRing because the sweep's centre depends on the
        // ring's size. If either id is 0, drawRing builds no gradient.
        gradientStartRes = startColorRes;
        gradientEndRes = endColorRes;
        invalidate();
    }

    public void setBackgroundProgressColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setRoundedCorner(boolean rounded) {
        // Round caps extend each end of the progress arc by half the stroke width; the background
        // ring keeps its own cap.
        foregroundPaint.setStrokeCap(rounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setDisplayPercentage(String displayPercentage) {
        this.displayPercentage = displayPercentage;
        invalidate();
    }

    /**
     * Draws the ring into a square bitmap of the given size, for the home screen widgets, which
     * can only show images. The stroke width is given in dp.
     */
    public Bitmap getWidgetBitmap(int size, int strokeWidthDp, boolean drawBackground) {
        // Math.max keeps the bitmap at least 1×1. With a stroke of a pixel or more, so small a
        // size leaves the diameter at zero or below and the bitmap stays blank.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidthDp, getResources().getDisplayMetrics());
        // Uses the bitmap's size, not the view's, so the view need not be laid out.
        drawRing(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight(), stroke, drawBackground);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRing(canvas, getWidth(), getHeight(), strokeWidth, true);
    }

    private void drawRing(Canvas canvas, int width, int height, float stroke, boolean drawBackground) {
        // The stroke is centred on the oval, so subtracting its full width keeps the whole stroke
        // inside the square. Example: a 100×80 view with an 11 px stroke gives diameter 69 and an
        // oval from 15.5 to 84.5 across and from 5.5 to 74.5 down.
        float diameter = Math.min(width, height) - stroke;
        // An area no larger than the stroke draws nothing, text included.
        if (diameter <= 0) {
            return;
        }
        float left = (width - diameter) / 2f;
        float top = (height - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);

        if (fillPaint.getColor() != Color.TRANSPARENT) {
            // The radius is half the diameter, so the fill reaches the middle of the stroke.
            canvas.drawCircle(oval.centerX(), oval.centerY(), diameter / 2f, fillPaint);
        }

        // Set on every call because on-screen and bitmap drawing pass different widths to the same
        // paints.
        backgroundPaint.setStrokeWidth(stroke);
        foregroundPaint.setStrokeWidth(stroke);
        if (drawBackground) {
            canvas.drawOval(oval, backgroundPaint);
        }

        // While both ids are set, a new gradient is built on each draw and replaces any earlier
        // shader.
        if (gradientStartRes != 0 && gradientEndRes != 0) {
            SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                    ContextCompat.getColor(getContext(), gradientStartRes),
                    ContextCompat.getColor(getContext(), gradientEndRes));
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // The sweep starts at 3 o'clock; turn it so the start colour sits at the top
            matrix.setRotate(-90, oval.centerX(), oval.centerY());
            gradient.setLocalMatrix(matrix);
            foregroundPaint.setShader(gradient);
        }

        // Example: progress 150 of 200 gives 0.75, a 270° arc; progress 250 of 200 clamps to 1, a
        // full ring.
        float share = maxProgress > 0 ? Math.max(0f, Math.min(progress / maxProgress, 1f)) : 0f;
        if (share > 0) {
            // -90° starts at 12 o'clock and a positive sweep runs clockwise. false draws an arc
            // rather than a wedge to the centre.
            canvas.drawArc(oval, -90, 360 * share, false, foregroundPaint);
        }

        if (!TextUtils.isEmpty(displayPercentage)) {
            // Ascent is negative and descent positive, so their half-sum is the offset from the
            // baseline to the glyphs' middle. Subtracting it centres the text on the ring instead
            // of resting it on the centre line.
            float textY = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(displayPercentage, oval.centerX(), textY, textPaint);
        }
    }
}
