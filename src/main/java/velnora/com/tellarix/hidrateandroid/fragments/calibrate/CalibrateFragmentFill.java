/*
 * Runs the full-bottle step with a two-tap button flow. In onViewCreated it reads the bottle from
 * the arguments and picks text and image by bootloader version and night mode. The first tap
 * disables the button and, only for bootloader 0x32 or above, asks the connection manager for
 * calibrateHigh and then one blink. It then fades the text to a wait message and runs a 10 second
 * countdown alongside the circle timer. After onFinish sets timerComplete, the next tap posts a
 * ShowAddBottleFragmentEvent carrying CalibrateFragmentProperUse for the same bottle.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentCalibrateFragmentFillBinding;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Hilt fills rxBLEBottleConnectionManager through the Hilt_CalibrateFragmentFill superclass, so
 * that superclass must stay.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class CalibrateFragmentFill extends Hilt_CalibrateFragmentFill {

    @Inject
    RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

    private static final String KEY_BOTTLE   = "bottle";
    private TellarixBottle mBottle;
    /**
     * onFinish sets this only when the view still exists. If the view is gone by then, it stays
     * false and the next tap runs the whole wait again.
     */
    private boolean timerComplete = false;
    /**
     * Package-private and non-null only between onCreateView and onDestroyView. Every delayed
     * callback below checks it before use.
     */
    FragmentCalibrateFragmentFillBinding binding;

    /**
     * Stores the bottle under KEY_BOTTLE. onViewCreated reads it back, so a fragment built with
     * the bare constructor ends up with a null mBottle.
     */
    public static CalibrateFragmentFill newInstance(TellarixBottle bottle) {
        CalibrateFragmentFill fragment = new CalibrateFragmentFill();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BOTTLE, bottle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-argument constructor the framework uses to recreate the fragment. The bottle arrives only
     * through the arguments.
     */
    public CalibrateFragmentFill() { };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalibrateFragmentFillBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.calibrate_title);
        // True only when the current configuration's night bits say night mode. It selects between
        // the two pro drawables below.
        final boolean darkModeOn = (getContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // The arguments are read here rather than in onCreate, so mBottle is read again each time
        // the view is rebuilt and is null until the first onViewCreated.
        Bundle args = getArguments();
        if(args != null) {
            if(args.containsKey(KEY_BOTTLE)) {
                mBottle = args.getParcelable(KEY_BOTTLE);
            }
        }

        // Example: 0x1E (30) through 0x31 (49) show the v3 image with calibrate_fill_v3 and keep
        // that text, because the next test fails and the else-if needs 0x1D or below.
        if(mBottle != null && mBottle.getFirmwareBootloaderVersion() > 0x1D) {
            binding.v2Image.setVisibility(View.GONE);
            binding.v3Image.setVisibility(View.VISIBLE);
            binding.instructions.setText(getString(R.string.calibrate_fill_v3));
        }

        // At 0x32 or more this picks the pro text and a night-mode image. A null bottle, or one at
        // 0x1D or below, gets calibrate_fill.
        if(mBottle != null && mBottle.getFirmwareBootloaderVersion() >= 0x32) {
            binding.instructions.setText(getString(R.string.calibrate_fill_pro));
            if(darkModeOn) {
                Drawable d = getResources().getDrawable(R.drawable.pro_darkmode_recalibrate_full_bottle_on_flat_surface);
                binding.v3Image.setImageDrawable(d);
            } else {
                Drawable d = getResources().getDrawable(R.drawable.pro_lightmode_recalibrate_full_bottle_on_flat_surface);
                binding.v3Image.setImageDrawable(d);
            }
        } else if(mBottle == null || mBottle.getFirmwareBootloaderVersion() <= 0x1D) {
            binding.instructions.setText(getString(R.string.calibrate_fill));
        }

        binding.calibrateFillButton.setOnClickListener(v -> onCalibrateClick());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    // The first tap starts a 10 second wait (and the high calibration on newer bottles); a tap after the wait moves on.
    public void onCalibrateClick() {
        if(!timerComplete) {
            // The button is disabled at once so repeated taps cannot send repeated calibration
            // requests. Only onFinish enables it again.
            binding.calibrateFillButton.setEnabled(false);
            // Only bottles at 0x32 (50) or above get calibrateHigh, sent before the blink. Older
            // or null bottles get neither call and go straight to the wait.
            if(mBottle != null && mBottle.getFirmwareBootloaderVersion() >= 0x32) {
                rxBLEBottleConnectionManager.calibrateHigh(mBottle);
                rxBLEBottleConnectionManager.blinkLight(mBottle, Lights.OneShortPulseWhite);
            }
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            // The wait message and both timers start only after the fade-out ends, so the old text
            // disappears first.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the view was destroyed during the fade, nothing starts and timerComplete
                    // stays false, so a tap on a rebuilt view begins the wait again.
                    if(binding == null) {
                        return;
                    }
                    binding.calibrateFillButton.setEnabled(false);
                    binding.instructions.setVisibility(View.INVISIBLE);
                    binding.instructions.setText(getString(R.string.calibrate_please_wait));
                    binding.instructions.setVisibility(View.VISIBLE);
                    binding.instructions.startAnimation(fadeInAnimation);
                    (new CountDownTimer(10000, 1000) {
                        public void onTick(long millisUntilFinished) { }

                        // Runs after 10000 ms; the 1000 ms ticks are ignored. With a view present
                        // it hides the circle timer, re-enables the button and marks the wait
                        // done. Without a view it returns before setting timerComplete.
                        public void onFinish() {
                            if(binding == null) {
                                return;
                            }
                            binding.circleTimer.setVisibility(View.INVISIBLE);
                            binding.calibrateFillButton.setEnabled(true);
                            timerComplete = true;
                        }
                    }).start();
                    // 10 here and the 10000 ms countdown describe the same wait and must stay in
                    // step.
                    binding.circleTimer.start(10);
                    binding.circleTimer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            binding.instructions.startAnimation(fadeOutAnimation);

        } else {
            // Moves on to CalibrateFragmentProperUse with the same bottle through the event bus.
            // Displaying it is up to the ShowAddBottleFragmentEvent subscriber.
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(CalibrateFragmentProperUse.newInstance(mBottle)));
        }
    }
}
