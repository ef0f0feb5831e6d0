/*
 * Draws a single anti-aliased circle outline, in the white_40 colour resource, centred in a square
 * region of the view. onSizeChanged derives a base radius from the smaller side minus margins
 * built from the avatar size, the circle separation and a border. It also works out the shift that
 * centres that square along the longer side. onDraw applies the shift and adds part of the margin
 * back to get the radius it draws. Nothing is drawn before the first onSizeChanged, as boundsRectF
 * is null until then.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import velnora.com.tellarix.hidrateandroid.R;

public class RingWatchingCircleView extends View {

    private Paint ringPaint;

    private int translationX;
    private int translationY;
    private float mBaseRadius;
    private float mCircleSeparation;

    private RectF boundsRectF;

    public RingWatchingCircleView(Context context) {
        super(context);
        init();
    }

    public RingWatchingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RingWatchingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ringPaint = new Paint();
        ringPaint.setColor(getResources().getColor(R.color.white_40));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Seven density-independent pixels converted to real pixels, e.g. 14 at density 2. Both
        // onSizeChanged and onDraw use it.
        mCircleSeparation = 7 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shift from onSizeChanged moves the circle so its square sits centred along the
        // view's longer side.
        canvas.translate(translationX, translationY);
        if (ringPaint != null && boundsRectF != null){
            int ringAvatarSize = getResources().getDimensionPixelSize(R.dimen.ring_avatar_size);
            // Drawn radius = base + 2·separation + 0.75·avatar. With the subtraction in
            // onSizeChanged this nets to half the smaller side minus half the avatar size minus
            // the border. E.g. 400×600 at density 2 with a 40 px avatar: base 200 − (28 + 50 + 16)
            // = 106, drawn 106 + 28 + 30 = 164. The value is passed to drawCircle as the radius.
            float ringXYOffsetForAvatarStroke =  mCircleSeparation * 2 + (ringAvatarSize * .75f);
            float diameter = mBaseRadius + ringXYOffsetForAvatarStroke;
            float centerX = boundsRectF.centerX();
            float centerY = boundsRectF.centerY();
            canvas.drawCircle(centerX, centerY, diameter, ringPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so a 401 px side gives 200.
        int uninitializedRadius = Math.min(w, h)/2;
        float ringAvatarSize = getResources().getDimensionPixelSize(R.dimen.ring_avatar_size);
        float borderSize = 8 * getResources().getDisplayMetrics().density;
        float ringXYOffsetForAvatarStroke =  mCircleSeparation * 2 + (ringAvatarSize * 1.25f) + borderSize;
        mBaseRadius = uninitializedRadius - ringXYOffsetForAvatarStroke;
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        int minOfWidthAndHeight = Math.min(getMeasuredWidth(), getMeasuredHeight());
        int maxOfWidthAndHeight = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // E.g. 400×600 measured gives translationX 0 and translationY 100, centring a 400 px
        // square vertically; a square view gets no shift.
        if (measuredWidth <= measuredHeight){
            translationX = 0;
            translationY = (maxOfWidthAndHeight - minOfWidthAndHeight) / 2;
        } else {
            translationX = (maxOfWidthAndHeight - minOfWidthAndHeight) / 2;
            translationY = 0;;
        }
        // Built from the measured size, not w and h. The 25 px inset on every side leaves the
        // centre at half the smaller side, e.g. (200, 200) for 400×600, before translation.
        boundsRectF = new RectF(25,25,minOfWidthAndHeight-25, minOfWidthAndHeight - 25);
    }
}
