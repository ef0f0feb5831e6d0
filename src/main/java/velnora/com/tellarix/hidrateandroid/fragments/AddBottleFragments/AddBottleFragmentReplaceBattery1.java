/*
 * First of four battery-replacement screens. Its next button posts a ShowAddBottleFragmentEvent
 * carrying a new AddBottleFragmentReplaceBattery2 on the default EventBus, so the screen change
 * itself is left to whatever handles that event.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentReplaceBattery1Binding;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentReplaceBattery1 extends Fragment {

    private FragmentAddBottleFragmentReplaceBattery1Binding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentReplaceBattery1Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh ReplaceBattery2 instance is built on every tap, so two quick taps post two
        // separate events.
        binding.addBottleReplaceBatteriesNextButton1.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentReplaceBattery2())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding here stops the fragment from holding the destroyed view tree;
        // touching binding after this point would throw a NullPointerException.
        binding = null;
    }
}
