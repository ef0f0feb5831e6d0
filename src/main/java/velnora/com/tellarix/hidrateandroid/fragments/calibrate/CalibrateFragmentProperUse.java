/*
 * Shows the recalibration guide for one bottle, then hands off to the bottle list. newInstance
 * stores the bottle as a parcelable argument, and onViewCreated reads it back. onViewCreated then
 * disconnects any BLE connection whose device name matches the bottle's serial, picks three guide
 * images by firmware bootloader version and night mode, reports an analytics event and wires the
 * next button. checkForEmptyBottleSize then repairs an invalid stored size and saves it in the
 * background; that subscription lives in compositeDisposable, which is cleared with the view and
 * disposed with the fragment. onNextButton schedules a one-time sync and posts an event carrying a
 * new ProfileBottlesFragment.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Calibrate;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellarix.persistence.BottleRepository;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentCalibrateFragmentProperUseBinding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.parse.BottleKind;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class CalibrateFragmentProperUse extends Hilt_CalibrateFragmentProperUse {
  /**
   * Argument key written by newInstance and read back in onViewCreated.
   */
  private static final String KEY_BOTTLE = "bottle";

  /**
   * Holds the background size save started in checkForEmptyBottleSize, so leaving the view cancels
   * it; the same container serves every view the fragment creates.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();
  /**
   * Bottle taken from the arguments; it stays null when there are no arguments or no bottle key,
   * and the image choice and size repair check for that.
   */
  private TellarixBottle mBottle;
  @Inject
  BleSyncManager bleSyncManager;
  @Inject
  BottleRepository bottleRepository;
  @Inject
  RxBLEBottleConnectionManager rxBLEBottleConnectionManager;
  /**
   * View binding, valid only between onCreateView and onDestroyView, where it is set to null so
   * the fragment does not hold the old view.
   */
  FragmentCalibrateFragmentProperUseBinding binding;

  /**
   * The bottle goes into the argument Bundle rather than a field because the framework restores
   * arguments when it recreates the fragment through its no-argument constructor.
   */
  public static CalibrateFragmentProperUse newInstance(TellarixBottle bottle) {
    CalibrateFragmentProperUse fragment = new CalibrateFragmentProperUse();
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_BOTTLE, bottle);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = FragmentCalibrateFragmentProperUseBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Keeps only the night bits of uiMode; the switches below treat UI_MODE_NIGHT_YES as dark and
    // every other value, including undefined, as light.
    int currentNightMode =
        getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    requireActivity().setTitle(R.string.calibrate_title);
    Bundle extras = getArguments();
    if (extras != null) {
      if (extras.containsKey(KEY_BOTTLE)) {
        mBottle = extras.getParcelable(KEY_BOTTLE);
      }
    }

    // Disconnect any connected device belonging to this bottle
    for(RxBLEDeviceConnection connection : rxBLEBottleConnectionManager.getConnectedDevices()) {
      // Removes the literal h2o from the device name and tests the rest as a substring of the
      // serial: a device named h2oAB12 becomes AB12 and matches any serial containing AB12.
      if(mBottle.getSerialNumber().contains(connection.getDevice().getName().replace("h2o", ""))) {
        connection.disconnectDevice();
      }
    }

    // Versions 30 to 49 get the first image set and 50 and up get the pro set; version 29 or
    // lower, or a null bottle, keeps the images the layout defines.
    if (mBottle != null && mBottle.getFirmwareBootloaderVersion() > 29
        && mBottle.getFirmwareBootloaderVersion() < 50) {
      switch (currentNightMode) {
        default: {
          binding.image1.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_v3_after_drinking_lightmode));
          binding.image2.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_v3_after_refilling_lightmode));
          binding.image3.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_v3_syncing_withphone_lightmode));
        } break;
          case Configuration.UI_MODE_NIGHT_YES: {
            binding.image1.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_after_drinking
                ));
            binding.image2.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_after_refilling));
            binding.image3.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.recalibrate_syncing_with_phone));
          }
      }
    } else if (mBottle != null && mBottle.getFirmwareBootloaderVersion() >= 50) {
      switch (currentNightMode) {
        default: {
          binding.image1.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_lightmode_recalibrate_after_drinking));
          binding.image2.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_lightmode_recalibrate_after_refilling));
          binding.image3.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_lightmode_recalibrate_sync_with_phone));
        } break;
        case Configuration.UI_MODE_NIGHT_YES: {
          binding.image1.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_darkmode_recalibrate_after_drinking
              ));
          binding.image2.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_darkmode_recalibrate_after_refilling));
          binding.image3.setImageDrawable(
              ContextCompat.getDrawable(requireContext(), R.drawable.pro_darkmode_recalibrate_sync_with_phone));
        }
      }
    }

    // Runs on every view creation, so a recreated view reports the event again.
    MainActivity.analyticsHelper.reportBottleRecalibrateEvent();

    binding.calibrateProperUseNextButton.setOnClickListener(view1 -> onNextButton());

    // Runs after the images are set and touches only the model and storage, not the view.
    checkForEmptyBottleSize();
  }

  /**
   * Changes and saves the bottle only when hasBadSize is true. V1 and V2 get 710 and V3 and V4 get
   * 592, written as decimal strings such as "592".
   */
  private void checkForEmptyBottleSize() {
    if (mBottle != null) {
      BottleKind kind = mBottle.getBottleKind();

      // Fall back to the default size of the bottle kind when the stored size is invalid
      if (mBottle.hasBadSize()) {
        if (kind == BottleKind.V1) {
          mBottle.setBottleSize(String.format(Locale.getDefault(), "%d", 710));
        } else if (kind == BottleKind.V2) {
          mBottle.setBottleSize(String.format(Locale.getDefault(), "%d", 710));
        } else if (kind == BottleKind.V3) {
          mBottle.setBottleSize(String.format(Locale.getDefault(), "%d", 592));
        } else if (kind == BottleKind.V4) {
          mBottle.setBottleSize(String.format(Locale.getDefault(), "%d", 592));
        } else {
          // Other kinds keep their size and only log an error, yet still reach the save below.
          Timber.e(new Throwable("Bad size on non v1/2/3 bottle"));
        }

        // The save runs on the io scheduler and its result is ignored; only errors are logged, and
        // compositeDisposable lets onDestroyView cancel it.
        compositeDisposable.add(bottleRepository.updateBottle(mBottle)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(either -> {
            }, Timber::e));
      }
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
    // clear disposes pending work but leaves the container usable for a later view; dispose in
    // onDestroy also makes it dispose anything added afterwards at once.
    compositeDisposable.clear();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    compositeDisposable.dispose();
  }

  public void onNextButton() {
    // The sync is scheduled before the event is posted; the event only carries the new fragment,
    // and EventBus subscribers decide how to show it.
    bleSyncManager.scheduleOneTimeSyncWork();
    EventBus.getDefault()
        .post(new ShowAddBottleFragmentEvent(ProfileBottlesFragment.createInstance()));
  }
}
