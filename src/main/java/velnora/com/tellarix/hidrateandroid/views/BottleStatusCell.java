/*
 * Renders one paired bottle as a horizontal row and keeps it in step with the bottle's connection
 * state. bind stores the bottle and host activity, loads the liquid image, then calls updateView.
 * updateView decides whether the bottle is connected by matching serial numbers, first against the
 * BLE connection manager's devices and then against the status observer's bottles. A connected
 * bottle goes through bottleFound, which tints the image, shows glow controls, sets the battery
 * icon, applies status flags via showCEL and may raise an update or recalibration alert. A
 * disconnected bottle is greyed out and shows its last sync time and a geocoded last location;
 * setControllingFragment must be called before any button that calls back into the fragment is
 * tapped.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellarix.persistence.TellarixDatabase;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.activities.secret.SecretSettingsFragment;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEBottleConnectionManager;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEConnectCoordinator;
import velnora.com.tellarix.hidrateandroid.ble.RxBLEDeviceConnection;
import velnora.com.tellarix.hidrateandroid.ble.status.BottleConnectionStatusObserver;
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent;
import velnora.com.tellarix.hidrateandroid.bus.events.LaunchMapForBottleEvent;
import velnora.com.tellarix.hidrateandroid.databinding.ViewBottleStatusBinding;
import velnora.com.tellarix.hidrateandroid.firmware.FirmwareLifecycleOwner;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.parse.BottleConfiguration;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.BottleGradientEasterEgg;
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.Strings;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Class to manage the display of a bottle view/status when displaying bottles that the person
 * has paired.
 *
 * This class handles the connected state and the not connected state of a paired bottle.
 */
@dagger.hilt.android.AndroidEntryPoint(LinearLayout.class)
public class BottleStatusCell extends Hilt_BottleStatusCell {
    // Bottle that is being managed
    public TellarixBottle mBottle;
    /**
     * Set at the start of each updateView from the configuration's night bit, and read later by
     * setBatteryIcon and showCEL to choose white or black icon variants, so those reflect the
     * latest refresh.
     */
    private boolean isNight;

    /**
     * Source of live BLE connections checked in updateView, and used by the glow button to blink
     * the bottle's light.
     */
    @Inject
    RxBLEBottleConnectionManager rxBLEBottleConnectionManager;

    /**
     * Supplies the firmware versions that BottleUtil.needsUpdate is given in bottleFound.
     */
    @Inject
    FirmwareLifecycleOwner firmwareLifecycleOwner;

    @Inject
    GenericConfigCheck genericConfigCheck;

    /**
     * Second source of connected bottles, consulted in updateView only when no BLE device name
     * matched.
     */
    @Inject
    BottleConnectionStatusObserver bottleConnectionStatusObserver;

    // Is this bottle near by and connected ?
    private boolean connected;

    // Activity that contains this cell
    private MainActivity mActivity;
    // The fragment that is controlling this view
    private ProfileBottlesFragment controllingFragment;

    /**
     * Inflated once in initialize and attached to this layout; every child view is reached through
     * it.
     */
    private ViewBottleStatusBinding binding;
    /**
     * True only while saveBottleName clears focus. Clearing focus fires the focus listener, which
     * calls saveBottleName again, and this flag makes that nested call return at once.
     */
    private boolean savingName;

    /**
     * Each constructor ends in initialize, so the row exists whether the cell is built in code or
     * inflated from XML.
     */
    public BottleStatusCell(Context context) {
        super(context);
        initialize();
    }

    public BottleStatusCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BottleStatusCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Initialization method called in all the constructors
     */
    private void initialize() {
        setOrientation(LinearLayout.HORIZONTAL);
        // attachToRoot is true, so the inflated children are added directly to this cell, which is
        // itself the LinearLayout holding them.
        binding = ViewBottleStatusBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The done action is hooked once here; the focus listener waits for bind because saving
        // needs the bound bottle.
        binding.bottleName.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Binds a bottle and the available liquids to this cell
     */
    public void bind(TellarixBottle aBottle, MainActivity activity, List<TellarixLiquid> liquidTypes) {
        mBottle = aBottle;
        mActivity = activity;

        binding.bottleLocation.setText(R.string.settings_person_bottle_no_location);

        // Losing focus saves the name. Gaining focus forces the soft keyboard open and moves the
        // cursor after the last character, for example to index 7 for a seven-letter name.
        binding.bottleName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                saveBottleName();
            } else {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);  //open keyboard

                //set cursor to end of input
                binding.bottleName.setSelection(binding.bottleName.getText().length());
            }
        });

        // Find the right liquid type
        TellarixLiquid currentLiquid = null;
        // Linear search by object id that stops at the first match, so duplicate ids resolve to
        // the earliest entry; a null liquid id on the bottle matches nothing.
        for (TellarixLiquid liquid : liquidTypes) {
            if (liquid.getObjectId().equals(aBottle.getLiquidId())) {
                currentLiquid = liquid;
                break;
            }
        }

        // Fall back to the first liquid if the bottle's liquid is not in the list
        if (currentLiquid == null) {
            // An empty list leaves currentLiquid null, which hides the liquid button below.
            if (liquidTypes.size() > 0) {
                currentLiquid = liquidTypes.get(0);
            }
        }
        if (currentLiquid != null) {
            // Both listener callbacks return false, so Glide still handles the failure itself and
            // places a loaded drawable into the image view.
            Glide.with(activity).load(currentLiquid.getImageUrl())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(binding.ivLiquid);

            // controllingFragment is read when the button is clicked, not when it is bound.
            binding.liquidButton.setOnClickListener(v -> controllingFragment.onChangeLiquidSelected(aBottle));
        } else {
            binding.liquidButton.setVisibility(GONE);
        }

        updateView();
    }

    /**
     * Returns whatever the connected label currently shows; within this class only bottleFound
     * writes that text.
     */
    public String getStatusString() {
        return Strings.toString(binding.bottleConnected.getText());
    }

    /**
     * Method that sets the parent fragment that is the parent of this cell
     */
    public void setControllingFragment(ProfileBottlesFragment settingsBottlesV2Fragment) {
        this.controllingFragment = settingsBottlesV2Fragment;
    }

    /**
     * Call method to refresh this view's status and UI based on the bottle status
     */
    public void updateView() {
        // Track dark mode to pick the matching icon variants
        isNight = (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Reloads the name from the bottle, which overwrites any unsaved edit in the field.
        binding.bottleName.setText(mBottle.getName());

        int bottleIcon = mBottle.getBottleConfiguration().getBottleIconRes();
        // bottleFound draws this drawable into a bitmap for the gradient overlay, so the icon must
        // be set before the connection check below.
        binding.bottleImage.setImageDrawable(ContextCompat.getDrawable(getContext(), bottleIcon));

        // Grey out the find bottle section when the feature is turned off
        if (!SharedPreferencesUtil.getFindBottleEnabled(mActivity)) {
            showFindBottleDisabled(mActivity);
        }

        boolean found = false;
        // A device matches when the bottle serial contains its name with "h2o" removed, for
        // example device h2o1234 against serial AB1234. Entries with a null connection, device or
        // name are skipped.
        for (RxBLEDeviceConnection connection : rxBLEBottleConnectionManager.getConnectedDevices()) {
            if (connection == null || connection.getDevice() == null || connection.getDevice().getName() == null) {
                continue;
            }

            if (mBottle.getSerialNumber().contains(connection.getDevice().getName().replace("h2o", ""))) {
                found = true;
            }
        }

        if (!found) {
            // Check the bottles reported as connected by the status observer
            for (TellarixBottle connection : bottleConnectionStatusObserver.getConnectedBottles()) {
                // Here the containment is reversed: the observer's serial must contain this
                // bottle's serial.
                if (connection.getSerialNumber().contains(mBottle.getSerialNumber())) {
                    found = true;
                    break;
                }
            }
        }

        // Show the connected state for this bottle
        if (found) {
            bottleFound(mActivity, mBottle);
        }

        // Disconnected branch: multiply-tint the icon grey, show the disabled Bluetooth icon, hide
        // the battery and glow controls, then fill in the sync time and location.
        if (!found) {
            // Bottle not found, grey out the bottle image
            binding.bottleImage.setColorFilter(getResources()
                    .getColor(R.color.text_color_25_perc), PorterDuff.Mode.MULTIPLY);
            binding.bluetoothStatus.setImageDrawable(getResources()
                    .getDrawable(R.drawable.ic_bluetooth_disabled));
            binding.batteryStatus.setVisibility(GONE);

            binding.glowButton.setVisibility(GONE);

            // The relative string has minute granularity and stays relative for up to an hour,
            // after which DateUtils formats a date and time. A null sync date leaves the previous
            // text in place.
            if (mBottle.getLastSynced() != null) {
                Date lastSynced = mBottle.getLastSynced();
                String relative = String.valueOf(DateUtils.getRelativeDateTimeString(getContext(), lastSynced.getTime(),
                        DateUtils.MINUTE_IN_MILLIS, DateUtils.HOUR_IN_MILLIS, 0));
                binding.bottleTime.setText(relative);
            }

            // The location row becomes tappable only when a latitude exists; a tap reports
            // analytics and posts an event carrying this bottle for a map screen to handle.
            if (mBottle.getLatitude() != null) {
                binding.locationView.setVisibility(VISIBLE);
                binding.locationView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.analyticsHelper.reportBottleMapEvent();
                        EventBus.getDefault().post(new LaunchMapForBottleEvent(mBottle));
                    }
                });

                // Reverse geocoding runs off the main thread and asks for at most one address. An
                // IOException leaves the result null, which onPostExecute turns into the
                // no-location text.
                new AsyncTask<Void, List<Address>, List<Address>>() {
                    @Override
                    protected List<Address> doInBackground(Void... params) {
                        List<Address> addresses = null;
                        try {
                            Geocoder geocoder = new Geocoder(mActivity);
                            addresses = geocoder.getFromLocation(
                                    Double.parseDouble(mBottle.getLatitude()),
                                    Double.parseDouble(mBottle.getLongitude()),
                                    1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return addresses;
                    }

                    @Override
                    protected void onPostExecute(List<Address> addresses) {
                        // Bail early if the bottle location update can't be made
                        if (binding.bottleLocation == null) {
                            return;
                        }

                        // The first address line of the first result is formatted into the label;
                        // an empty or null result restores the no-location text.
                        if (addresses != null && addresses.size() > 0) {
                            binding.bottleLocation.setText(mActivity.getString(R.string.settings_personal_bottle_last_location_label, addresses.get(0).getAddressLine(0)));
                        } else {
                            binding.bottleLocation.setText(R.string.settings_person_bottle_no_location);
                        }
                    }
                }.execute();

            } else {
                // Without coordinates the label uses a different no-location string from the one
                // set in bind and by the geocoder fallback.
                binding.bottleLocation.setText(R.string.no_location);
            }
        }

        // Stored so that the more dialog, created later on click, receives the connected state
        // from the latest refresh.
        connected = found;

        // An empty or null serial keeps whatever serial text was already shown.
        if (!TextUtils.isEmpty(mBottle.getSerialNumber())) {
            binding.bottleSerial.setText(getContext().getString(R.string.settings_personal_bottle_serial_number, mBottle.getSerialNumber()));
        }

        // Long-pressing either the image or the version label opens the secret settings screen for
        // this bottle.
        binding.bottleImage.setOnLongClickListener(v -> {
            mActivity.showSubFragment(SecretSettingsFragment.getInstance(mBottle), true);
            return true;
        });

        binding.bottleVersion.setText(mActivity.getString(R.string.settings_personal_bottle_version,
                String.valueOf(mBottle.getFirmwareBootloaderVersion()),
                String.valueOf(mBottle.getFirmwareMinorVersion())));

        binding.bottleVersion.setOnLongClickListener(v -> {
            mActivity.showSubFragment(SecretSettingsFragment.getInstance(mBottle), true);
            return true;
        });

        // Let's hook up the more icon too
        binding.moreButton.setOnClickListener(v -> {
            // The dialog targets the controlling fragment, so its results go back there. connected
            // is read when tapped, not when the listener was set.
            FragmentManager fm = mActivity.getSupportFragmentManager();
            BottleMoreDialogFragment editNameDialogFragment = BottleMoreDialogFragment.newInstance(mBottle, connected);
            editNameDialogFragment.setTargetFragment(controllingFragment, 0);
            editNameDialogFragment.show(fm, "fragment_more");
        });

    }

    // attach an OnEditorActionListener
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        // If the action is a keyboard done button
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the editor carry on with its default done handling after the
            // name is saved.
            saveBottleName();
        }
        return false;
    }


    /**
     * Updates the cell from the bottle's debug status bytes. Each bit of a byte flags a condition.
     */
    public void showCEL(Activity activity, byte[] bytes) {
        // A null array leaves the cell unchanged. Otherwise the rotation is reset first, so a tilt
        // from an earlier call does not persist.
        if (bytes != null) {
            // Clear state
            binding.bottleImage.setRotation(0);

            // Byte 0 is read without a length check, so a non-null array must hold at least one
            // byte. The whole byte is skipped when it equals 0x80.
            byte cel0Byte = bytes[0];
            if (cel0Byte != (byte) 0x80) {
                // Bit 6: Button stuck
                Integer buttonStuck = getBit(cel0Byte, 6);

                // Bit 5: bottle size not valid
                Integer bottleSizeIssue = getBit(cel0Byte, 5);

                // Bit 4
                Integer reserved = getBit(cel0Byte, 4);

                // Bit 3: LED Status
                Integer ledStatus = getBit(cel0Byte, 3);
                // For byte 0x08, (0x08 >> 3) & 1 is 1, which shows the recalibration alert;
                // showAlertButton then hides the glow and liquid buttons.
                if (ledStatus == 1) {
                    // Tell the person the bottle needs a recalibration
                    binding.alertButton.setText(activity.getString(R.string.needs_recal));
                    showAlertButton();
                }

                // Bit 2: IMU error (intertial measurement)
                Integer imuIssue = getBit(cel0Byte, 2);

                // Bit 1: Water recal
                Integer waterRecal = getBit(cel0Byte, 1);

                // Bit 0: Reboot
                Integer reboot = getBit(cel0Byte, 0);
                // For byte 0x01 bit 0 is set, and the image is tilted ten degrees
                // counterclockwise.
                if (reboot == 1) {
                    // Show the bottle image tilted
                    binding.bottleImage.setRotation(-10);
                }
            }

            // The second byte is optional and is ignored when zero, which keeps the battery icon
            // bottleFound set just before calling here.
            if (bytes.length > 1) {
                byte cel1Byte = bytes[1];
                if (cel1Byte != 0x00) {

                    // Bit 7: battery critical
                    Integer batteryCritical = getBit(cel1Byte, 7);

                    // Bit 6: battery low
                    Integer batteryLow = getBit(cel1Byte, 6);

                    // 5: charger is connected
                    Integer chargerConnected = getBit(cel1Byte, 5);
                    // Charging takes precedence over charge complete. For 0x30 both bits 5 and 4
                    // are set and the charging icon wins; with neither bit set, the level-based
                    // icon is applied again.
                    if (chargerConnected == 1) {
                        binding.batteryStatus.setImageDrawable(getResources()
                                .getDrawable(isNight ? R.drawable.battery_charging_white :
                                        R.drawable.battery_charging_black));
                    } else if (getBit(cel1Byte, 4) == 1) {
                        // 4: charge complete
                        binding.batteryStatus.setImageDrawable(getResources()
                                .getDrawable(isNight ? R.drawable.battery_charged_white :
                                        R.drawable.battery_charged_black));
                    } else {
                        setBatteryIcon();
                    }

                    // Bit 3: XL EM Latch Stuck
                    Integer emLatchStuck = getBit(cel1Byte, 3);

                    // Bit 2: Invalid bottle ID
                    Integer invalidBottle = getBit(cel1Byte, 2);

                    getBit(cel1Byte, 1);
                    getBit(cel1Byte, 0);
                }
            }
        }
    }

    /**
     * Called after the alert text is set; the alert takes the place of the glow controls and the
     * liquid button in the row.
     */
    private void showAlertButton() {
        binding.alertButton.setVisibility(VISIBLE);
        binding.glowColor.setVisibility(GONE);
        binding.glowButton.setVisibility(GONE);
        binding.liquidButton.setVisibility(GONE);
    }

    /////////////////////////////////////////////////////////////////////////////////
    // UI Handler - Helpers for setting out status messages on the UI for bottles. //
    /////////////////////////////////////////////////////////////////////////////////

    private void saveBottleName() {
        // Returns early during the nested call that clearFocus below triggers through the focus
        // listener.
        if (binding.bottleName == null || savingName) {
            return;
        }

        String bottleName = binding.bottleName.getText().toString();
        // An empty name is rejected with a toast and the bottle keeps its old name; the text is
        // not trimmed, so whitespace-only names pass.
        if (bottleName.length() == 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.settings_bottles_toast_name), Toast.LENGTH_LONG).show();
            return;
        }

        // The bottle is marked dirty and written to the local database before the change event is
        // posted and saveDirtyData runs.
        mBottle.setName(binding.bottleName.getText().toString());
        mBottle.setDirty(true);
        TellarixDatabase.getAppDatabase(getContext()).bottleDao().updateBottle(mBottle);

        savingName = true;
        binding.bottleName.clearFocus();
        savingName = false;
        // Notify that the bottles changed
        EventBus.getDefault().post(new BottlesChangedEvent());
        DataService.saveDirtyData(getContext().getApplicationContext());

        // The field returns to read-only; enableNameChange is what reopens it.
        binding.bottleName.setEnabled(false);

        MainActivity.analyticsHelper.reportBottleRenameEvent();
    }

    /**
     * Returns an empty string before bind, when no bottle is held.
     */
    public String getBottleSerial() {
        return mBottle != null ? mBottle.getSerialNumber() : "";
    }

    /**
     * Greys the pin and title with the same 25 percent text color used for a disconnected bottle,
     * swaps the location background to a faint stroke and hides the location and time text.
     */
    private void showFindBottleDisabled(Context context) {
        binding.locationPin.setColorFilter(context.getResources()
                        .getColor(R.color.text_color_25_perc),
                PorterDuff.Mode.MULTIPLY);
        binding.findBottleTitle.setTextColor(context.getResources().getColor(R.color.text_color_25_perc));
        binding.findBottleTitle.setText(context.getString(R.string.find_bottle_disabled));
        binding.locationView.setBackground(context.getResources().getDrawable(R.drawable.faint_stroke_bottle_button));
        binding.bottleLocation.setVisibility(GONE);
        binding.bottleTime.setVisibility(GONE);
    }

    /**
     * The bottle name may select an easter egg gradient. The current icon is rendered at its
     * intrinsic size into an ARGB bitmap and the gradient is overlaid on it. An OutOfMemoryError
     * during this falls back to the single-color multiply tint used when no gradient matches.
     */
    private void bottleFound(Context context, TellarixBottle mBottle) {

        BottleGradientEasterEgg gradient = BottleUtil.getEasterEggGradient(mBottle.getName());
        if (gradient != null) {
            try {
                Drawable drawable = binding.bottleImage.getDrawable();
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                // Clears the grey tint from an earlier disconnected refresh, so the gradient shows
                // in its own colors.
                binding.bottleImage.setColorFilter(null);
                binding.bottleImage.setImageBitmap(gradient.overlayGradient(context, bitmap));
            } catch (OutOfMemoryError oomError) {
                Timber.e(oomError);

                int color = BottleUtil.getEasterEggColor(context, mBottle.getName());
                binding.bottleImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            int color = BottleUtil.getEasterEggColor(context, mBottle.getName());
            binding.bottleImage.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
        binding.bottleConnected.setText(context.getString(R.string.connected));
        binding.bluetoothStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_bluetooth));
        // Connected bottles hide the map and location controls and show the glow button. Tapping
        // it blinks the light with the current user's light type and reports the event to the
        // fragment.
        binding.mapButton.setVisibility(GONE);
        binding.locationView.setVisibility(GONE);
        binding.glowButton.setVisibility(VISIBLE);
        binding.glowButton.setOnClickListener(v -> {
            MainActivity.analyticsHelper.reportBottleGlowEvent();
            rxBLEBottleConnectionManager.blinkLight(mBottle, User.getCurrentUser().getLightType());
            controllingFragment.trackGlowEvent();
        });

        // Bootloader version 50 or higher adds the glow color button, which opens the glow studio
        // through the fragment.
        if (mBottle.getFirmwareBootloaderVersion() >= 50) {
            binding.glowColor.setVisibility(VISIBLE);
            binding.glowColor.setOnClickListener(view -> {
                controllingFragment.launchGlowStudio(mBottle);
            });

            // If the liquid button is shown, give the glow button a left margin
            if (binding.liquidButton.getVisibility() == VISIBLE) {
                // Only when the liquid button is visible does the glow button get square params of
                // the button-size dimension with a 16dp left margin; at density 2.0 that margin is
                // 32 px.
                int size = (int) getResources().getDimension(R.dimen.bottle_status_button_size);
                int marginSize = Math.round(16 * context.getResources().getDisplayMetrics().density);
                LayoutParams glowlayoutParams = new LayoutParams(size,
                        size);
                glowlayoutParams.leftMargin = marginSize;
                glowlayoutParams.weight = 0f;
                glowlayoutParams.gravity = Gravity.CENTER;
                binding.glowButton.setLayoutParams(glowlayoutParams);
            }
        }

        // The level icon is set first, so showCEL's charger bits can override it.
        setBatteryIcon();

        // Status bytes are looked up by serial number in a static map; a missing entry gives null,
        // which showCEL ignores. The context is cast to Activity, so callers must pass one.
        if (RxBLEConnectCoordinator.debugs != null) {
            showCEL((Activity) context, RxBLEConnectCoordinator.debugs.get(mBottle.getSerialNumber()));
        }

        // The update alert needs all three conditions: the bottle flagged for update,
        // BottleUtil.needsUpdate returning true for the known firmware versions, and the user
        // eligible.
        boolean needsUpdate = BottleUtil.needsUpdate(mBottle, firmwareLifecycleOwner.getFirmwareVersions());
        if (mBottle.isShouldUpdate() && needsUpdate && SharedPreferencesUtil.isUserEligibleForBottleUpdate(mActivity)) {
            // Show update for the person
            binding.alertButton.setText(context.getString(R.string.update_my_bottle));
            binding.alertButton.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.yellow_stroke_bottle_button));
            binding.alertButton.setOnClickListener(v -> {
                mActivity.showSubFragment(SecretSettingsFragment.getInstance(mBottle), true);
            });
            showAlertButton();
        }

        // Checked after the update alert, so when both apply, the recalibration text and click
        // handler replace the update ones. A tap resets the size to the PRO_32 capacity and saves
        // it, for that configuration only.
        if (mBottle.hasBadSize()) {
            // Warn bottle size is off
            binding.alertButton.setText(context.getString(R.string.bottle_more_recalibrate));
            binding.alertButton.setBackground(ContextCompat.getDrawable(context,
                    R.drawable.yellow_stroke_bottle_button));
            binding.alertButton.setOnClickListener(v -> {
                BottleConfiguration bottleConfig = BottleConfiguration.getBottleConfigurationForTellarixBottle(mBottle);
                if (bottleConfig == BottleConfiguration.PRO_32) {
                    mBottle.setBottleSize(String.valueOf(BottleConfiguration.PRO_32.getSizeMl()));
                    TellarixDatabase.getAppDatabase(getContext()).bottleDao().updateBottle(mBottle);
                } else {
                    mBottle.getFirmwareBootloaderVersion();
                }
            });
            showAlertButton();
        }

        // Hide the liquid button if the more button is not fully visible on screen
        Rect rect = new Rect(); // Element's rectangle
        // getGlobalVisibleRect returns false when the more button is fully off screen, and a
        // visible rect smaller than the button means it is partly clipped. In either case the
        // liquid button is hidden.
        boolean globalVisible = binding.moreButton.getGlobalVisibleRect(rect);
        if (!globalVisible ||
                (binding.moreButton.getHeight() != rect.height()
                        || binding.moreButton.getWidth() != rect.width())) {
            binding.liquidButton.setVisibility(GONE);
        }
    }

    /**
     * The thresholds are inclusive upper bounds: a level of 10 shows red, 20 yellow, 80 good and
     * 81 full.
     */
    private void setBatteryIcon() {
        binding.batteryStatus.setVisibility(VISIBLE);

        if (mBottle.getBatteryLevel() <= 10) {
            binding.batteryStatus.setImageDrawable(getResources()
                    .getDrawable(isNight ? R.drawable.battery_red_white : R.drawable.battery_red_black));
        } else if (mBottle.getBatteryLevel() <= 20) {
            binding.batteryStatus.setImageDrawable(getResources()
                    .getDrawable(isNight ? R.drawable.battery_yellow_white : R.drawable.battery_yellow_black));
        } else if (mBottle.getBatteryLevel() <= 80) {
            binding.batteryStatus.setImageDrawable(getResources()
                    .getDrawable(isNight ? R.drawable.battery_good_white : R.drawable.battery_good_black));
        } else {
            binding.batteryStatus.setImageDrawable(getResources()
                    .getDrawable(isNight ? R.drawable.battery_full_white : R.drawable.battery_full_black));
        }
    }

    /////////////////////////////////////////////////////////////////////////////////
    // Misc.
    /////////////////////////////////////////////////////////////////////////////////

    public void enableNameChange() {
        // Enabling and focusing together lets the focus listener from bind open the keyboard and
        // place the cursor.
        binding.bottleName.setEnabled(true);
        binding.bottleName.requestFocus();
    }

    /**
     * Disabling comes before clearing focus; the focus loss runs the bind listener, which saves
     * the current name.
     */
    public void clearFocusAndSetDisabled() {
        binding.bottleName.setEnabled(false);
        binding.bottleName.clearFocus();
    }

    /**
     * Shifts right by position and keeps the lowest bit, giving 0 or 1; for 0x48 at position 6 the
     * result is 1. Sign extension of a negative byte does not change positions 0 to 7.
     */
    public static int getBit(byte b, int position) {
        return (b >> position) & 1;
    }

}
