/*
 * Runs the screen that pairs a new bottle. After the fragment resumes it waits two seconds, checks
 * the location permission, and then starts an add-mode Bluetooth scan through the injected
 * coordinator. Progress shows as a growing list of rows: each new progress row turns earlier rows
 * into check marks, and each error row carries an alert icon. Scan results come back as EventBus
 * events on the main thread, and each one rebuilds the rows and sets up the Next button. A
 * broadcast receiver, active only between onResume and onPause, restarts the scan when network or
 * Bluetooth state changes.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellarix.persistence.TellarixDatabase;
import com.parse.ParseConfig;
import com.parse.ParseException;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleParseError;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.AddBottleSuccessEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleAlreadyPairedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleBondErrorEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleConnectionFailEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.BottleDiscoveredEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.ScanTimeoutEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.AddBottleBleEvents.TooManyBottlesEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentSettingsAddBottleBinding;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentSelectBottleVersion;
import velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments.AddBottleFragmentTestBatteries;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil;
import velnora.com.tellarix.hidrateandroid.utils.NetworkUtils;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.views.WhereDidYouBuyDialog;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@dagger.hilt.android.AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class SettingsAddBottleFragment extends Hilt_SettingsAddBottleFragment {

	// keeps track of asynchronous request permission to continue scanning
	private static final int PERMISSIONS_REQUEST_LOCATION = 20;

	/**
	 * Non-null only from onCreateView until onDestroyView sets it to null, so code that can run
	 * after the view is gone must check it.
	 */
	FragmentSettingsAddBottleBinding binding;

	/**
	 * Read from the remote config key "v3hidden" and false by default. It decides which fragment
	 * the "check sensor" button opens.
	 */
	private boolean v3BottleHidden;

	/**
	 * Set to true by the success event and not reset anywhere here. Once true, the discovery,
	 * bond, parse, connection and already-paired handlers ignore their events.
	 */
	private boolean bottleAdded = false;

	/**
	 * The bottle from the latest success event, and null before one arrives. The Next button
	 * passes it to calibration or the firmware settings screen.
	 */
	private TellarixBottle mBottle;

	/** Runs the delayed scan start of onResume; onPause removes it. */
	private final Handler resumeHandler = new Handler(Looper.getMainLooper());

	/**
	 * Disposed in onDestroyView; its scan subscription is cleared when Bluetooth turns off.
	 */
	@Inject
	RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

	@Inject
	FirmwareLifecycleOwner firmwareLifecycleOwner;

	/**
	 * Does the add-mode scan. onPause resets its added flag and cancels its addSearchTimer.
	 */
	@Inject
	RxBLEConnectCoordinator rxBLEConnectCoordinator;

	/**
	 * Treats every child row as a LinearLayout inflated from add_bottle_progress_item. It hides
	 * each spinner and shows a tinted check, and it does this to error rows too.
	 */
	private void setAllChecks() {
		for (int i = 0; i < binding.settingsAddBottleProgressLinearLayout.getChildCount(); i++) {
			LinearLayout progressView = (LinearLayout) binding.settingsAddBottleProgressLinearLayout.getChildAt(i);
			progressView.findViewById(R.id.item_progress_spinner).setVisibility(View.GONE);
			ImageView iv = progressView.findViewById(R.id.item_image_view);
			iv.setColorFilter(MainActivity.Companion.getIconFilter(requireContext()), PorterDuff.Mode.MULTIPLY);
			iv.setImageResource(R.drawable.ic_round_check_48);
			iv.setVisibility(View.VISIBLE);
		}

	}

	// Marks the existing rows as done and appends a new progress row
	private void addProgressItem(String msg) {
		if (getView() == null) return;
		// Finishes earlier rows first, so only the newest row keeps its spinner. For example,
		// after "looking" then "found", "looking" shows a check and "found" still spins.
		setAllChecks();
		// attachToRoot is false so the container only supplies layout params; the row is attached
		// by addView below.
		LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.add_bottle_progress_item, binding.settingsAddBottleProgressLinearLayout,
				false);
		TextView descriptionView = view.findViewById(R.id.description);

		descriptionView.setText(msg);
		ImageView iv = view.findViewById(R.id.item_image_view);
		iv.setColorFilter(MainActivity.Companion.getIconFilter(requireContext()), PorterDuff.Mode.MULTIPLY);
		binding.settingsAddBottleProgressLinearLayout.addView(view);
	}

	private void addErrorItem(String msg) {
		if (getView() == null) return;
		// Only the timeout message sends the generic error result. A timeout therefore reports
		// twice: the error result here, then the timeout result in onScanTimeoutEvent.
		if (Strings.equals(msg, getString(R.string.add_bottle_scan_timeout))) {
			MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_ERROR);
		}

		// Unlike addProgressItem, this does not call setAllChecks. Earlier rows keep their
		// spinners, so after "looking" plus this error, "looking" still spins.
		LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.add_bottle_progress_item, binding.settingsAddBottleProgressLinearLayout,
				false);
		ImageView iv = view.findViewById(R.id.item_image_view);
		TextView descriptionView = view.findViewById(R.id.description);

		view.findViewById(R.id.item_progress_spinner).setVisibility(View.GONE);
		iv.setVisibility(View.VISIBLE);
		iv.setImageResource(R.drawable.ic_alert);
		descriptionView.setText(msg);
		binding.settingsAddBottleProgressLinearLayout.addView(view);
	}

	/**
	 * Resets the Next button's text and listener, then removes all rows. The listener reads the
	 * button text at click time. So the sensor-check path is taken only if a caller sets the text
	 * to add_bottle_check_sensor after this call, as onScanTimeoutEvent does.
	 */
	private void clearItems() {
		if (getView() == null) return;
		if (binding != null) {
			binding.settingsAddBottleNext.setText(R.string.add_bottle_next);

			binding.settingsAddBottleNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With v3BottleHidden true the user goes to the battery test; otherwise they
					// first pick a bottle version.
					if (binding.settingsAddBottleNext.getText().toString().equals(getString(R.string.add_bottle_check_sensor))) {
						if (v3BottleHidden) {
							EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTestBatteries()));
						} else {
							EventBus.getDefault()
									.post(new ShowAddBottleFragmentEvent(new AddBottleFragmentSelectBottleVersion()));
						}
					} else {
						// For the PRO_32 configuration, the size is first set to that
						// configuration's millilitres and its default name, and the row is saved
						// through the local database's bottleDao before calibration starts.
						if (BottleConfiguration.getBottleConfigurationForTellarixBottle(mBottle) == BottleConfiguration.PRO_32) {
							mBottle.setBottleSize(String.valueOf(BottleConfiguration.PRO_32.getSizeMl()));
							mBottle.setName(getString(BottleConfiguration.PRO_32.getDefaultNameRes()));
							TellarixDatabase.getAppDatabase(getContext()).bottleDao().updateBottle(mBottle);
							EventBus.getDefault().post(new ShowAddBottleFragmentEvent(CalibrateStartFragment.Companion.newInstance(mBottle)));
						} else if ((mBottle != null) &&
								(mBottle.getFirmwareBootloaderVersion() >= 50)
						) {
							EventBus
									.getDefault()
									.post(new ShowAddBottleFragmentEvent
											(CalibrateStartFragment.Companion.newInstance(mBottle)));

						} else {
							EventBus.getDefault().post(new ShowAddBottleFragmentEvent(CalibrateStartFragment.Companion.newInstance(mBottle)));
						}
					}
				}
			});
		}
		// Rows are removed only after the button is reset, and only while the binding still
		// exists.
		if (binding != null) {
			binding.settingsAddBottleProgressLinearLayout.removeAllViews();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding is created here, and onViewCreated, the event handlers and the receiver all
		// use it.
		binding = FragmentSettingsAddBottleBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.settingsAddBottleNext.setVisibility(View.VISIBLE);
		// The toolbar belongs to the host activity; its navigation arrow passes back presses to
		// MainActivity.
		Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
		toolbar.setNavigationOnClickListener(v -> {
			if (getActivity() != null) {
				((MainActivity) getActivity()).onBackPressed();
			}
		});

		// The fetch is asynchronous, so onConfigFetched may run after the view has been destroyed.
		ParseConfig.getInBackground((config, e) -> onConfigFetched(config, e));
        MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_ADD_BOTTLE);
	}

	/**
	 * On a fetch error it falls back to the cached current config. If that has no key, the flag
	 * stays false and the check-sensor button opens version selection.
	 */
	void onConfigFetched(ParseConfig config, ParseException e) {
		if (e == null) {
			Log.d("TAG", "Yay! Config was fetched from the server.");
		} else {
			config = ParseConfig.getCurrentConfig();
		}

		v3BottleHidden = config.getBoolean("v3hidden", false);
		// The fetch can finish after the view is gone; the flag is kept, the image is skipped.
		if (v3BottleHidden && binding != null) {
			binding.settingsBluetoothStatusImageView
					.setImageDrawable(getResources().getDrawable(R.drawable.bottle_phone_connect));
		}
	}

	private void startLookingForBottle() {
		startScanWithRx();
	}

	/**
	 * Returns early without an activity. If the permission is missing and the rationale preference
	 * is still on, the dialog is shown whether or not the system asks for a rationale. If the
	 * preference is off, only the error row is added. With the permission granted, the scan starts
	 * at once.
	 */
	private void checkForLocationPermission() {
		if (getActivity() == null) return;
		// some BLE devices with some Android versions need location permission
		if ((getContext() != null) && (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) && SharedPreferencesUtil.getShowLocationRationale(requireContext())) {
				showLocationDialog();
			} else if (SharedPreferencesUtil.getShowLocationRationale(requireContext())) {
				showLocationDialog();
			} else {
				addErrorItem(getString(R.string.bluetooth_requires_locations));
			}
		} else {
			startLookingForBottle();
		}
	}

	/**
	 * OK requests the permission with code 20, and the answer arrives in
	 * onRequestPermissionsResult. Cancel adds the error row. "Don't show again" adds the error and
	 * turns the preference off, so later checks skip straight to the error row.
	 */
	private void showLocationDialog() {
		String message = getString(R.string.location_rationale_message);
		new AlertDialog.Builder(requireContext(), R.style.DayNightAlertDialog)
				.setTitle(getString(R.string.location_rationale_title))
				.setMessage(message)
				.setPositiveButton(R.string.ok, (di, i) ->
						ActivityCompat.requestPermissions(requireActivity(),
								new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
								PERMISSIONS_REQUEST_LOCATION))
				.setNegativeButton(R.string.settings_cancel, (di, i) -> {
					addErrorItem(getString(R.string.bluetooth_requires_locations));
					di.dismiss();
				})
				.setNeutralButton(R.string.location_rationale_dont_show_again, (di, i) -> {
					addErrorItem(getString(R.string.bluetooth_requires_locations));
					SharedPreferencesUtil.setShowLocationRationale(requireContext(), false);
				})
				.create().show();
	}

	// we now know if we have location permission or not
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 20 is handled. An empty result array, as from a cancelled request, is
		// treated like a denial.
		switch (requestCode) {
			case PERMISSIONS_REQUEST_LOCATION: {
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					startLookingForBottle();
				} else {
					addErrorItem(getString(R.string.bluetooth_requires_locations));
					Log.e("SettingsAddBottleFrag", "Location permission denied");
				}
			}
		}

	}

	/**
	 * Clears the rows and adds the "looking" row, then checks in order: network first, then
	 * Bluetooth. A failure at either step appends its error row and no scan starts. The outcome
	 * arrives later as one of the events handled below.
	 */
	private void startScanWithRx() {
		Log.d("TELLARIX_RXBLE", "startScanWithRx() called from Fragment");
		clearItems();
		if (getActivity() != null) {
			addProgressItem(getString(R.string.add_bottle_1_looking));
			if (NetworkUtils.INSTANCE.checkNetworkAvailability(getContext())) {
				// getDefaultAdapter returns null on hardware without Bluetooth, which is reported
				// the same as Bluetooth being off.
				if ((BluetoothAdapter.getDefaultAdapter() == null) || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					addErrorItem(getString(R.string.turn_on_ble));
				} else {
					rxBLEConnectCoordinator.setOperation(RxBLEConnectCoordinator.OPERATION_MODE_ADD_BOTTLE);
					rxBLEConnectCoordinator.startScanAdd();
				}
			} else {
				addErrorItem(getString(R.string.add_bottle_pairing_error_internet));
			}
		}
	}

	/**
	 * Every registration here is undone in onPause, so the two methods must stay paired. EventBus
	 * throws if the same subscriber registers twice, and unregistering a receiver that was never
	 * registered also throws.
	 */
	@Override
	public void onResume() {
		super.onResume();
		EventBus.getDefault().register(this);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
		getContext().registerReceiver(broadcastReceiver, filter);

		((MainActivity) getActivity()).setNavBar(true, true, false, getString(R.string.nav_bar_title_add_bottle));

		// Next stays disabled until a result handler enables it.
		binding.settingsAddBottleNext.setEnabled(false);
		// Scheduled on resumeHandler so onPause can cancel it if the user leaves within the two
		// seconds.
		resumeHandler.postDelayed(() -> {
			Log.d("TELLARIX_RXBLE", "startLookingForBottle() called from onResume()");
			checkForLocationPermission();
		}, 2000);
	}

	/**
	 * Disposes both BLE helpers and drops the binding; handlers that run later must not rely on
	 * binding.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rxBLEBottleConnectionManager.dispose();
		rxBLEConnectCoordinator.dispose();
		binding = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any add search in progress and removes the pending delayed start, so nothing scans
		// while the screen is paused.
		rxBLEConnectCoordinator.added = false;
		if (rxBLEConnectCoordinator.addSearchTimer != null) {
			rxBLEConnectCoordinator.addSearchTimer.cancel();
		}
		resumeHandler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getContext().unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Reports the paired result, then offers an email chooser whose subject and body include the
	 * bottle's serial number. The negative button only closes the dialog.
	 */
	private void showAlreadyPairedDialog(TellarixBottle bottle) {
        MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_PAIRED);
		String serialNumber = bottle.getSerialNumber();
		String bottleName = bottle.getName();
		// The name and serial are quoted into the dialog message, and a null value shows as
		// "null".
		String bottleInfo = "(bottle name: \"" + bottleName + "\", serial number: " + serialNumber + ")";
		new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
				.setTitle(getString(R.string.add_bottle_already_paired_dialog_title))
				.setMessage(getString(R.string.add_bottle_already_paired_dialog_message, bottleInfo))
				.setPositiveButton(getString(R.string.add_bottle_already_paired_dialog_button), (di, i) -> {

					String to[] = {"support@vendor.example"};
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					// use text/html instead of text/plain !!
					emailIntent.setType("text/html");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.add_bottle_already_paired_email_subject));
					emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.add_bottle_already_paired_email_body, serialNumber));

					startActivity(Intent.createChooser(emailIntent, "Send Email"));
				})
				.setNegativeButton(android.R.string.cancel, (di, i) -> {

				})
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddBottleSuccessEvent(final AddBottleSuccessEvent addBottleSuccessEvent) {
		// Although EventBus already delivers this on the main thread, the body is posted to run
		// after the current dispatch finishes.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {

				// Set first, so events posted after this are ignored by the guarded handlers.
				bottleAdded = true;

				mBottle = addBottleSuccessEvent.bottle;
				clearItems();
				// Rebuilds the four steps. Each call checks off the one before, and the fourth row
				// keeps its spinner until a later setAllChecks.
				addProgressItem(getString(R.string.add_bottle_1_looking));
				addProgressItem(getString(R.string.add_bottle_2_found));
				addProgressItem(getString(R.string.add_bottle_3_please_wait));
				addProgressItem(getString(R.string.add_bottle_4_success));

				// If the firmware needs an update, Next becomes an update button. It pops this
				// fragment and opens the settings screen for the bottle, and neither ADD_BOTTLE
				// tracking nor the success result is sent.
				if (BottleUtil.needsUpdate(mBottle, firmwareLifecycleOwner.getFirmwareVersions())) {
					addErrorItem(getString(R.string.botle_update_required));
					binding.settingsAddBottleNext.setEnabled(true);
					binding.settingsAddBottleNext.setText(getString(R.string.update_my_bottle));
					binding.settingsAddBottleNext.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							getActivity().getSupportFragmentManager().popBackStack();
							((MainActivity) getActivity()).showSubFragment(SecretSettingsFragment.getInstance(mBottle), true);
						}
					});

				} else {
					AnalyticsUtils.trackEvent(AnalyticsEvent.ADD_BOTTLE);
					// Marks the fourth row done, because addProgressItem only checks earlier rows.
					setAllChecks();
					binding.settingsAddBottleNext.setEnabled(true);
					Map<String, String> bottleVendors = User.getCurrentUser().getBottleVendors();
					// Asks where the bottle was bought only when no vendor is stored for this
					// serial. For example, with vendors {"A1": "shop"} and serial "B2", the dialog
					// is shown.
					if (bottleVendors == null || bottleVendors.get(addBottleSuccessEvent.bottle.getSerialNumber()) == null) {
						WhereDidYouBuyDialog.askWhereDidYouBuy(getContext(), addBottleSuccessEvent.bottle.getSerialNumber());
					}
                    MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_SUCCESS);
				}

			}
		});

	}

	/**
	 * No bottleAdded check here. The "looking" row keeps its spinner because addErrorItem does not
	 * check rows off.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTooManyBottlesEvent(final TooManyBottlesEvent tooManyBottlesEvent) {

		clearItems();
		addProgressItem(getString(R.string.add_bottle_1_looking));
		addErrorItem(getString(R.string.add_bottle_too_many_bottles));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBottleAlreadyPairedEvent(final BottleAlreadyPairedEvent bottleAlreadyPairedEvent) {
		// If the bottle belongs to the current user, a self-paired message is shown; otherwise the
		// row shows the bottle's name and its serial, or "Unknown". Next then becomes a restart
		// that scans again.
		if (!bottleAdded) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {


					clearItems();

					TellarixBottle bottle = bottleAlreadyPairedEvent.bottle;

					// Needs a current user and a bottle user ID before comparing, so a missing ID
					// falls through to the other-owner message.
					if (User.getCurrentUser() != null && bottle.getUserId() != null && Strings.equals(User.getCurrentUser().getUserId(), bottle.getUserId())) {
						addErrorItem(getString(R.string.add_bottle_already_paired_self));

					} else {
						addErrorItem(getString(R.string.add_bottle_already_paired, bottle.getName(), bottle.getSerialNumber() == null ? "Unknown" : bottle.getSerialNumber()));
					}

					showAlreadyPairedDialog(bottle);

					binding.settingsAddBottleNext.setEnabled(true);
					binding.settingsAddBottleNext.setText(getString(R.string.ota_update_restart));
					binding.settingsAddBottleNext.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							startLookingForBottle();
						}
					});
				}
			});
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBottleDiscoveredEvent(BottleDiscoveredEvent bottleDiscoveredEvent) {

		// Shows "looking" checked and "found" spinning, while pairing continues in the
		// coordinator.
		if (!bottleAdded) {

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {

					clearItems();
					addProgressItem(getString(R.string.add_bottle_1_looking));
					addProgressItem(getString(R.string.add_bottle_2_found));
				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBottleBondErrorEvent(BottleBondErrorEvent bottleBondErrorEvent) {

		// Shows the same two rows as discovery and adds no error row.
		if (!bottleAdded) {

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {

					clearItems();
					addProgressItem(getString(R.string.add_bottle_1_looking));
					addProgressItem(getString(R.string.add_bottle_2_found));

				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddBottleParseError(AddBottleParseError addBottleParseError) {

		// Appends the error without clearing, so earlier rows stay visible above it.
		if (!bottleAdded) {

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {

					addErrorItem(getString(R.string.add_bottle_parse_error));

				}
			});
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConnectionFailEvent(BottleConnectionFailEvent bottleConnectionFailEvent) {

		// Resets to a spinning "looking" row, followed by the restart-phone error.
		if (!bottleAdded) {

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {

					clearItems();
					addProgressItem(getString(R.string.add_bottle_1_looking));
					addErrorItem(getString(R.string.uh_oh_event_restart_phone));
				}
			});
		}
	}

	/**
	 * No bottleAdded check here. Next is enabled, and the rows are cleared before the timeout
	 * error is added.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScanTimeoutEvent(ScanTimeoutEvent event) {
		Log.d("addbottlerework", "on scan timeout event");

		binding.settingsAddBottleNext.setEnabled(true);
		clearItems();
		addErrorItem(getString(R.string.add_bottle_scan_timeout));

		// Must come after clearItems, which resets the text to Next. With this text, the
		// clearItems listener sends the user to the sensor-check path.
		binding.settingsAddBottleNext.setText(R.string.add_bottle_check_sensor);

		MainActivity.analyticsHelper.reportBottleAddEvent(AnalyticsHelper.BOTTLE_RESULT_TIMEOUT);
	}

	/**
	 * Registered only between onResume and onPause, and it uses binding without a null check.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(@NonNull Context context, @NonNull Intent intent) {

			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				Bundle extras = intent.getExtras();
				if (extras != null) {

					ConnectivityManager cm =
							(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

					NetworkInfo ni = cm.getActiveNetworkInfo();

					// On reconnect, the scan restarts only if some row is showing, which is the
					// case after any earlier attempt.
					if (ni != null && ni.isConnected()) {


						// If we have a potential error or status to show, wipe the log and
						// start over the discovery process.
						if (binding.settingsAddBottleProgressLinearLayout.getChildCount() > 0) {
							Log.d("TELLARIX_RXBLE", "startLookingForBottle() called from ni.isConnected()");
							startLookingForBottle();
						}
					} else {

						Boolean noConnectivity = Boolean.FALSE;

						// When the broadcast reports no connectivity at all, the scan still
						// restarts. startScanWithRx then shows the internet error row.
						if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
							Log.d("TELLARIX_RXBLE", "startLookingForBottle() called from no_connectivity");
							startLookingForBottle();
						}
					}
				}
			}
			if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					// A missing extra gives ERROR. Only STATE_ON and STATE_OFF are acted on, so
					// transitional states are ignored.
					final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
					switch (state) {
						case BluetoothAdapter.STATE_ON:
							Log.d("TELLARIX_RXBLE", "startLookingForBottle() called from ble STATE_ON");
							startLookingForBottle();
							break;
						case BluetoothAdapter.STATE_OFF:
							// back to discovery
							Log.d("TELLARIX_RXBLE", "startLookingForBottle() called from ble STATE_OFF");
							// The restart finds the adapter disabled and shows the
							// turn-on-Bluetooth error. After that, the connection manager's scan
							// subscription is cleared.
							startLookingForBottle();
							rxBLEBottleConnectionManager.clearScanSubscription();


							break;
					}
				}
			}
		}
	};

}
