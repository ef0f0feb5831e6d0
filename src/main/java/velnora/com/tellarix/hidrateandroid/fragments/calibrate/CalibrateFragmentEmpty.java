/*
 * Runs the empty-bottle step of calibration with a two-tap button flow. Instructions and image are
 * picked from the bottle's bootloader version and night mode. The first tap disables the button
 * and asks the injected connection manager for one blink and calibrateLow. It then fades the text
 * out to a wait message and starts a 10 second CountDownTimer together with the circle timer. When
 * the countdown ends, onFinish sets timerComplete, and the next tap posts a
 * ShowAddBottleFragmentEvent carrying a CalibrateFragmentFill for the same bottle. binding exists
 * only between onCreateView and onDestroyView, so the delayed callbacks check it for null.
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
import velnora.com.tellarix.hidrateandroid.databinding.FragmentCalibrateFragmentEmptyBinding;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class CalibrateFragmentEmpty extends Hilt_CalibrateFragmentEmpty {

    @Inject
    RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

    private static final String KEY_BOTTLE   = "bottle";
    private TellarixBottle mBottle;
    /**
     * Only onFinish sets this, and nothing resets it, so once the 10 second wait has passed every
     * later tap goes to the fill step.
     */
    private boolean timerComplete = false;
    /**
     * Holds the inflated layout only while the view exists. It is cleared in onDestroyView, which
     * is why the animation and timer callbacks test it before use.
     */
    private FragmentCalibrateFragmentEmptyBinding binding;

    /**
     * Stores the bottle in the arguments Bundle under KEY_BOTTLE so it comes back with the
     * fragment. A null bottle is stored as well and leaves mBottle null in onCreate.
     */
    public static CalibrateFragmentEmpty newInstance(TellarixBottle bottle) {
        CalibrateFragmentEmpty fragment = new CalibrateFragmentEmpty();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BOTTLE, bottle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses to recreate the fragment. The bottle
     * arrives only through the arguments set by newInstance.
     */
    public CalibrateFragmentEmpty() { };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing key leave mBottle null, and onViewCreated then keeps the
        // layout's default image and text.
        if(args != null) {
            if(args.containsKey(KEY_BOTTLE)) {
                mBottle = args.getParcelable(KEY_BOTTLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalibrateFragmentEmptyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().setTitle(R.string.calibrate_title);

        // Masks the night bits of uiMode, giving true only when the current configuration is in
        // night mode. The pro block below uses it to pick a drawable.
        final boolean darkModeOn = (requireContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Example: bootloader 0x20 (32) passes only this test and shows the v3 image with
        // calibrate_empty_v3. 0x32 (50) passes both tests, so the text set here is overwritten
        // below. A null bottle, or 0x1D (29) and below, keeps the layout defaults.
        if(mBottle != null && mBottle.getFirmwareBootloaderVersion() > 0x1D) {
            binding.v2Image.setVisibility(View.GONE);
            binding.v3Image.setVisibility(View.VISIBLE);
            binding.instructions.setText(getString(R.string.calibrate_empty_v3));
        }
        // The pro drawable goes into v3Image, which the block above has already made visible
        // because every value of 0x32 or more is also above 0x1D.
        if(mBottle != null && mBottle.getFirmwareBootloaderVersion() >= 0x32) {
            binding.instructions.setText(getString(R.string.calibrate_empty_pro));
            if(darkModeOn) {
                Drawable d = getResources().getDrawable(R.drawable.pro_darkmode_recalibrate_empty_bottle_onflat_surface);
                binding.v3Image.setImageDrawable(d);
            } else {
                Drawable d = getResources().getDrawable(R.drawable.pro_lightmode_recalibrate_empty_bottle_on_flat_surface);
                binding.v3Image.setImageDrawable(d);
            }
        }

        binding.calibrateEmptyButton.setOnClickListener(v -> onCalibrateClick());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    // The first tap starts the low calibration and a 10 second wait; a tap after the wait moves on to the fill step.
    public void onCalibrateClick() {
        if(!timerComplete) {
            // The button is disabled before the fade so a second tap cannot start another
            // calibration during the wait. Only the timer's onFinish enables it again.
            binding.calibrateEmptyButton.setEnabled(false);
            // Both requests go out on the first tap whatever the firmware version, blink first,
            // then calibrateLow. The fill step, by contrast, sends calibrateHigh only at 0x32 or
            // above.
            rxBLEBottleConnectionManager.blinkLight(mBottle, Lights.OneShortPulseWhite);
            rxBLEBottleConnectionManager.calibrateLow(mBottle);
            Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
            Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            // The text swap and both timers start only when the fade-out ends, so the old
            // instructions are gone before the wait message appears.
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the view is destroyed during the fade, this returns. No timer starts and
                    // timerComplete stays false.
                    if(binding == null) {
                        return;
                    }
                    binding.calibrateEmptyButton.setEnabled(false);
                    binding.instructions.setVisibility(View.INVISIBLE);
                    binding.instructions.setText(getString(R.string.calibrate_please_wait));
                    binding.instructions.setVisibility(View.VISIBLE);
                    binding.instructions.startAnimation(fadeInAnimation);

                    (new CountDownTimer(10000, 1000) {
                        public void onTick(long millisUntilFinished) { }

                        // Runs once after 10000 ms; the ticks every 1000 ms do nothing. It hides
                        // the circle timer and re-enables the button only if the view still
                        // exists, but it sets timerComplete in either case.
                        public void onFinish() {
                            if(binding != null) {
                                binding.circleTimer.setVisibility(View.INVISIBLE);
                                binding.calibrateEmptyButton.setEnabled(true);
                            }
                            timerComplete = true;
                        }
                    }).start();
                    // The circle timer gets 10, matching the 10000 ms countdown, so change both
                    // together.
                    binding.circleTimer.start(10);
                    binding.circleTimer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            binding.instructions.startAnimation(fadeOutAnimation);
        } else {
            // The next step receives the same bottle. Showing it is left to the subscriber of
            // ShowAddBottleFragmentEvent.
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(CalibrateFragmentFill.newInstance(mBottle)));
        }
    }
}
