/*
 * Shows one paired bottle's details and lets the user rename, glow, recalibrate or unpair it. The
 * bottle arrives as a parcelable argument from getInstance and is read in onCreate. Each time the
 * fragment resumes, bind fills the name, battery, serial, last sync, address, map and firmware
 * fields. updateView then decides whether the bottle counts as connected, by matching its serial
 * against the BLE manager's connected devices and the status observer's connected bottles, and
 * enables or hides the bottle actions; it runs again on every status emission from the
 * subscription made in onViewCreated. Renames go to the local database and are then announced on
 * the event bus; unpairing deletes the bottle through DataService and then clears it from both
 * connection lists.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tellarix.persistence.TellarixDatabase;
import com.parse.DeleteCallback;
import com.parse.ParseException;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatus;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.ViewPersonalBottleBinding;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.calibrate.CalibrateStartFragment;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows.GlowReminderViewModel;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;
import velnora.com.tellarix.hidrateandroid.models.Lights;
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.AnalyticsUtils;
import velnora.com.tellarix.hidrateandroid.utils.BottleGradientEasterEgg;
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DateFormat;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The Fragment that allows users to view data pulled from a server about their bottle,
 * and perform actions on their bottle in real-time.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class PersonalBottleFragment extends Hilt_PersonalBottleFragment implements OnMapReadyCallback {

    /**
     * Argument-bundle key under which getInstance stores the bottle and onCreate reads it back.
     */
    private static final String KEY_BOTTLE = "bottle";

    // The CompositeDisposable used to store subscriptions to Rx observables.
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Set in onCreateView and nulled in onDestroyView, so it is usable only while the view exists;
     * late callbacks check getView() before touching it.
     */
    ViewPersonalBottleBinding binding;

    // The bottle to be displayed.
    private TellarixBottle mBottle;

    // Manager for Bluetooth Low Energy (BLE) services to connect to Tellarix bottles.
    @Inject RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

    // An observer for managing the connection status of bottles.
    @Inject BottleConnectionStatusObserver bottleConnectionStatusObserver;

    // Manages connections with the phone
    @Inject RxBLEConnectCoordinator rxBLEConnectCoordinator;

    /**
     * Supplies the known firmware versions that BottleUtil.needsUpdate compares with this bottle
     * in updateView.
     */
    @Inject FirmwareLifecycleOwner firmwareLifecycleOwner;

    /**
     * Create a new instance of the personal bottle fragment for a bottle
     * @param bottle - The TellarixBottle data for the bottle specified.
     * @return return an instance of the personal bottle fragment
     */
    public static PersonalBottleFragment getInstance(TellarixBottle bottle) {
        // Passing the bottle through arguments lets the system restore it when it recreates the
        // fragment, which a plain field would not survive.
        final Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_BOTTLE, bottle);

        final PersonalBottleFragment fragment = new PersonalBottleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Update the view when the bottle's connection status changes.
     */
    private void updateView() {

        // Status emissions can arrive after the view is destroyed; without this guard the binding,
        // nulled in onDestroyView, would be dereferenced.
        if (getView() == null) return;

        boolean bottleConnected = false;
        // Both checks are needed: the adapter is null on devices without Bluetooth, and a present
        // adapter can still be switched off.
        if (BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            for (RxBLEDeviceConnection rxBLEDeviceConnection : rxBLEBottleConnectionManager.getConnectedDevices()) {
                // Every "h2o" in the device name is removed before the substring test; e.g. a
                // device named h2oAB12 matches any serial containing AB12. The loop does not
                // break, but one match is enough to set the flag.
                if (mBottle.getSerialNumber().contains(rxBLEDeviceConnection.getDevice().getName().replace("h2o",
                        ""))) {
                    bottleConnected = true;
                }
            }
            // Falls back to the bottles the observer has marked connected, with containment in the
            // other direction: the connected bottle's serial must contain this one's.
            if (!bottleConnected) {
                for (TellarixBottle connectedBottle :
                        bottleConnectionStatusObserver.getConnectedBottles()) {
                    if (connectedBottle.getSerialNumber().contains(mBottle.getSerialNumber())) {
                        bottleConnected = true;
                        break;
                    }
                }
            }
        } else {
            // Bluetooth was turned off. All connected bottles need to be cleared.
            bottleConnectionStatusObserver.clearConnectedBottles();
        }

        if (bottleConnected) {
            binding.settingsPersonalBottleLightIt.setEnabled(true);
            binding.settingsPersonalBottleRecalibrateButton.setEnabled(true);
            binding.settingsPersonalBottleRecalibrateButton.setVisibility(View.VISIBLE);
            binding.settingsPersonalBottleRecalibrateText.setVisibility(View.VISIBLE);
            binding.settingsPersonalBottleLightIt.setText(R.string.settings_personal_bottle_light_it_up);
            binding.settingsPersonalBottleLightIt.setTextSize(14);
            binding.settingsPersonalBottleLastSynced.setText(getString(R.string.connected));
            // The update warning needs all three conditions: this firmware comparison, the
            // bottle's own shouldUpdate flag and the user's eligibility stored in shared
            // preferences.
            boolean showWarning = BottleUtil.needsUpdate(mBottle, firmwareLifecycleOwner.getFirmwareVersions());
            //check to see if our bottle thinks it should update
            if (binding != null && mBottle.isShouldUpdate() && SharedPreferencesUtil.isUserEligibleForBottleUpdate(getActivity()) && showWarning) {
                binding.bottleUpdateWarning.setVisibility(View.VISIBLE);
                // The update button opens the secret settings screen for this bottle as a
                // sub-fragment.
                binding.updateBottleButton.setOnClickListener(v -> {
                    ((MainActivity) getActivity()).showSubFragment(SecretSettingsFragment.getInstance(mBottle), true);
                });
            }
        } else {
            // When disconnected, the label shows the last sync in the locale's short date and
            // short time format; with no sync date it keeps the text bind set.
            if (mBottle.getLastSynced() != null) {
                final String last_synced = getString(R.string.settings_personal_bottle_last_synced_label,
                        DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(mBottle.getLastSynced()));
                binding.settingsPersonalBottleLastSynced.setText(last_synced);
            }

            binding.settingsPersonalBottleLightIt.setText(R.string.settings_personal_bottle_light_it_up_not_connected);
            // The disabled button also shrinks its text from 14 to 9.
            binding.settingsPersonalBottleLightIt.setTextSize(9);
            binding.settingsPersonalBottleLightIt.setEnabled(false);
            binding.settingsPersonalBottleRecalibrateButton.setVisibility(View.GONE);
            binding.settingsPersonalBottleRecalibrateText.setVisibility(View.GONE);
            binding.settingsPersonalBottleRecalibrateButton.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the bottle argument mBottle stays null, and updateView, bind and the click
        // handlers all read it.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(KEY_BOTTLE)) {
                mBottle = arguments.getParcelable(KEY_BOTTLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ViewPersonalBottleBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.settingsPersonalBottleLightIt.setText(R.string.settings_personal_bottle_light_it_up);

        // Setup click listeners for unpair/light it up/recalibrate buttons.
        binding.settingsPersonalBottleUnpair.setOnClickListener(v -> onUnpairClick());
        binding.settingsPersonalBottleLightIt.setOnClickListener(v -> onLightItClick());
        binding.settingsPersonalBottleRecalibrateButton.setOnClickListener(v -> onRecalibrate());

        // Saves only on the Done IME action; returning false lets the editor carry on with its
        // default handling of the action.
        binding.settingsPersonalBottleNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveBottleName();
            }
            return false;
        });

        // Each bottle status emission reruns updateView on the main thread, and errors are only
        // logged. The subscription is cleared in onDestroyView so it does not outlive the binding.
        compositeDisposable.add(
                bottleConnectionStatusObserver
                        .getBottleStatusObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> updateView(), Timber::e));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, matching the unregister in onPause.
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setNavBar(true, true, false, this.getString(R.string.nav_bar_title_bottle));
        // The toolbar belongs to the host activity, so its navigation listener is set again on
        // every resume to route taps to the activity's back handling.
        Toolbar myToolbar = this.getActivity().findViewById(R.id.toolbar);
        myToolbar.setNavigationOnClickListener(v -> {
            ((MainActivity) getActivity()).onBackPressed();
        });
        // bind runs before updateView so the fields are filled first; updateView then replaces the
        // last-synced label with the connected text when the bottle is connected.
        bind(mBottle);
        updateView();
        Map<String, String> vendorHashMap = User.getCurrentUser().getBottleVendors();

        // The vendor prompt returns on each resume until the current user's vendor map holds an
        // entry for this serial.
        if (vendorHashMap == null || vendorHashMap.get(mBottle.getSerialNumber()) == null){
            WhereDidYouBuyDialog.askWhereDidYouBuy(getContext(), mBottle.getSerialNumber());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Hiding the keyboard here keeps it from staying open when the user leaves while editing
        // the name.
        hideKeyboard();
    }

    /**
     * Fills every bottle field in the layout; a non-null argument also replaces mBottle. The
     * back-button listener on the name field saves the name and refreshes the bottle tint, because
     * a new name can change the colour.
     */
    public void bind(final TellarixBottle bottle) {
        final Context context = getContext();
        if (bottle != null) {
            mBottle = bottle;
            updateBottleColor();
            binding.settingsPersonalBottleNameEdit.setText(bottle.getName());
            binding.settingsPersonalBottleNameEdit.listener = new CustomEditText.CustomEditTextInterface() {
                @Override
                public void onBackButtonPressed() {
                    saveBottleName();
                    updateBottleColor();
                }
            };

            // Strict thresholds map the level to a word: above 85 Excellent, above 60 Great, above
            // 30 Good, above 15 Low, otherwise Replace Soon; e.g. exactly 60 gives Good and
            // exactly 15 gives Replace Soon.
            if(mBottle.getBatteryLevel() > 85) {
                binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "Excellent"));
            } else if(mBottle.getBatteryLevel() > 60) {
                binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "Great"));
            } else if(mBottle.getBatteryLevel() > 30) {
                binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "Good"));
            } else if(mBottle.getBatteryLevel() > 15) {
                binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "Low"));
            } else {
                binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "Replace Soon"));
            }

            // The serial label is left unchanged when the serial is null or empty.
            if (!TextUtils.isEmpty(mBottle.getSerialNumber())){
                binding.settingsPersonalBottleSerial.setText(getContext().getString(R.string.settings_personal_bottle_serial_number, mBottle.getSerialNumber()));
            }
        } else {
            binding.settingsPersonalBottleNameEdit.setText("-");
            binding.settingsPersonalBottleBattery.setText(context.getString(R.string.settings_personal_bottle_battery_label, "-"));
        }

        if (bottle.getLastSynced() != null) {
            final String last_synced = context.getString(R.string.settings_personal_bottle_last_synced_label,
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(bottle.getLastSynced()));
            binding.settingsPersonalBottleLastSynced.setText(last_synced);
        }


        // Latitude and longitude are held as strings and parsed to doubles for a reverse geocode
        // that asks for at most one address.
        if (bottle.getLatitude() != null) {
            try {
                Geocoder geocoder = new Geocoder(getContext());
                List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(bottle.getLatitude()), Double.parseDouble(bottle.getLongitude()), 1);
                // If the geocoder finds no address the location label keeps its previous text;
                // only an IOException sets the no-location text.
                if (addresses != null && addresses.size() > 0) {
                    binding.settingsPersonalBottleLastLocation.setText(context.getString(R.string.settings_personal_bottle_last_location_label, addresses.get(0).getAddressLine(0)));
                }
            } catch (IOException e) {
                e.printStackTrace();
                binding.settingsPersonalBottleLastLocation.setText(R.string.settings_person_bottle_no_location);
            }
            // The map is requested only when Play services report SUCCESS; otherwise the map area
            // gets the white_20_perc background, as it does when there is no location.
            int googlePlayServiceInt = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getContext().getApplicationContext());
            if (googlePlayServiceInt == ConnectionResult.SUCCESS) {
                // Registers this fragment as the OnMapReadyCallback, which places the bottle
                // marker.
                MapFragment mapFragment = MapFragment.newInstance();
                mapFragment.getMapAsync(this);
            } else {
                binding.mapContainer.setBackgroundColor(getResources().getColor(R.color.white_20_perc));
            }
        } else {
            binding.settingsPersonalBottleLastLocation.setText(R.string.settings_person_bottle_no_location);
            binding.mapContainer.setBackgroundColor(getResources().getColor(R.color.white_20_perc));
        }

        // The version label combines the bootloader and minor firmware numbers; a long press on it
        // opens the secret settings screen for the bottle passed in.
        binding.settingsPersonalBottleVersion.setText(context.getString(R.string.settings_personal_bottle_version, String.valueOf(mBottle.getFirmwareBootloaderVersion()),String.valueOf(mBottle.getFirmwareMinorVersion())));
        binding.settingsPersonalBottleVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((MainActivity) getActivity()).showSubFragment(SecretSettingsFragment.getInstance(bottle), true);

                return true;
            }
        });
    }

    /**
     * A gradient found for the name replaces the image bitmap with a gradient overlay; otherwise a
     * colour chosen from the name is multiplied over the image. The cast requires the image to
     * currently hold a BitmapDrawable.
     */
    private void updateBottleColor() {
        BottleGradientEasterEgg easterEggGradient = BottleUtil.getEasterEggGradient(mBottle.getName());
        if (easterEggGradient != null) {
            Bitmap bitmap = ((BitmapDrawable) binding.bottleImage.getDrawable()).getBitmap();
            binding.bottleImage.setImageBitmap(easterEggGradient.overlayGradient(requireContext(), bitmap));
        } else {
            int color = BottleUtil.getEasterEggColor(requireContext(), mBottle.getName());
            binding.bottleImage.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // The my-location layer is turned on only when coarse location permission is granted,
        // because setMyLocationEnabled needs a location permission.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        if (mBottle.getLatitude() != null) {
            LatLng bottleLatLong = new LatLng(Double.parseDouble(mBottle.getLatitude()),
                    Double.parseDouble(mBottle.getLongitude()));

            // Marker hue is taken from the water colour.
            float[] hsv = new float[3];
            // colorToHSV puts the hue in hsv[0] in degrees from 0 to 360, the same range
            // defaultMarker takes.
            Color.colorToHSV(getResources().getColor(R.color.water), hsv);
            googleMap.addMarker(new MarkerOptions()
                    .position(bottleLatLong)
                    .icon(BitmapDescriptorFactory.defaultMarker(hsv[0])));
            // Centres the camera on the marker at zoom level 15.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bottleLatLong, 15));
        }
    }

    private void saveBottleName() {
        if (binding.settingsPersonalBottleNameEdit == null) {
            return;
        }

        // An empty name is rejected with a toast and nothing is saved or marked dirty.
        if (binding.settingsPersonalBottleNameEdit.getText().toString().length() == 0) {
            Toast.makeText(getContext(), getString(R.string.settings_bottles_toast_name), Toast.LENGTH_LONG).show();
        } else {
            mBottle.setName(binding.settingsPersonalBottleNameEdit.getText().toString());
            // The dirty flag marks the bottle for DataService.saveDirtyData, called below; the
            // local database row is updated first.
            mBottle.setDirty(true);
            TellarixDatabase.getAppDatabase(getContext()).bottleDao().updateBottle(mBottle);
            // If the view is gone, the local save stands, but clearing focus, the change event and
            // the dirty-data save are skipped.
            if (getView() == null) {
                return;
            }

            binding.settingsPersonalBottleNameEdit.clearFocus();
            // Posts BottlesChangedEvent so subscribers can refresh after the rename.
            EventBus.getDefault().post(new BottlesChangedEvent());
            DataService.saveDirtyData(getActivity().getApplicationContext());
        }
    }

    // Disconnects bottle from phone and removes the relationship on the server
    private void unpairBottle() {
        mBottle.getSerialNumber();
        // Need to remove bottle from parse.
        DataService.deleteBottle(getActivity(), ((MainActivity) getActivity()).tellarixParseService, mBottle, new DeleteCallback() {

            @Override
            public void done(ParseException e) {
                if (e == null) {
                    if (rxBLEBottleConnectionManager.getConnectedDeviceCount() == 1) {
                        // If this was the only connected bottle, report that no bottle is connected
                        bottleConnectionStatusObserver.updateBottleStatus(BottleConnectionStatus.NoBottle.INSTANCE);
                    }
                    // Removes by serial here; the loop below also removes any connected-bottle
                    // entry whose serial equals this one exactly.
                    bottleConnectionStatusObserver.removeConnectedBottle(mBottle.getSerialNumber());
                    for (RxBLEDeviceConnection rxBLEDeviceConnection : rxBLEBottleConnectionManager.getConnectedDevices()) {
                        // Unlike updateView, this match lowercases both sides and keeps the h2o
                        // prefix in the device name. The break right after the removal stops
                        // iteration over the list that was just changed.
                        if (mBottle.getSerialNumber().toLowerCase().contains(rxBLEDeviceConnection.getDevice().getName().toLowerCase())) {
                            rxBLEBottleConnectionManager.getConnectedDevices().remove(rxBLEDeviceConnection);
                            break;
                        }
                    }

                    // The break after the removal likewise stops iterating the list once it has
                    // been changed.
                    for (TellarixBottle connectedBottle : bottleConnectionStatusObserver.getConnectedBottles()) {
                        if (Strings.equals(mBottle.getSerialNumber(), connectedBottle.getSerialNumber())) {
                            bottleConnectionStatusObserver.removeConnectedBottle(connectedBottle);
                            break;
                        }
                    }

                    // Analytics and the change event are sent even if the fragment has already
                    // been detached.
                    AnalyticsUtils.trackEvent(AnalyticsEvent.UNPAIR_BOTTLE);
                    EventBus.getDefault().post(new BottlesChangedEvent());
                    // the fragment may be detached at this point
                    if (getActivity() != null) {
                        // Disconnecting, refreshing the bottles and leaving the screen all go
                        // through the activity, so they are skipped when the callback arrives
                        // after detachment.
                        rxBLEBottleConnectionManager.disconnectBottle(mBottle);
                        rxBLEConnectCoordinator.getMyBottles();
                        getActivity().onBackPressed();
                    }
                } else {
                    // A failed delete leaves all connection state unchanged and only shows a
                    // toast.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), R.string.unpair_bottle_toast_fail, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Unpairing runs only from the positive button; the negative button just dismisses the dialog.
     */
    public void generateAlertDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.unpair_bottle_popup_message)
                .setPositiveButton(R.string.unpair_bottle_popup_affermative_button,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                unpairBottle();
                            }
                        })
                .setNegativeButton(R.string.unpair_bottle_popup_negative_button,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) { }
                        })
                .show();
    }

    public void onUnpairClick() {
        generateAlertDialog();
    }

    public void onLightItClick() {
        AnalyticsUtils.trackEvent(AnalyticsEvent.GLOW_BOTTLE);
        // The glow pattern comes from the bottle's saved settings: its glow type is narrowed to a
        // byte and mapped to a Lights value for blinkLight.
        rxBLEBottleConnectionManager.blinkLight(mBottle, Lights.getLightFromByte((byte) (int) GlowReminderViewModel.Companion.getBottleSettings(mBottle).getGlowType()));
    }

    public void onRecalibrate() {
        // The calibration screen is chosen by bottle configuration first, then by bootloader
        // version.
        if (BottleConfiguration.getBottleConfigurationForTellarixBottle(mBottle) == BottleConfiguration.PRO_32) {
            ((MainActivity) getActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(mBottle), true);
        } else if (mBottle.getFirmwareBootloaderVersion() >= 50) {
            ((MainActivity) getActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(mBottle), true);
        } else {
            ((MainActivity) getActivity()).showSubFragment(CalibrateStartFragment.Companion.newInstance(mBottle), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current subscriptions but keeps the container usable, since
        // onViewCreated subscribes again if the view is recreated.
        compositeDisposable.clear();
        // Dropping the binding releases the view hierarchy, which can be destroyed while the
        // fragment itself lives on.
        this.binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose is final: the container can take no further subscriptions once the fragment is
        // destroyed.
        compositeDisposable.dispose();
    }

    /**
     * Hides the soft keyboard from whichever view in the activity window has focus; with no
     * focused view it does nothing.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
