/*
 * Dialog for choosing fluid units, ounces or milliliters, with a two-entry NumberPicker. It reuses
 * the personal-setting layout and its picker, and takes its title from the arguments bundle,
 * falling back to "please select". The picker starts on milliliters when the current user is set
 * to metric and otherwise stays on ounces, its minimum. Pressing OK passes the picked index to the
 * target fragment, which must be a SettingsGoalFragment, through onFluidUnitsDialogFinished, and
 * then dismisses the dialog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.Dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.SettingsGoalFragment;
import velnora.com.tellarix.hidrateandroid.parse.User;

public class FluidUnitsDialogFragment extends DialogFragment {

  /**
   * These are the picker indices, so the displayed strings below list ounces first and milliliters
   * second.
   */
  public static final int OUNCES = 0;
  public static final int MILLILITERS = 1;

  private NumberPicker unitPicker;
  private Button ok;
  private TextView titleText;

  public static FluidUnitsDialogFragment newInstance(String title) {
    FluidUnitsDialogFragment fragment = new FluidUnitsDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    return getActivity().getLayoutInflater().inflate(R.layout.dialog_personal_setting, container);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The shared layout names its picker "sex"; here it holds the unit choice.
    unitPicker = (NumberPicker) view.findViewById(R.id.sex);
    ok = (Button) view.findViewById(R.id.ok);
    titleText = (TextView) view.findViewById(R.id.title_text);

    String title = getArguments().getString("title", getString(R.string.please_select));

    titleText.setText(title);

    unitPicker.setMinValue(OUNCES);
    unitPicker.setMaxValue(MILLILITERS);
    unitPicker.setDisplayedValues(
        new String[] {
            getString(R.string.history_volume_ounces),
            getString(R.string.history_volume_milliliters) });

    // The target fragment is cast directly to SettingsGoalFragment, so this dialog only works when
    // one is set as its target.
    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((SettingsGoalFragment) getTargetFragment()).onFluidUnitsDialogFinished(unitPicker.getValue());

        dismiss();
      }
    });

    // Only the metric case sets a value, since the picker already sits on OUNCES after its range
    // is set.
    if (User.getCurrentUser().isFluidInMetric()) {
      unitPicker.setValue(MILLILITERS);
    }
  }
}
