/*
 * Second battery-replacement screen. It inflates its binding, and its next button hands a new
 * AddBottleFragmentReplaceBattery3 to the default EventBus inside a ShowAddBottleFragmentEvent,
 * keeping this step unaware of how the next one gets shown.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentReplaceBattery2Binding;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentReplaceBattery2 extends Fragment {

    private FragmentAddBottleFragmentReplaceBattery2Binding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentReplaceBattery2Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is attached only after onCreateView has filled binding, because the button
        // lives in that inflated view.
        binding.addBottleReplaceBatteriesNextButton2.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentReplaceBattery3())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is nulled once the view is gone, so the fragment keeps no reference to the
        // old views while it sits on a back stack.
        binding = null;
    }
}
