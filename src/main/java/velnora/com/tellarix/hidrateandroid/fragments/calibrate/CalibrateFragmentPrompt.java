/*
 * Shows the opening prompt of calibration and hands off to the empty step. The bottle comes from
 * the arguments in onCreate. onViewCreated switches to the v3 image above bootloader 0x1D and
 * picks a night or day pro drawable at 0x32 or above. It also wires the button and asks
 * BleSyncManager to schedule one-time sync work. A tap pushes CalibrateFragmentEmpty for the same
 * bottle through MainActivity, not through the event bus used by the later steps.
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

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.ble.BleSyncManager;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentCalibratePromptBinding;
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle;

import javax.inject.Inject;

/**
 * Hilt sets bleSyncManager through the Hilt_CalibrateFragmentPrompt superclass. onViewCreated uses
 * it, so injection must have happened by then.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class CalibrateFragmentPrompt extends Hilt_CalibrateFragmentPrompt {

    @Inject
    BleSyncManager bleSyncManager;

    private static final String KEY_BOTTLE   = "bottle";
    private TellarixBottle mBottle;
    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private FragmentCalibratePromptBinding binding;

    /**
     * Stores the bottle under KEY_BOTTLE, which onCreate reads back into mBottle. A null bottle
     * leaves mBottle null.
     */
    public static CalibrateFragmentPrompt newInstance(TellarixBottle bottle) {
        CalibrateFragmentPrompt fragment = new CalibrateFragmentPrompt();
        Bundle args = new Bundle();
        args.putParcelable(KEY_BOTTLE, bottle);
        fragment.setArguments(args);
        return fragment;
    };

    public CalibrateFragmentPrompt() { };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            if(args.containsKey(KEY_BOTTLE)) {
                mBottle = args.getParcelable(KEY_BOTTLE);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCalibratePromptBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requireActivity().setTitle(R.string.calibrate_title);
        final boolean darkModeOn = (requireContext().getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Example: 0x20 (32) shows the v3 image as laid out, while 0x32 (50) also swaps in a
        // pouring drawable for the current night mode. Unlike the later steps, this step never
        // changes the instruction text.
        if(mBottle != null && mBottle.getFirmwareBootloaderVersion() > 0x1D) {
            binding.v2Image.setVisibility(View.GONE);
            binding.v3Image.setVisibility(View.VISIBLE);
            if(mBottle.getFirmwareBootloaderVersion() >= 0x32) {
                if(darkModeOn) {
                    binding.v3Image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pro_darkmode_recalibrate_pouring_out_water));
                } else {
                    binding.v3Image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pro_lightmode_recalibrate_pouring_out_water));
                }

            }
        }
        binding.calibrateFillButton.setOnClickListener(v -> onCalibrateClick());

        // Runs on every onViewCreated, so each rebuild of this view schedules another one-time
        // sync.
        bleSyncManager.scheduleOneTimeSyncWork();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The cast means this fragment works only when hosted by MainActivity; any other host activity
     * throws ClassCastException on tap.
     */
    public void onCalibrateClick() {
        ((MainActivity)requireActivity()).showSubFragment(CalibrateFragmentEmpty.newInstance(mBottle), true);
    }
}
