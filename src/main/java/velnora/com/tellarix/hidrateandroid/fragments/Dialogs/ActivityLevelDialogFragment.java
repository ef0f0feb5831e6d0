/*
 * Dialog that lets the user pick an activity level from five labelled choices on a NumberPicker
 * and hands the chosen index to a listener. The title comes from the arguments bundle. The picker
 * starts at the current user's stored level when that level is in range. On OK the value goes to
 * whichever receiver applies first: the hosting EnterUserParamsActivity, then the fragment passed
 * to newInstance, then the target fragment. The dialog then closes.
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
import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.ui.login.deprecated.EnterUserParamsActivity;

public class ActivityLevelDialogFragment extends DialogFragment {

  /**
   * These values are also the picker indices, so the displayed-strings array below must list its
   * labels in this same order.
   */
  public static final int NOT_ACTIVE = 0;
  public static final int SLIGHTLY_ACTIVE = 1;
  public static final int MODERATELY_ACTIVE = 2;
  public static final int ACTIVE = 3;
  public static final int VERY_ACTIVE = 4;

  private NumberPicker sex;
  private Button ok;
  private TextView titleText;

  /**
   * Held only in this instance and not in the arguments bundle, so it is null whenever the
   * one-argument factory was used.
   */
  private Fragment currentFragment;

  public static ActivityLevelDialogFragment newInstance(String title) {
    ActivityLevelDialogFragment fragment = new ActivityLevelDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    fragment.setArguments(args);
    return fragment;
  }

  public static ActivityLevelDialogFragment newInstance(String title, Fragment currentFragment) {
    ActivityLevelDialogFragment fragment = new ActivityLevelDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    fragment.setArguments(args);
    fragment.currentFragment = currentFragment;
    // Also registering it as target lets the OK handler's last fallback reach the same fragment
    // through getTargetFragment.
    fragment.setTargetFragment(currentFragment, 0);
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
    sex = (NumberPicker) view.findViewById(R.id.sex);
    ok = (Button) view.findViewById(R.id.ok);
    titleText = (TextView) view.findViewById(R.id.title_text);

    // Falls back to the "please select" string when no title argument was stored.
    String title = getArguments().getString("title", getString(R.string.please_select));

    titleText.setText(title);

    sex.setMinValue(NOT_ACTIVE);
    sex.setMaxValue(VERY_ACTIVE);
    sex.setDisplayedValues(
        new String[] {
            getString(R.string.not_active),
            getString(R.string.slightly_active),
            getString(R.string.moderately_active),
            getString(R.string.active),
            getString(R.string.very_active) });

    // set current activity level
    if (User.getCurrentUser() != null) {
      int curActivityLevel = User.getCurrentUser().getActivityLevel();
      // Only 0 to 4 match a label; any other stored level, such as 7 or -1, resets the picker to
      // NOT_ACTIVE.
      if (curActivityLevel >= 0 && curActivityLevel < 5) {
        sex.setValue(curActivityLevel);
      } else {
        sex.setValue(NOT_ACTIVE);
      }
    }

    ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each branch casts its receiver to ActivityLevelDialogListener, so the chosen receiver
        // has to implement it or the cast throws.
        if (getActivity() instanceof EnterUserParamsActivity) {
          ((ActivityLevelDialogListener) getActivity()).onActivityLevelDialogFinished(
              sex.getValue());
        } else if (currentFragment != null) {
          ((ActivityLevelDialogListener) currentFragment).onActivityLevelDialogFinished(
              sex.getValue());
        } else {
          ((ActivityLevelDialogListener) getTargetFragment()).onActivityLevelDialogFinished(
              sex.getValue());
        }

        dismiss();
      }
    });
  }

  /**
   * Receives the picker index, 0 to 4, matching the constants above.
   */
  public interface ActivityLevelDialogListener {
    void onActivityLevelDialogFinished(int value);
  }
}
