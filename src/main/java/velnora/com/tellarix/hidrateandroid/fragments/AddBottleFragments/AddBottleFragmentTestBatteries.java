/*
 * Asks whether the bottle's light glows and branches on the answer. A glow goes straight to
 * AddBottleFragmentTight, and no glow starts the four-screen battery replacement at
 * AddBottleFragmentReplaceBattery1. Both branches rejoin at Tight, and each hands its next
 * fragment to the default EventBus inside a ShowAddBottleFragmentEvent.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentTestBatteriesBinding;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentTestBatteries extends Fragment {

    FragmentAddBottleFragmentTestBatteriesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentTestBatteriesBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Glow means the batteries work, so the replacement screens are skipped entirely.
        binding.addBottleTestBatteriesGlowButton.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTight())));

        // No glow sends the user through ReplaceBattery1 to 4, whose last screen also leads to
        // Tight.
        binding.addBottleTestBatteriesNoGlowButton.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentReplaceBattery1())));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding with the view means neither click lambda can be triggered once the
        // view is torn down.
        binding = null;
    }
}
