/*
 * Walks the user through calibrating a bottle over BLE in two steps, tracked by the calibrate
 * button's label. The bottle arrives as a parcelable argument. The first tap sends calibrateLow
 * and a white pulse through the injected connection manager and disables the button. A
 * BottleRecalibratedEvent from EventBus then either moves the screen to its fill step or
 * re-enables the button. A subscription to the connection-status observer leaves the screen if no
 * bottle remains connected while it is open.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.bus.events.BottleRecalibratedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentBottleCalibrateBinding;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class BottleCalibrateFragment extends Hilt_BottleCalibrateFragment {
    private static final String KEY_BOTTLE = "bottle";
    @Inject
    RxBLEBottleConnectionManager rxBLEBottleConnectionManager;
    @Inject
    BottleConnectionStatusObserver bottleConnectionStatusObserver;

    /**
     * Cast from getActivity in onViewCreated; used to set the title and to go back.
     */
    private MainActivity mActivity;
    /**
     * Read from the arguments in onCreate; it stays null if the fragment was created without
     * newInstance.
     */
    private TellarixBottle mBottle;
    private FragmentBottleCalibrateBinding binding;

    /**
     * Holds the connection-status subscription; it is cleared with the view and disposed with the
     * fragment.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Passes the bottle through arguments so it is still available if the system recreates the
     * fragment.
     */
    public static BottleCalibrateFragment newInstance(TellarixBottle tellarixBottle) {
        final BottleCalibrateFragment frag = new BottleCalibrateFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_BOTTLE, tellarixBottle);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_BOTTLE)) {
            mBottle = args.getParcelable(KEY_BOTTLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBottleCalibrateBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = (MainActivity) getActivity();
        mActivity.setTitle(R.string.calibrate_title);
        binding.calibrateButton.setOnClickListener((unused) -> {
            onCalibrate();
        });
        compositeDisposable.add(bottleConnectionStatusObserver
                                        .getBottleStatusObservable()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                status -> {
                                                    // Leaves only when the new status is not Connected
                                                    // and no bottle at all is still connected. A status
                                                    // change from one bottle therefore does not close
                                                    // the screen while another remains connected.
                                                    if (!(status instanceof BottleConnectionStatus.Connected) &&
                                                            bottleConnectionStatusObserver.getConnectedBottles().isEmpty()) {
                                                        Toast.makeText(
                                                                getContext(),
                                                                getString(R.string.calibrate_disconnect_toast),
                                                                Toast.LENGTH_LONG
                                                             )
                                                             .show();
                                                        // Acts like a back press and closes the calibration
                                                        // screen.
                                                        mActivity.onBackPressed();
                                                    }
                                                },
                                                Timber::e));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so recalibration results are handled only while this
        // screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() ends the subscription but keeps the container usable, so a recreated view can
        // subscribe again. dispose() in onDestroy then makes it unusable for good.
        compositeDisposable.clear();
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    public void onCalibrate() {
        // The label marks the step: calibrate_button_1 means the first step. Any other label, such
        // as calibrate_button_2 after success, means calibration is finished and the tap goes
        // back.
        if (binding.calibrateButton.getText().toString().equals(getString(R.string.calibrate_button_1))) {
            rxBLEBottleConnectionManager.calibrateLow(mBottle);
            rxBLEBottleConnectionManager.blinkLight(mBottle, Lights.OneShortPulseWhite);
            // Stays disabled until BottleRecalibratedEvent reports the outcome, so calibrateLow
            // cannot be sent twice meanwhile.
            binding.calibrateButton.setEnabled(false);
        } else {
            mActivity.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBottleRecalibratedEvent(BottleRecalibratedEvent event) {
        // Ignores the event once the view is destroyed, since binding would be null.
        if (getView() != null) {
            if (event.success) {
                putInFillBottleState();
            } else {
                Toast.makeText(getContext(), getString(R.string.calibrate_fail_toast), Toast.LENGTH_LONG).show();
                // Re-enabled with the first-step label unchanged, so the next tap retries
                // calibrateLow.
                binding.calibrateButton.setEnabled(true);
            }
        }
    }

    /**
     * Switches the label, texts and image to the fill step; the new label sends later taps to the
     * back branch of onCalibrate.
     */
    private void putInFillBottleState() {
        binding.calibrateButton.setEnabled(true);
        binding.calibrateButton.setText(R.string.calibrate_button_2);
        binding.calibrateMainLabel.setText(R.string.calibrate_main_label_2);
        binding.calibrateDetailLabel.setText(R.string.calibrate_detail_label_2);
        binding.calibrateImage.setImageResource(R.drawable.fill);
    }
}
