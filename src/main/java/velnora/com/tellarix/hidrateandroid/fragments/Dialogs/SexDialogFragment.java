/*
 * Shows a dialog with one wheel for choosing male, female or other, plus a tappable heading that
 * shows or hides an explanation. OK passes the chosen code to the host activity or a fragment and
 * closes the dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity;

public class SexDialogFragment extends DialogFragment {

    /**
     * These codes are both the picker's range and the indices of the displayed labels, so the
     * label array must list its labels in this order. The listener receives one of these three
     * values.
     */
    public static final int MALE = 0;
    public static final int FEMALE = 1;
    public static final int OTHER = 2;

    /**
     * Receiver for OK when the host is not EnterUserParamsActivity. It is set only by the
     * two-argument factory, so otherwise it is null and the target fragment is used.
     */
    private Fragment currentFragment;

    public interface SexDialogListener {
        void onSexDialogFinished(int sex);
    }

    private NumberPicker sex;
    private Button ok;
    private TextView titleText;

    private TextView infoTitle;
    private View infoExplanation;

    /**
     * Factory for creating a new sex dialog fragment.
     *
     * @return a new SexDialog!
     */
    public static SexDialogFragment newInstance(String title) {
        SexDialogFragment frag = new SexDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Factory for creating a new sex dialog fragment that reports back to the given fragment.
     *
     * @return a new SexDialog!
     */
    public static SexDialogFragment newInstance(String title, Fragment currentFragment) {
        SexDialogFragment frag = new SexDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        frag.currentFragment = currentFragment;
        frag.setTargetFragment(currentFragment, 0);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getActivity().getLayoutInflater().inflate(R.layout.dialog_sex, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get field from view
        super.onViewCreated(view, savedInstanceState);
        sex = (NumberPicker) view.findViewById(R.id.sex);
        ok = (Button) view.findViewById(R.id.ok);
        titleText = (TextView) view.findViewById(R.id.title_text);

        infoTitle = (TextView)view.findViewById(R.id.infoTitle);
        infoExplanation = view.findViewById(R.id.infoExplanation);
        // Fetch arguments from bundle and set title

        String title = getArguments().getString("title", getString(R.string.please_select));
        // The default prompt stands in when the title is missing or null.
        titleText.setText(title);

        sex.setMinValue(MALE);
        sex.setMaxValue(OTHER);

        sex.setDisplayedValues(new String[] {getString(R.string.settings_personal_info_male), getString(R.string.settings_personal_info_female), getString(R.string.settings_personal_info_other)} );


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receivers are tried in order: an EnterUserParamsActivity host, then
                // currentFragment, then the target fragment, each cast to SexDialogListener. Each
                // receives the wheel value, 0 to 2.
                if (getActivity() instanceof EnterUserParamsActivity) {
                    ((SexDialogListener) getActivity()).onSexDialogFinished(sex.getValue());
                } else if(currentFragment != null){
                    ((SexDialogListener) currentFragment).onSexDialogFinished(sex.getValue());
                } else {
                    ((SexDialogListener) getTargetFragment()).onSexDialogFinished(sex.getValue());
                }
                dismiss();
            }
        });

        infoTitle.setOnClickListener(v -> {
            // Only GONE and VISIBLE are toggled, so an explanation left INVISIBLE stays that way
            // on every tap.
            if (infoExplanation.getVisibility() == View.GONE) {
                infoExplanation.setVisibility(View.VISIBLE);
            } else if (infoExplanation.getVisibility() == View.VISIBLE) {
                infoExplanation.setVisibility(View.GONE);
            }
        });
    }

}
