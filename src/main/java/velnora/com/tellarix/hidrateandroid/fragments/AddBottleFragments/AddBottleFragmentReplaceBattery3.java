/*
 * Third battery-replacement screen. It has no state beyond its view binding, and its next button
 * advances the flow by posting a new AddBottleFragmentReplaceBattery4 wrapped in a
 * ShowAddBottleFragmentEvent on the default EventBus.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentReplaceBattery3Binding;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentReplaceBattery3 extends Fragment {

    private FragmentAddBottleFragmentReplaceBattery3Binding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentReplaceBattery3Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The next fragment is created inside the lambda, so nothing is built until the user
        // actually taps next.
        binding.addBottleReplaceBatteriesNextButton3.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentReplaceBattery4())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point binding is null until onCreateView runs again, so any later use must
        // come after a new view is inflated.
        binding = null;
    }
}
