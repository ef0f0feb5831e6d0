/*
 * Walks the user through a four-step check of a Pro bottle on one shared layout, rewriting texts,
 * image and buttons for each step instead of swapping fragments. The currentStep field drives
 * everything: setUItoStep renders it, the noGlow and glow handlers advance it, and each advance
 * plays pushOutLeft on the container and renders the new step only when that animation ends. Step
 * 1 offers only Next; step 2 asks yes or no, and yes leaves for ProfileBottlesFragment; on step 3,
 * no opens support; step 4 shows only the finish button.
 */
package velnora.com.tellarix.hidrateandroid.fragments.AddBottleFragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import com.jaredrummler.android.device.DeviceName;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;
import velnora.com.tellarix.hidrateandroid.bus.events.ShowAddBottleFragmentEvent;
import velnora.com.tellarix.hidrateandroid.databinding.FragmentAddBottleTroubleshootV3Binding;
import velnora.com.tellarix.hidrateandroid.fragments.sub.ProfileBottlesFragment;
import velnora.com.tellarix.hidrateandroid.parse.User;

import org.greenrobot.eventbus.EventBus;

import zendesk.configurations.Configuration;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

public class AddBottleFragmentTroubleshootPro extends Fragment {

    /**
     * True when the system is in night mode; setUItoStep reads it to pick the dark or light
     * drawable for each step.
     */
    private boolean isNight;


    private FragmentAddBottleTroubleshootV3Binding binding;

    // Used for keeping track of which step the user is currently on
    // in order to inflate the correct troubleshooting steps
    private int currentStep = 1;

    // The animation to slide the content out to the left
    private Animation pushOutLeft;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAddBottleTroubleshootV3Binding.inflate(inflater, container, false);

        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits from the other flags in
        // the same int. This must run before setUItoStep below, which reads isNight.
        isNight = (requireContext().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;

        requireActivity().setTitle(getString(R.string.add_bottle_check_sensor));

        // Rendering from the field rather than a literal 1 means that if this same instance builds
        // its view again, the user resumes at the last step reached.
        setUItoStep(currentStep);
        pushOutLeft = AnimationUtils
                .loadAnimation(getContext(), R.anim.push_out_left);
        return binding.getRoot();
    }

    /**
     * Sets the current UI to the current step in the troubleshooting process
     * @param currentStep Step to set the ui to
     */
    private void setUItoStep(final int currentStep){
        // A value outside 1 to 4 matches no case and leaves the screen as it was.
        switch (currentStep){
            case 1: {
                binding.text1.setText(getString(R.string.troubleshoot_pro_step_1));
                binding.image1.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.troubleshooting_pro_step1_removepuck_darkmode : R.drawable.troubleshooting_pro_step1_removepuck_lightmode));

                binding.image2.setVisibility(View.GONE);
                binding.imageContainer3.setVisibility(View.GONE);
                binding.text2.setVisibility(View.GONE);
                binding.text4.setVisibility(View.GONE);
                binding.glow.setVisibility(View.GONE);

                // On step 1 the glow button is hidden, so noGlow, labelled Next, is the only way
                // forward.
                binding.noGlow.setText(getString(R.string.add_bottle_next));
                break;
            }
            case 2: {
                binding.text1.setText(getString(R.string.troubleshoot_pro_step_2));
                binding.image1.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.troubleshooting_pro_step2_rest_darkmode : R.drawable.troubleshooting_pro_step2_rest_lightmode));

                binding.image2.setVisibility(View.GONE);
                binding.imageContainer3.setVisibility(View.GONE);
                binding.text2.setVisibility(View.GONE);
                // From step 2 on, text4 holds the question, glow is the yes answer and noGlow the
                // no answer.
                binding.text4.setVisibility(View.VISIBLE);
                binding.text4.setText(getString(R.string.troubleshoot_pro_did_it_flash));
                binding.glow.setVisibility(View.VISIBLE);

                binding.noGlow.setText(getString(R.string.settings_no));
                binding.glow.setText(getString(R.string.settings_yes));
                binding.noGlow.setText(getString(R.string.settings_no));
                break;
            }
            case 3: {
                binding.text1.setText(getString(R.string.troubleshoot_pro_step_3));
                binding.image1.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.troubleshooting_pro_step3_charge_darkmode : R.drawable.troubleshooting_pro_step3_charge_lightmode));

                binding.image2.setVisibility(View.GONE);
                binding.imageContainer3.setVisibility(View.GONE);
                binding.text2.setVisibility(View.GONE);
                binding.text4.setVisibility(View.VISIBLE);
                binding.text4.setText(getString(R.string.troubleshoot_pro_did_it_flash));
                binding.glow.setVisibility(View.VISIBLE);

                binding.noGlow.setText(getString(R.string.settings_no));
                binding.glow.setText(getString(R.string.settings_yes));
                // The last label set wins, so on step 3 noGlow reads support, which matches
                // onNoGlowButtonClick opening support instead of advancing when currentStep is 3.
                binding.noGlow.setText(getString(R.string.support));

                break;
            }
            case 4: {
                binding.text1.setText(getString(R.string.troubleshoot_pro_step_4));
                binding.image1.setImageDrawable(getResources().getDrawable(isNight ? R.drawable.troubleshooting_pro_step4_charging_darkmode : R.drawable.troubleshooting_pro_step4_charging_lightmode));

                binding.image2.setVisibility(View.GONE);
                binding.imageContainer3.setVisibility(View.GONE);
                binding.text2.setVisibility(View.GONE);
                binding.text4.setVisibility(View.VISIBLE);
                binding.text4.setText(getString(R.string.troubleshoot_pro_puck_charging_status));
                binding.glow.setVisibility(View.VISIBLE);

                binding.noGlow.setText(getString(R.string.settings_no));
                // Both answer buttons end up hidden on step 4, so neither handler can move past it
                // and finish is the only exit.
                binding.glow.setVisibility(View.GONE);
                binding.noGlow.setVisibility(View.GONE);
                binding.finish.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.noGlow.setOnClickListener(view1 -> {
            onNoGlowButtonClick();
        });

        binding.glow.setOnClickListener(view1 -> {
            onGlowButtonClick();
        });

        binding.finish.setOnClickListener(view1 -> {
            onFinishButtonClick();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public void onNoGlowButtonClick(){
       // On step 3 this button never changes currentStep, so repeated taps reopen support rather
       // than moving to step 4.
       if (currentStep == 3) {
           // Support opens only with a current user and an attached context; otherwise the tap
           // does nothing.
           if (User.getCurrentUser() != null && getContext() != null) {
               Configuration requestActivityConfiguration = RequestActivity.builder()
                       .withRequestSubject("App ticket")
                       .withTags("Android", "4.0.15", String.valueOf(Build.VERSION.SDK_INT), DeviceName.getDeviceName().replaceAll(" ", "_"))
                       .config();
               HelpCenterActivity.builder()
                       .show(requireActivity(), requestActivityConfiguration);
               MainActivity.analyticsHelper.reportEmailSupportEvent();
           }

       }
       else {
           // Only steps 1 and 2 reach here, moving to 2 and 3. The field is bumped before the
           // animation starts, so onAnimationEnd renders the new value.
           currentStep += 1;
           // Go to next step with animation
           pushOutLeft.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {
               }

               @Override
               public void onAnimationEnd(Animation animation) {
                   // The new step is drawn only after the slide-out ends, so the old content is
                   // what moves away.
                   setUItoStep(currentStep);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {
               }
           });
           binding.container.startAnimation(pushOutLeft);
       }
    }

    public void onGlowButtonClick(){
        // Glow means yes. Because glow is hidden on steps 1 and 4, only steps 2 and 3 act: a yes
        // on step 2 leaves the flow for ProfileBottlesFragment.
        if (currentStep == 2){
                EventBus.getDefault().post(new ShowAddBottleFragmentEvent(ProfileBottlesFragment.createInstance()));
        }

        else if (currentStep == 3){
            // Set directly to 4, since this branch runs only from step 3.
            currentStep = 4;
            // setAnimationListener replaces whatever listener the shared pushOutLeft held, so only
            // this one runs when the animation ends.
            pushOutLeft.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setUItoStep(currentStep);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.container.startAnimation(pushOutLeft);
        }
    }

    public void onFinishButtonClick(){
        // Posts the same destination as a yes on step 2, so both successful endings lead to
        // ProfileBottlesFragment.
        EventBus.getDefault().post(new ShowAddBottleFragmentEvent(ProfileBottlesFragment.createInstance()));
    }
}
