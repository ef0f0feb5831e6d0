/*
 * Last battery-replacement screen. Its next button posts a new AddBottleFragmentTight on the
 * default EventBus, so the replacement path rejoins the path that a passing battery test takes
 * from AddBottleFragmentTestBatteries.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentReplaceBattery4Binding;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentReplaceBattery4 extends Fragment {

    private FragmentAddBottleFragmentReplaceBattery4Binding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentReplaceBattery4Binding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posting Tight here means both battery outcomes end on the same tightening screen before
        // the bottle list.
        binding.addBottleReplaceBatteriesNextButton4.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(new AddBottleFragmentTight())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding with the view keeps its lifetime tied to the view rather than to
        // the fragment.
        binding = null;
    }
}
