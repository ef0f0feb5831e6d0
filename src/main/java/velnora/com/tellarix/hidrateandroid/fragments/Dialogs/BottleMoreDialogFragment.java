/*
 * Presents a menu of actions for one bottle and forwards the chosen action, with the bottle, to
 * the target fragment through BottleMoreDialogListener, then dismisses. The bottle and a
 * connection flag travel in the arguments bundle, and the bottle is read back in onCreate. Which
 * buttons appear depends on that data. The size option appears only for NFC bottles. Recalibration
 * needs a connection. Update needs both a connection and firmware older than the newest version
 * for the bottle's bootloader. Hilt injects a GenericConfigCheck.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.GenericConfigCheck;
import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsHelper;
import velnora.com.tellarix.hidrateandroid.parse.BottleKind;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;
import velnora.com.tellarix.hidrateandroid.utils.BottleUtil;

import javax.inject.Inject;

/**
 * Hilt supplies Hilt_BottleMoreDialogFragment as the superclass, which extends the given
 * DialogFragment and performs the field injection.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment.class)
public class BottleMoreDialogFragment extends Hilt_BottleMoreDialogFragment {

    /**
     * Package-private so BottleMoreDialogFragment_MembersInjector, in the same package, can assign
     * it directly.
     */
    @Inject
    GenericConfigCheck genericConfigCheck;

    private TellarixBottle bottle;

    /**
     * Storing both values as arguments means they are restored with the fragment; the bottle must
     * be Parcelable for putParcelable.
     */
    public static BottleMoreDialogFragment newInstance(TellarixBottle bottle, boolean hasTellarixConnection) {
        BottleMoreDialogFragment fragment = new BottleMoreDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("connected", hasTellarixConnection);
        args.putParcelable("bottle", bottle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so the bottle is ready before onViewCreated builds the buttons.
        bottle = getArguments().getParcelable("bottle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_bottle_more, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView recalibrateTitle;
        Button recalibrate, changeName, changeLiquid, guide, update, remove, cancel, changeSize;

        recalibrateTitle = view.findViewById(R.id.recal_label);
        recalibrate = view.findViewById(R.id.recalibrate);
        changeName = view.findViewById(R.id.change_name);
        changeLiquid = view.findViewById(R.id.change_liquid);
        update = view.findViewById(R.id.update);
        guide = view.findViewById(R.id.guide);
        remove = view.findViewById(R.id.remove);
        cancel = view.findViewById(R.id.cancel);
        changeSize = view.findViewById(R.id.change_size);

        if (bottle.getBottleKind() == BottleKind.NFC) {
            changeSize.setVisibility(View.VISIBLE);
            changeSize.setOnClickListener(v -> {
                ((BottleMoreDialogListener) getTargetFragment()).onChangeSizeSelected(bottle);
                dismiss();
            });
        } else {
            changeSize.setVisibility(View.GONE);
        }

        boolean isConnected = getArguments().getBoolean("connected", false);
        // One visibility value drives both the recalibrate label and its button, so they always
        // appear together.
        int connectedVisible = (isConnected ? View.VISIBLE : View.GONE);
        recalibrateTitle.setVisibility(connectedVisible);
        recalibrate.setVisibility(connectedVisible);
        // For example, a minor version of 3 against a most recent version of 5 shows update, while
        // equal versions hide it; a disconnected bottle never shows it.
        if (isConnected && bottle.getFirmwareMinorVersion() < BottleUtil.getMostRecentVersionForBootloader(bottle.getFirmwareBootloaderVersion())) {
            update.setVisibility(View.VISIBLE);
        } else {
            update.setVisibility(View.GONE);
        }

        // bottle guide is disabled
        guide.setVisibility(View.GONE);

        // Every action casts getTargetFragment to the listener, so the caller must set a target
        // fragment that implements BottleMoreDialogListener.
        recalibrate.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onRecalibrateSelected(bottle);
            // Recalibration is the only action that also reports an analytics screen.
            MainActivity.analyticsHelper.reportScreen(AnalyticsHelper.SCREEN_RECALIBRATE);
            dismiss();
        });
        changeName.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onChangeNameSelected(bottle);
            dismiss();
        });
        changeLiquid.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onChangeLiquidSelected(bottle);
            dismiss();
        });
        update.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onUpdateBottleSelected(bottle);
            dismiss();
        });
        guide.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onBottleGuideSelected(bottle);
            dismiss();
        });
        remove.setOnClickListener(v -> {
            ((BottleMoreDialogListener) getTargetFragment()).onRemoveBottleSelected(bottle);
            dismiss();
        });
        cancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Each callback receives the same bottle that was passed to newInstance.
     */
    public interface BottleMoreDialogListener {
        void onRecalibrateSelected(TellarixBottle bottle);
        void onChangeNameSelected(TellarixBottle bottle);
        void onChangeLiquidSelected(TellarixBottle bottle);
        void onUpdateBottleSelected(TellarixBottle bottle);
        void onBottleGuideSelected(TellarixBottle bottle);
        void onRemoveBottleSelected(TellarixBottle bottle);
        void onChangeSizeSelected(TellarixBottle bottle);
    }
}
