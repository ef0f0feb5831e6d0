/*
 * Final screen of both battery paths. Its next button posts a ShowAddBottleFragmentEvent built
 * from ProfileBottlesFragment.createInstance() on the default EventBus, which leaves the
 * add-bottle steps for the profile bottles screen.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleFragmentTightBinding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentTight extends Fragment {

    private FragmentAddBottleFragmentTightBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleFragmentTightBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // It uses the createInstance() factory rather than a constructor, and a new instance is
        // built on each tap.
        binding.addBottleTightNextButton.setOnClickListener(v -> EventBus.getDefault().post(new ShowAddBottleFragmentEvent(ProfileBottlesFragment.createInstance())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed binding stays null until onCreateView inflates a new one.
        binding = null;
    }
}
