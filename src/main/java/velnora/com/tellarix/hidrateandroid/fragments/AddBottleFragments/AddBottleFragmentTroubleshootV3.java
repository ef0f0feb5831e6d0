/*
 * Shows a short, animated troubleshooting sequence for a bottle's sensor inside one container,
 * changing which images, texts and buttons are visible at each step. The view binding and two
 * animations are created in onCreateView and shared by both button handlers, so onCreateView must
 * run before onViewCreated wires the clicks. Pressing "no glow" slides in a battery-replacement
 * panel whose glow button now reads Next. Pressing glow or Next slides in a final battery-securing
 * panel with a finish button. Finish posts a ShowAddBottleFragmentEvent carrying a new
 * ProfileBottlesFragment for an EventBus subscriber to handle.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleTroubleshootV3Binding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;

import org.greenrobot.eventbus.EventBus;

public class AddBottleFragmentTroubleshootV3 extends Fragment {

    private Animation pushOutLeft;
    private Animation pullInRight;

    private FragmentAddBottleTroubleshootV3Binding binding;

    public AddBottleFragmentTroubleshootV3() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentAddBottleTroubleshootV3Binding.inflate(inflater, container, false);

        requireActivity().setTitle(getString(R.string.add_bottle_check_sensor));

        // Tints image1 by multiplying its pixels with the filter colour MainActivity provides for
        // this context.
        binding.image1.setColorFilter(MainActivity.Companion.getIconFilter(requireContext()), PorterDuff.Mode.MULTIPLY);

        // Both handlers use these same two instances, and each click replaces pushOutLeft's single
        // listener, so only the most recently clicked step's content swap runs when the slide-out
        // ends.
        pushOutLeft = AnimationUtils.loadAnimation(getContext(), R.anim.push_out_left);
        pullInRight = AnimationUtils.loadAnimation(getContext(), R.anim.pull_in_right);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the current view only; clearing it here means every later binding
        // access must happen while a view exists.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.noGlow.setOnClickListener(v -> onNoGlowButtonClick());
        binding.glow.setOnClickListener(v -> onGlowButtonClick());
        binding.finish.setOnClickListener(v -> onFinishButtonClick());
    }

    public void onNoGlowButtonClick() {
        // Panel content changes only in onAnimationEnd, while the container is slid out, and
        // pullInRight then brings the updated panel back in.
        pushOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.image2.setVisibility(View.GONE);
                binding.image6.setVisibility(View.GONE);
                binding.imageContainer2.setVisibility(View.VISIBLE);

                binding.text1.setText(getString(R.string.add_bottle_replace_battery_title_v3));
                binding.text2.setText(getString(R.string.add_bottle_unscrew_and_remove_v3));
                binding.text3.setVisibility(View.VISIBLE);
                binding.text3.setText(getString(R.string.add_bottle_pull_battery_replace_v3));
                binding.text4.setText(getString(R.string.add_bottle_tap_next_glow_v3));
                // After this relabel the same button still calls onGlowButtonClick, so pressing
                // Next leads to the final panel.
                binding.glow.setText(getString(R.string.add_bottle_next));

                binding.noGlow.setVisibility(View.GONE);

                binding.container.startAnimation(pullInRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.container.startAnimation(pushOutLeft);
    }

    public void onGlowButtonClick() {
        // The final panel is reached either straight from the first panel's glow button or through
        // Next on the battery-replacement panel; it hides both choice buttons and shows finish.
        pushOutLeft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.image3.setVisibility(View.GONE);
                binding.image4.setVisibility(View.VISIBLE);

                binding.imageContainer1.setVisibility(View.GONE);
                binding.imageContainer2.setVisibility(View.VISIBLE);
                binding.imageContainer3.setVisibility(View.GONE);

                binding.text1.setText(getString(R.string.add_bottle_secure_battery_title_v3));

                binding.text2.setVisibility(View.GONE);

                binding.text3.setVisibility(View.VISIBLE);
                binding.text3.setText(getString(R.string.add_bottle_do_not_overtighten_v3));

                binding.text4.setVisibility(View.GONE);
                binding.glow.setVisibility(View.GONE);
                binding.noGlow.setVisibility(View.GONE);

                binding.finish.setVisibility(View.VISIBLE);

                binding.container.startAnimation(pullInRight);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.container.startAnimation(pushOutLeft);
    }

    public void onFinishButtonClick() {
        EventBus.getDefault().post(new ShowAddBottleFragmentEvent(ProfileBottlesFragment.createInstance()));
    }
}
