/*
 * Lets the user pick a height as feet plus inches on two number pickers, or as centimetres on the
 * first picker alone, and reports it in centimetres. The first picker serves both units: the radio
 * group listener converts its value, swaps its range and label, and saves the unit choice on the
 * current user. OK hands the height and a metric flag to the host activity or a fragment, then
 * closes the dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity;

public class HeightDialogFragment extends DialogFragment {

    /**
     * Receiver for OK when the host is not EnterUserParamsActivity. It is set only by the
     * two-argument factory, so otherwise it is null and the target fragment is used.
     */
    private Fragment currentFragment;

    public interface HeightDialogListener {
        /**
         * height is always in centimetres; metric is true when the centimetre option was chosen.
         */
        void onHeightDialogFinished(Double height, boolean metric);
    }

    /**
     * Holds whole feet (0 to 9) in feet-and-inches mode and whole centimetres (0 to 250) in metric
     * mode.
     */
    private NumberPicker feet;
    private NumberPicker inches;
    private TextView feetUnit;
    private TextView inchUnit;
    private RadioGroup unitGroup;
    private RadioButton feetInches;
    private Button ok;

    /**
     * Factory for creating a new height dialog fragment.
     *
     * @return a new HeightDialogFragment
     */
    public static HeightDialogFragment newInstance(String title) {
        HeightDialogFragment frag = new HeightDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Factory for creating a new height dialog fragment that reports back to the given fragment.
     *
     * @return a new HeightDialogFragment
     */
    public static HeightDialogFragment newInstance(String title, Fragment currentFragment) {
        HeightDialogFragment frag = new HeightDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        frag.currentFragment = currentFragment;
        frag.setTargetFragment(currentFragment, 0);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_height, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get field from view
        super.onViewCreated(view, savedInstanceState);
        feet = (NumberPicker) view.findViewById(R.id.feet);
        inches = (NumberPicker) view.findViewById(R.id.inches);
        feetUnit = (TextView) view.findViewById(R.id.ft_units);
        inchUnit = (TextView) view.findViewById(R.id.in_units);
        unitGroup = (RadioGroup) view.findViewById(R.id.unit_group);
        feetInches = (RadioButton) view.findViewById(R.id.ft_in);
        ok = (Button) view.findViewById(R.id.ok);


        final User currentUser = User.getCurrentUser();

        unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ft_in) {
                    // The old value is read before the range shrinks to 0..9, because setMaxValue
                    // would otherwise pull a centimetre value such as 170 down to 9. 170 cm is 170
                    // / 2.54 = 66.9 inches, which gives 5 ft and 66.9 % 12 = 6 in, both truncated.
                    int ft = feet.getValue();
                    feetUnit.setText(getString(R.string.feet_unit_abbr));
                    inches.setVisibility(View.VISIBLE);
                    inchUnit.setVisibility(View.VISIBLE);
                    feet.setMinValue(0);
                    feet.setMaxValue(9);
                    feet.setValue((int)(((double)ft/2.54)/12.0));
                    inches.setValue((int)(((double)ft/2.54)%12));
                } else {
                    int ft = feet.getValue();
                    feetUnit.setText(getString(R.string.centimeter_unit_abbr));
                    inches.setVisibility(View.GONE);
                    inchUnit.setVisibility(View.GONE);
                    feet.setMinValue(0);
                    // The range is widened to 250 before setValue so that the converted
                    // centimetres fit. 5 ft 7 in becomes 5 * 12 * 2.54 + 7 * 2.54 = 170.18,
                    // rounded to 170.
                    feet.setMaxValue(250);
                    double in = (double)inches.getValue()*2.54;
                    feet.setValue((int)Math.round((double)ft*12*2.54+in));
                }
                // Every switch, including the one made below from the stored unit, saves the unit
                // choice on the user in the background.
                if(currentUser != null){
                    currentUser.setHeightInMetric(checkedId == R.id.centimeters);
                    currentUser.saveInBackground();
                }
            }
        });

        // Fetch arguments from bundle and set title
        String title = getArguments().getString("title", getString(R.string.please_select));
        getDialog().setTitle(title);

        // Starts with feet-and-inches ranges at 5 ft 5 in, which stays in place when there is no
        // current user.
        feet.setMinValue(0);
        feet.setMaxValue(9);
        feet.setValue(5);
        inches.setMinValue(0);
        inches.setMaxValue(11);
        inches.setValue(5);
        feet.requestFocus();

        if(currentUser != null) {
            if(currentUser.isHeightInMetric()) {
                RadioButton centimeters = (RadioButton) view.findViewById(R.id.centimeters);
                // Checking centimetres fires the listener registered above. It converts the 5 ft 5
                // in defaults to 165 cm and saves the metric flag again. The next line then
                // replaces that value with the stored height, truncated to whole centimetres.
                centimeters.setChecked(true);
                feet.setValue(currentUser.getHeight().intValue());
            } else {
                // The stored height is taken as centimetres and split into truncated feet and
                // inches, the same way the unit switch does it.
                feet.setValue((int)((currentUser.getHeight()/2.54)/12));
                inches.setValue((int)((currentUser.getHeight()/2.54)%12));
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers are tried in order: an EnterUserParamsActivity host, then
                // currentFragment, then the target fragment, each cast to HeightDialogListener.
                // Feet and inches report (feet * 12 + inches) * 2.54, so 5 ft 7 in gives 170.18;
                // centimetres pass through unchanged, and metric is the opposite of the
                // feet-and-inches button.
                if (getActivity() instanceof EnterUserParamsActivity) {
                    ((HeightDialogListener) getActivity()).onHeightDialogFinished((feetInches.isChecked()? (double) ((feet.getValue()*12)+inches.getValue())*2.54 : (double) feet.getValue()), !feetInches.isChecked());
                } else if (currentFragment != null){
                    ((HeightDialogListener) currentFragment).onHeightDialogFinished((feetInches.isChecked()? (double) ((feet.getValue()*12)+inches.getValue())*2.54 : (double) feet.getValue()), !feetInches.isChecked());
                } else{
                    ((HeightDialogListener) getTargetFragment()).onHeightDialogFinished((feetInches.isChecked() ? (double) ((feet.getValue() * 12) + inches.getValue()) * 2.54 : (double) feet.getValue()), !feetInches.isChecked());
                }
                dismiss();
            }
        });
    }
}
