/*
 * Draws a ring of 90 spokes of three dots each, at 4-degree steps clockwise from the top,
 * colouring the spokes up to the current angle as progress and marking one goal spoke that pulses.
 * One ValueAnimator field holds whichever of three animations is running: an eased progress sweep,
 * a seven-cycle alert in which every dot's radius ripples, or an endless goal pulse. Each start
 * method first cancels a running animation. The progress and alert animators share a listener
 * whose end or cancel calls reset, which snaps the drawn angle to its target and restarts the goal
 * pulse when a goal is set. baseRadius is only computed in onLayout.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;

/**
 * A custom view which draws a ring of dotted spokes showing progress towards a goal percentage,
 * with progress, alert and goal pulsing animations.
 */
public class DayProgressView extends View {
    /**
     * Target angle of the last progress request; reset copies it into animationAngle, so a
     * cancelled sweep jumps straight to its end.
     */
    private int completionAngle;
    /**
     * Angle currently drawn; at 360 or more (over 100%) drawProgress switches to its overflow
     * colouring.
     */
    private int animationAngle;
    /**
     * Kept in 0 to 100; 0 means no goal spoke is drawn or held back and reset starts no pulse.
     */
    private int goalPercent;
    private float baseRadius;
    private float goalPulsingMultiplier;
    /**
     * Sine phase from 0 to 2π that sizes the dots during the alert animation.
     */
    private float alertAnimationProgress;
    private float circleSeparation;
    private float circleRadius;
    private boolean isAlertAnimation;
    private boolean isCelebration;
    private Paint progressPaint;
    /**
     * The only animator slot: each start method replaces it and reset clears it.
     */
    ValueAnimator animation;

    public DayProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DayProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DayProgressView(Context context) {
        super(context);
        init();
    }

    /**
     * set the goal marker position via a percentage that must be between 0 and 100
     * @param goal the percentage, between 0 and 100; anything else resets it to 0
     */
    public void setGoalPercent(int goal) {
        if(goal > 100 || goal < 0){
            goalPercent = 0;
        }
        else{
            this.goalPercent = goal;
        }

        // Resets only when nothing is animating; otherwise the new goal waits for the running
        // animator's listener to call reset.
        if(animation == null) {
            reset();
        }
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.ink));
        progressPaint.setAntiAlias(true);
        // Dots in a spoke sit 7dp apart with a 2dp radius, so the three dots span 14dp outward
        // from baseRadius.
        circleSeparation = getResources().getDisplayMetrics().density * 7;
        circleRadius = getResources().getDisplayMetrics().density * 2;
        // goalPercent is still 0 here, so this reset only sets initial state and starts no pulse.
        reset();
    }

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        // End and cancel both reset; the goal pulse never gets this listener, so it stops only
        // when cancelled explicitly.
        @Override
        public void onAnimationEnd(Animator animation) {
            reset();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            reset();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * immediately sets the progress bar to the specified percentage, no animation
     * @param percent percent between 0-100
     */
    public void setPercentageWithoutAnimation(int percent) {
        if(animation != null && animation.isRunning()) {
            cancelAnimation();
        }
        // Cancelling must come first: the cancel listener's reset restores the old
        // completionAngle, which this line then overwrites.
        completionAngle = animationAngle = convertPercentageToAngle(percent);
        invalidate();
    }

    /**
     * animates the progress ring to a specific percentage from the current point
     * @param percent the percent to go to
     */
    public void startAnimationFromCurrentPercentageTo(int percent) {
        // Starts from the angle now on screen, so a call during a sweep continues from there; 119
        // degrees converts back to 33%.
        startPercentAnimationFromTo(convertAngleToPercentage(animationAngle), percent);
    }

    /**
     * animates the progress ring to a specific percentage starting from a specified percentage
     * @param startPercent percent it will start from
     * @param endPercent   percent it will end with
     */
    public void startPercentAnimationFromTo(
            int startPercent, int endPercent) {
        if(animation != null && animation.isRunning()) {
            cancelAnimation();
        }
        // Set before starting so that reset, on end or cancel, lands animationAngle on the target.
        completionAngle = convertPercentageToAngle(endPercent);
        animation = ValueAnimator.ofInt(convertPercentageToAngle(startPercent), convertPercentageToAngle(endPercent));
        animation.setDuration(2000);
        // Cubic Bezier easing over 2 seconds; the animated values are whole degrees.
        animation.setInterpolator(PathInterpolatorCompat.create(.21f, .47f, .63f, .93f));
        animation.removeAllListeners();
        animation.addListener(animatorListener);
        animation.addUpdateListener(animation -> {
            animationAngle = (int)animation.getAnimatedValue();
            invalidate();
        });
        animation.start();
    }

    /**
     * starts either a goal-coloured or red angry/celebratory animation
     * depending on the isCelebration boolean.
     * after this, the view will reset.
     * @param isCelebration true for the celebratory colour, false for red
     */
    public void startAlertAnimation(boolean isCelebration) {
        if(animation != null && animation.isRunning()) {
            cancelAnimation();
        }
        isAlertAnimation = true;
        this.isCelebration = isCelebration;
        // Each cycle sweeps the sine phase from 0 to 2π; 6 repeats give 7 cycles, about 7 seconds,
        // before the end listener's reset leaves alert mode.
        animation = ValueAnimator.ofFloat(0, (float)(Math.PI * 2));
        animation.setDuration(1000);
        animation.setRepeatCount(6);
        animation.setInterpolator(new LinearInterpolator());
        animation.removeAllListeners();
        animation.addListener(animatorListener);
        animation.addUpdateListener(animation -> {
            alertAnimationProgress = (float)animation.getAnimatedValue();
            invalidate();
        });
        animation.start();
    }

    /**
     * Animates the goal separator ring to pulse to draw focus to it
     */
    public void startGoalPulsingAnimation() {
        if(animation != null && animation.isRunning()) {
            try {
                animation.cancel();
                animation = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Scales the goal dots between 0.7 and 1.5 and back each second, without end; it gets no
        // listener, so it never calls reset.
        animation = ValueAnimator.ofFloat(.7f, 1.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        animation.removeAllListeners();
        animation.addUpdateListener(animation -> {
            goalPulsingMultiplier = (float)animation.getAnimatedValue();
            invalidate();
        });
        animation.start();

    }

    /**
     * Cancels the running animation, and the goal pulse that reset() in its cancel listener may
     * start in its place.
     */
    private void cancelAnimation() {
        animation.cancel();
        if(animation != null) {
            animation.cancel();
        }
        animation = null;
    }

    private void reset() {
        // Returns to the normal ring: alert off, default celebration colour, goal dots at normal
        // size.
        animationAngle = completionAngle;
        alertAnimationProgress = 0;
        isCelebration = true;
        isAlertAnimation = false;
        goalPulsingMultiplier = 1;
        // Clearing the reference first means startGoalPulsingAnimation finds nothing to cancel.
        this.animation = null;
        if(goalPercent > 0) {
            startGoalPulsingAnimation();
        }
    }

    private int convertPercentageToAngle(int percent) {
        // Only the lower bound is clamped: 25% gives 90 degrees and 150% gives 540, which drives
        // the overflow colouring.
        int angle = (int)Math.round((percent*360D)/100D);
        return angle < 0 ? 0 : angle;
    }

    private int convertAngleToPercentage(int angle) {
        int percent = (int)Math.round((angle*100D)/360D);
        return percent < 0 ? 0 : percent;
    }

    private void drawAlertAnimation(Canvas canvas) {
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        int degree = 0;
        progressPaint.setAlpha(255);
        if(isCelebration) {
            progressPaint.setColor(getResources().getColor(R.color.goal));
        }
        else {
            progressPaint.setColor(getResources().getColor(R.color.red));
        }
        // 90 spokes at 4 degrees each cover the full circle.
        for(int i = 0; i < 90; i++) {
            drawSingleSpoke(canvas, xCenter, yCenter, progressPaint, degree, true, 1);
            degree = degree + 4;
        }
    }

    private void drawProgress(Canvas canvas) {
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        int degree = 0;
        int goalDegree = convertPercentageToAngle(goalPercent);
        // Snaps the goal to the 4-degree spoke grid: 33% gives 118.8, rounds to 119 and snaps to
        // 116.
        goalDegree = (goalDegree/4)*4;
        // In overflow, the marked spoke is the angle on the grid wrapped by 360: 450 degrees gives
        // 448, then 88.
        int currentDegree = (animationAngle/4)*4;
        currentDegree = currentDegree % 360;
        for(int i = 0; i < 90; i++) {
            // The goal spoke is left for drawGoal, unless there is no goal.
            if(degree != goalDegree || goalPercent == 0) {
                // Below a full turn, spokes before the drawn angle are filled and the rest are
                // ink.
                if(animationAngle < 360) {
                    if(degree < animationAngle) {
                        progressPaint.setColor(getResources().getColor(R.color.water));
                    }
                    else {
                        progressPaint.setColor(getResources().getColor(R.color.ink));
                    }
                }
                else {
                    // Past a full turn, every spoke takes the goal colour except an ink spoke at
                    // the wrapped position.
                    if(degree == currentDegree) {
                        progressPaint.setColor(getResources().getColor(R.color.ink));
                    }
                    else {
                        progressPaint.setColor(getResources().getColor(R.color.goal));
                        // spokes just after the current position fade in over 16 degrees
                        int diff = degree - currentDegree;
                        // A diff of 4 gives alpha 63, 8 gives 127, 12 gives 191 and 16 gives 255.
                        if(diff > 0 && diff <= 16) {
                            progressPaint.setAlpha((int) (255 * ((float) diff / (float) (16))));
                        }
                        else {
                            progressPaint.setAlpha(255);
                        }
                    }
                }
                drawSingleSpoke(canvas, xCenter, yCenter, progressPaint, degree, false, 1);
            }
            degree = degree + 4;
        }
    }

    private void drawSingleSpoke(Canvas canvas, int xCenter, int yCenter, Paint paint, int degree, boolean isAlertAnimation, float modifier) {
        // Degree 0 points up and angles grow clockwise, because x uses sin and y subtracts cos
        // from the centre.
        float cos = (float)Math.cos(Math.toRadians(degree));
        float sin = (float)Math.sin(Math.toRadians(degree));
        for(int j = 0; j < 3; j++) {
            // Dots j = 0 to 2 lie at baseRadius and then one and two separations further out.
            float baseLength = baseRadius + circleSeparation * j;
            float x = (baseLength) * sin;
            float y = (baseLength) * cos;
            float curRadius = circleRadius * modifier;
            if(isAlertAnimation) {
                // The alert radius swings 1.5 pixels, not scaled by density, around circleRadius,
                // with phases offset by π, 2π/3 and π/2 for the three dots so they ripple out of
                // step.
                curRadius = (float)(circleRadius + Math.sin(alertAnimationProgress + ((Math.PI*2)/(j+2)))*1.5);
            }
            canvas.drawCircle(xCenter + x, yCenter - y, curRadius, paint);
        }
    }

    private void drawGoal(Canvas canvas) {
        int xCenter = getWidth() / 2;
        int yCenter = getHeight() / 2;
        int goalDegree = convertPercentageToAngle(goalPercent);
        goalDegree = (goalDegree/4)*4;
        // Water while the drawn angle has not passed the goal spoke, otherwise the colour from
        // MainActivity's getIconFilter.
        if(animationAngle <= goalDegree) {
            progressPaint.setColor(getResources().getColor(R.color.water));
        }
        else {
            progressPaint.setColor(MainActivity.Companion.getIconFilter(getContext()));
        }
        if(goalPercent != 0) {
            drawSingleSpoke(canvas, xCenter, yCenter, progressPaint, goalDegree, false, goalPulsingMultiplier);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alert mode replaces the whole ring; otherwise the goal spoke is painted over the
        // progress spokes.
        if(isAlertAnimation) {
            drawAlertAnimation(canvas);
        }
        else {
            drawProgress(canvas);
            drawGoal(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        int minDim = Math.min(width, height);
        float avatarSize = getResources().getDimensionPixelSize(R.dimen.ring_avatar_size);

        // space left between the ring and the edge: avatar area, two circle gaps and 8dp padding
        float horizontalNeededSpace = (avatarSize * 1.25f) + (circleSeparation * 2) + (8 * getResources().getDisplayMetrics().density);
        // With density 3, a 120px avatar and minDim 900: needed space is 150 + 42 + 24 = 216, so
        // baseRadius is 450 - 216 = 234 and the outer dot sits at 276.
        baseRadius = minDim/2-horizontalNeededSpace;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless goal pulse so it no longer invalidates a detached view.
        if(animation != null) {
            cancelAnimation();
        }
    }
}
