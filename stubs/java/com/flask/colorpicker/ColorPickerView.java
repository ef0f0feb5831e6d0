// Stand-in for QuadFlask colorpicker's ColorPickerView (com.github.QuadFlask:colorpicker, not served):
// a colour wheel of `density` rings, hue round the circle and saturation outwards; a touch picks the
// ring and angle under the finger. The lightness (HSV value) is set from outside.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * Declared only: the stub draws every wheel as the same rings, while the library draws FLOWER
     * and CIRCLE wheels with different renderers.
     */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] mHsv = {0f, 1f, 1f};
    private int mDensity = 10;
    private OnColorSelectedListener mListener;

    public ColorPickerView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStyle(Paint.Style.STROKE);
        mMarkPaint.setStrokeWidth(3f);
    }

    public void setDensity(int density) {
        mDensity = Math.max(1, density);
    }

    /**
     * The colour's alpha is dropped here, since colorToHSV keeps only hue, saturation and value;
     * the library's view also keeps the initial colour's alpha.
     */
    public void setInitialColor(int color) {
        Color.colorToHSV(color, mHsv);
    }

    public void setLightness(float lightness) {
        mHsv[2] = lightness;
        invalidate();
    }

    public float getLightness() {
        return mHsv[2];
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Always opaque in this stub, which keeps no alpha; the library's view applies its alpha value
     * to the selected colour.
     */
    public int getSelectedColor() {
        return Color.HSVToColor(mHsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), (int) (260 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(size, size);
    }

    private float ringWidth() {
        return Math.min(getWidth(), getHeight()) / 2f / mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, ring = ringWidth();
        mPaint.setStrokeWidth(ring);
        int[] colors = new int[7];
        for (int r = 0; r < mDensity; r++) {
            float saturation = (r + 0.5f) / mDensity;
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.HSVToColor(new float[]{360f * i / (colors.length - 1), saturation, mHsv[2]});
            }
            mPaint.setShader(new SweepGradient(cx, cy, colors, null));
            canvas.drawCircle(cx, cy, (r + 0.5f) * ring, mPaint);
        }
        double angle = Math.toRadians(mHsv[0]);
        float distance = mHsv[1] * mDensity * ring;
        mMarkPaint.setColor(mHsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(cx + (float) (Math.cos(angle) * distance), cy + (float) (Math.sin(angle) * distance),
                ring / 2f, mMarkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int r = Math.min(mDensity - 1, (int) (Math.hypot(dx, dy) / ringWidth()));
        mHsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0);
        mHsv[1] = (r + 0.5f) / mDensity;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
