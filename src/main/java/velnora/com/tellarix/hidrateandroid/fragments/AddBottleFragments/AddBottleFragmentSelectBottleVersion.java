/*
 * Lets the user pick which bottle model they have and routes each choice to its own check. The v2
 * choice starts the battery test, v3 goes to AddBottleFragmentTroubleshootV3, and both pro17 and
 * pro21 go to AddBottleFragmentTroubleshootPro. Each route posts a ShowAddBottleFragmentEvent on
 * the default EventBus instead of performing the fragment transaction here, and the binding lives
 * only between onCreateView and onDestroyView.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dagger.hilt.android.AndroidEntryPoint;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentSelectBottleVersionBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names Fragment as the real base class, and the class extends
 * Hilt_AddBottleFragmentSelectBottleVersion, through which Hilt sets up injection for this
 * fragment.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment.class)
public class AddBottleFragmentSelectBottleVersion extends Hilt_AddBottleFragmentSelectBottleVersion {

    FragmentAddBottleFragmentSelectBottleVersionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentSelectBottleVersionBinding.inflate(inflater, container, false);

        // The activity title is set while the view is built, so it changes each time this screen's
        // view is created.
        requireActivity().setTitle(getString(R.string.add_bottle_check_sensor));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both pro labels get the same string, so the two pro models are told apart only by the
        // rest of their layout.
        binding.pro17Text.setText(R.string.add_bottle_spark_pro);
        binding.pro21Text.setText(R.string.add_bottle_spark_pro);

        binding.v2.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTestBatteries()));
        });
        binding.v3.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTroubleshootV3()));
        });
        // The pro17 and pro21 handlers are identical, so both models share the same Pro
        // troubleshooting flow.
        binding.pro17.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTroubleshootPro()));
        });
        binding.pro21.setOnClickListener(v -> {
            EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTroubleshootPro()));
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
