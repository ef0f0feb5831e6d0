/*
 * Shows a dialog for typing the user's weight in pounds or kilograms, prefilled from the current
 * user, and reports it in kilograms. A decimal input filter limits typing, and the unit radio
 * group relabels the field and saves the unit choice on the user. OK checks that the text parses
 * as a number before it converts, reports and closes. The soft keyboard is forced open on creation
 * and hidden again on OK.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity;
import velnora.com.tellarix.hidrateandroid.utils.Strings;
import velnora.com.tellarix.hidrateandroid.utils.UnitConversionUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeightDialogFragment extends DialogFragment {

    /**
     * Receiver when the host activity is not EnterUserParamsActivity. It is set only by the
     * two-argument factory and is otherwise null, so the target fragment is used.
     */
    private Fragment currentFragment;

    public static class DecimalInputFilter implements InputFilter {

        Pattern pattern;

        public DecimalInputFilter(int digitsBeforeZero,int digitsAfterZero) {
            // With (4, 1) the exponents are 3 and 0, so the pattern accepts up to three digits
            // optionally followed by a bare decimal point, an empty string, or a lone point.
            pattern = Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
        }

        // Rejects new input once the current text no longer matches the decimal pattern
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The test is on dest, the text before this edit, not on the result, so one character
            // past the pattern still gets in. For example, "123" accepts a fourth digit to make
            // "1234", and after that every insertion is replaced by nothing. Deletions still work,
            // since their replacement is empty anyway. Returning null keeps the edit unchanged.
            Matcher matcher=pattern.matcher(dest);
            if(!matcher.matches())
                return "";
            return null;
        }
    }

    public interface WeightDialogListener {
        /**
         * weight arrives in kilograms for both units; metric is true when kilograms were selected.
         */
        public void onWeightDialogFinished(Double weight, boolean metric);
    }

    private EditText pounds;
    private TextView poundUnit;
    private RadioGroup unitGroup;
    private RadioButton poundsRadio;
    private Button ok;
    private TextView titleText;

    /**
     * Factory for creating a new weight dialog fragment.
     *
     * @return a new WeightDialogFragment
     */
    public static WeightDialogFragment newInstance(String title) {
        WeightDialogFragment frag = new WeightDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Factory for creating a new weight dialog fragment that reports back to the given fragment.
     *
     * @return a new WeightDialogFragment
     */
    public static WeightDialogFragment newInstance(String title, Fragment currentFragment) {
        WeightDialogFragment frag = new WeightDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);

        frag.currentFragment = currentFragment;
        frag.setTargetFragment(currentFragment, 0);
        return frag;
    }

    /**
     * Parsing follows Double.valueOf, so any text it rejects with NumberFormatException yields
     * false.
     */
    private static boolean isNumber(String text) {
        try {
            Double.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_weight, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get field from view
        super.onViewCreated(view, savedInstanceState);
        pounds = (EditText) view.findViewById(R.id.pounds);
        // setFilters installs this array as the whole filter set, replacing any filters the field
        // already had.
        pounds.setFilters(new InputFilter[] {new DecimalInputFilter(4,1)});
        poundUnit = (TextView) view.findViewById(R.id.lb_units);
        unitGroup = (RadioGroup) view.findViewById(R.id.unit_group);
        poundsRadio = (RadioButton) view.findViewById(R.id.pounds_radio);
        ok = (Button) view.findViewById(R.id.ok);
        titleText = (TextView) view.findViewById(R.id.title_text);
        // Fetch arguments from bundle and set title

        String title = getArguments().getString("title", getString(R.string.please_select));
        titleText.setText(title);

        pounds.requestFocus();
        InputMethodManager imm =
                (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced up with focus on the field; only the OK path hides it again
        // before dismissing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        final User currentUser = User.getCurrentUser();

        unitGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the label and the user's unit setting change; the number already in the
                // field is not converted, so 150 stays 150 when switching from lb to kg.
                poundUnit.setText(checkedId == R.id.pounds_radio ? R.string.pound_label : R.string.kilogram_label);
                if(currentUser != null) {
                    currentUser.setWeightInMetric(checkedId == R.id.kilograms_radio);
                    currentUser.saveInBackground();
                }
            }
        });

        if(currentUser != null) {
            if(currentUser.isWeightInMetric()) {
                RadioButton kilograms = (RadioButton) view.findViewById(R.id.kilograms_radio);
                // Checking kilograms fires the listener above. It sets the kilogram label and
                // saves the metric flag again before the stored weight is written into the field.
                kilograms.setChecked(true);
                pounds.setText(Strings.toString(UnitConversionUtils.kilogramsToRoundedKilograms(currentUser.getWeight())));
            } else {
                // The stored weight is taken as kilograms and converted to pounds for display.
                pounds.setText(UnitConversionUtils.kilogramsToPounds(currentUser.getWeight()));
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty field or text that is no number, such as a lone decimal point, OK
                // does nothing and the dialog stays open.
                if (!Strings.isEmpty(pounds.getText()) && isNumber(pounds.getText().toString())) {
                    // Receivers are tried in order: an EnterUserParamsActivity host, called
                    // directly, then currentFragment, then the target fragment, each cast to
                    // WeightDialogListener. With pounds selected, the text is converted to
                    // kilograms first; otherwise the typed kilograms pass through. metric is the
                    // opposite of the pounds button.
                    if (getActivity() instanceof EnterUserParamsActivity) {
                        ((EnterUserParamsActivity) getActivity()).onWeightDialogFinished(poundsRadio.isChecked()?UnitConversionUtils.poundsToKilograms(Double.valueOf(pounds.getText().toString())):Double.valueOf(pounds.getText().toString()), !poundsRadio.isChecked());
                    } else if (getActivity() instanceof EnterUserParamsActivity) {
                        ((EnterUserParamsActivity) getActivity()).onWeightDialogFinished(poundsRadio.isChecked()?UnitConversionUtils.poundsToKilograms(Double.valueOf(pounds.getText().toString())):Double.valueOf(pounds.getText().toString()), !poundsRadio.isChecked());
                    } else if (currentFragment != null){
                        ((WeightDialogListener) currentFragment).onWeightDialogFinished(poundsRadio.isChecked()?UnitConversionUtils.poundsToKilograms(Double.valueOf(pounds.getText().toString())):Double.valueOf(pounds.getText().toString()), !poundsRadio.isChecked());
                    } else {
                        ((WeightDialogListener) getTargetFragment()).onWeightDialogFinished(poundsRadio.isChecked() ? UnitConversionUtils.poundsToKilograms(Double.valueOf(pounds.getText().toString())) : Double.valueOf(pounds.getText().toString()), !poundsRadio.isChecked());
                    }
                    InputMethodManager imm =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pounds.getWindowToken(), 0);
                    dismiss();
                }
            }
        });

    }


}
