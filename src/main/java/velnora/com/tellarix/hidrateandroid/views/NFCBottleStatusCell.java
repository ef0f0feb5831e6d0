/*
 * Shows one NFC bottle in the profile bottle list and renames it in place. bind stores the bottle
 * and activity, picks the liquid to show, then calls updateView to fill the name, icon, size, find
 * bottle state and more menu. Both the liquid button and the more menu hand over to the fragment
 * set by setControllingFragment. A name is saved when the field loses focus or the keyboard's done
 * action fires. saveBottleName then writes the bottle to the local database, marks it dirty, posts
 * BottlesChangedEvent and calls DataService.saveDirtyData.
 */
package velnora.com.tellarix.hidrateandroid.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.tellarix.persistence.TellarixDatabase;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.bus.events.BottlesChangedEvent;
import velnora.com.tellarix.hidrateandroid.databinding.ViewNfcBottleStatusBinding;
import velnora.com.tellarix.hidrateandroid.fragments.Dialogs.BottleMoreDialogFragment;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.parse.TellarixLiquid;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Card of a paired NFC (tap to track) bottle: its name, which can be edited, its size, its liquid
 * and the more menu. An NFC bottle has no connection, so there is no connected state, battery or
 * glow.
 */
@dagger.hilt.android.AndroidEntryPoint(LinearLayout.class)
public class NFCBottleStatusCell extends Hilt_NFCBottleStatusCell {
    /**
     * Null until bind; public so callers can read the bound bottle.
     */
    public TellarixBottle mBottle;

    @Inject
    GenericConfigCheck genericConfigCheck;

    private MainActivity mActivity;
    /**
     * Receives the liquid change and is the target fragment of the more dialog.
     */
    private ProfileBottlesFragment controllingFragment;

    private ViewNfcBottleStatusBinding binding;
    /**
     * Set only while saveBottleName clears focus.
     */
    private boolean savingName;

    public NFCBottleStatusCell(Context context) {
        super(context);
        initialize();
    }

    public NFCBottleStatusCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public NFCBottleStatusCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        setOrientation(LinearLayout.HORIZONTAL);
        // true attaches the inflated row to this LinearLayout, whose horizontal orientation lines
        // up its children.
        binding = ViewNfcBottleStatusBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The done key saves the name through onEditorAction.
        binding.bottleName.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Binds a bottle and the available liquids to this cell
     */
    public void bind(TellarixBottle aBottle, MainActivity activity, List<TellarixLiquid> liquidTypes) {
        mBottle = aBottle;
        mActivity = activity;

        // Set in bind rather than initialize because saving uses mBottle. Losing focus saves;
        // gaining it forces the keyboard open and moves the cursor after the last character.
        binding.bottleName.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                saveBottleName();
            } else {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                binding.bottleName.setSelection(binding.bottleName.getText().length());
            }
        });

        // The bottle's liquid, else the first one, as for Bluetooth bottles
        TellarixLiquid currentLiquid = null;
        // Matches by objectId; the first match wins.
        for (TellarixLiquid liquid : liquidTypes) {
            if (liquid.getObjectId().equals(aBottle.getLiquidId())) {
                currentLiquid = liquid;
                break;
            }
        }
        // With no match the first liquid is shown; an empty list hides the liquid button.
        if (currentLiquid == null && liquidTypes.size() > 0) {
            currentLiquid = liquidTypes.get(0);
        }
        if (currentLiquid != null) {
            Glide.with(activity).load(currentLiquid.getImageUrl()).into(binding.ivLiquid);
            // controllingFragment is read at tap time, so setControllingFragment may be called
            // after bind.
            binding.liquidButton.setOnClickListener(v -> controllingFragment.onChangeLiquidSelected(aBottle));
        } else {
            binding.liquidButton.setVisibility(GONE);
        }

        updateView();
    }

    /**
     * Method that sets the parent fragment that is the parent of this cell
     */
    public void setControllingFragment(ProfileBottlesFragment fragment) {
        this.controllingFragment = fragment;
    }

    private void updateView() {
        binding.bottleName.setText(mBottle.getName());
        binding.bottleImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                mBottle.getBottleConfiguration().getBottleIconRes()));

        // The size is stored in ml and shown in the user's unit
        if (!mBottle.hasBadSize()) {
            // parseFloat accepts fractional sizes: 532.5 is rounded and shown as 533 ml.
            float sizeMl = Float.parseFloat(mBottle.getBottleSize());
            User user = User.getCurrentUser();
            // With no current user the size is shown in ml.
            if (user == null || user.isFluidInMetric()) {
                binding.bottleSize.setText(Math.round(sizeMl) + " ml");
            } else {
                binding.bottleSize.setText(Math.round(UnitConversionUtils.INSTANCE.toOunces(sizeMl)) + " oz");
            }
        }

        // An NFC bottle reports no location; the find bottle section is greyed out when off
        if (!SharedPreferencesUtil.getFindBottleEnabled(getContext())) {
            // MULTIPLY tints the pin toward the 25% text colour, matching the greyed title.
            binding.locationPin.setColorFilter(ContextCompat.getColor(getContext(), R.color.text_color_25_perc), PorterDuff.Mode.MULTIPLY);
            binding.findBottleTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_25_perc));
            binding.findBottleTitle.setText(R.string.find_bottle_disabled);
        }

        // Builds a new dialog on each tap. setTargetFragment lets it report back to the bottles
        // fragment; the tag names it in the fragment manager.
        binding.moreButton.setOnClickListener(v -> {
            FragmentManager fm = mActivity.getSupportFragmentManager();
            BottleMoreDialogFragment moreDialogFragment = BottleMoreDialogFragment.newInstance(mBottle, false);
            moreDialogFragment.setTargetFragment(controllingFragment, 0);
            moreDialogFragment.show(fm, "fragment_more");
        });
    }

    /**
     * Returning false lets TextView also run its own handling of the action.
     */
    public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveBottleName();
        }
        return false;
    }

    private void saveBottleName() {
        // Returns at once when this method's own clearFocus triggers the focus listener.
        if (savingName) {
            return;
        }
        // An empty name is refused with a toast; the bottle keeps its old name.
        if (binding.bottleName.getText().length() == 0) {
            Toast.makeText(getContext(), getContext().getString(R.string.settings_bottles_toast_name), Toast.LENGTH_LONG).show();
            return;
        }

        // The name goes to the local database first and is flagged dirty for the
        // DataService.saveDirtyData call below.
        mBottle.setName(binding.bottleName.getText().toString());
        mBottle.setDirty(true);
        TellarixDatabase.getAppDatabase(getContext()).bottleDao().updateBottle(mBottle);

        // clearFocus calls the focus listener synchronously, which calls saveBottleName again. The
        // flag makes that nested call return, so the bottle is saved once, and it is reset right
        // after.
        savingName = true;
        binding.bottleName.clearFocus();
        savingName = false;
        // Posted after the database update, so subscribers that reload bottles see the new name.
        EventBus.getDefault().post(new BottlesChangedEvent());
        DataService.saveDirtyData(getContext().getApplicationContext());

        // Stays disabled until enableNameChange is called again.
        binding.bottleName.setEnabled(false);
        MainActivity.analyticsHelper.reportBottleRenameEvent();
    }

    public String getBottleSerial() {
        // An empty string before bind.
        return mBottle != null ? mBottle.getSerialNumber() : "";
    }

    public void enableNameChange() {
        // Enabled first, because a disabled view cannot take focus; gaining focus then opens the
        // keyboard through the listener set in bind.
        binding.bottleName.setEnabled(true);
        binding.bottleName.requestFocus();
    }

    public void clearFocusAndSetDisabled() {
        // If the field had focus, losing it runs the focus listener, which saves a non-empty name.
        binding.bottleName.setEnabled(false);
        binding.bottleName.clearFocus();
    }
}
