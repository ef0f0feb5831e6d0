/*
 * Builds settings rows that pair a label with a Switch, inflating them against a given parent
 * without attaching them. One variant binds the switch to a named option on the current User. It
 * reads the initial checked state from the user, and on each change it writes the option, saves
 * the user through DataService and shows a toast. The other variants take the initial value and a
 * listener from the caller, and one of them adds a second line of subtext. Each builder stores its
 * row in a field that the matching public method returns, so each call replaces the earlier row.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.parse.User;
import velnora.com.tellarix.hidrateandroid.utils.DataService;

/**
 * Helper class for getting settings item toggle layouts.
 */
public class SettingsItemToggleLayoutGenerator {
  private Activity mActivity;
  private LinearLayout mParent;
  /**
   * Row built by the toggle variants without subtext.
   */
  private RelativeLayout mSettingsItemLayout;
  /**
   * Row built by the subtext variant; kept apart from mSettingsItemLayout and returned only by
   * makeMeALayoutWithSubtext.
   */
  private RelativeLayout mSettingItemLinearLayout;

  public SettingsItemToggleLayoutGenerator(Activity act, LinearLayout parent) {
    mActivity = act;
    mParent = parent;
  }

  private void prepareLayout(String text, final String parseId) {
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item_toggle, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);

    Switch s = mSettingsItemLayout.findViewById(R.id.settings_item_toggle);
    final User user = User.getCurrentUser();
    // Without a signed-in user the row is still returned, with its label set but the switch left
    // at its layout default and with no listener.
    if (user == null) {
      return;
    }
    // parseId names the user option the switch mirrors. The state is set before the listener is
    // attached, so building the row does not trigger a save.
    s.setChecked(user.isOptionChecked(parseId));

    s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each toggle writes the option, saves the whole user and shows its own toast, so two
        // quick toggles mean two saves.
        user.setOptionChecked(isChecked, parseId);
        DataService.saveUser(mActivity.getApplicationContext(), user);
        Toast.makeText(mActivity, mActivity.getString(R.string.data_saved), Toast.LENGTH_LONG).show();
      }
    });
  }

  public RelativeLayout makeMeALayout(String text, String parseId) {
    prepareLayout(text, parseId);
    return mSettingsItemLayout;
  }

  private void prepareLayout(final String text, boolean toggleValue, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item_toggle, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);

    Switch s = mSettingsItemLayout.findViewById(R.id.settings_item_toggle);
    // setChecked runs before the listener is attached, so the initial value does not reach the
    // caller's listener.
    s.setChecked(toggleValue);

    s.setOnCheckedChangeListener(onCheckedChangeListener);
  }

  private void prepareLayoutWithSubText(final String text, final String subText, boolean toggleValue, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    mSettingItemLinearLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item_toggle_with_subtext, mParent, false);
    // If inflation yields null, nothing is set up and makeMeALayoutWithSubtext returns null.
    if (mSettingItemLinearLayout != null) {
      TextView textView = mSettingItemLinearLayout.findViewById(R.id.settings_item_title_with_sub_title);
      textView.setText(text);
      TextView subTextView = mSettingItemLinearLayout.findViewById(R.id.settings_item_sub_title);
      subTextView.setText(subText);
      Switch s = mSettingItemLinearLayout.findViewById(R.id.settings_item_toggle_with_subtext);
      s.setChecked(toggleValue);
      s.setOnCheckedChangeListener(onCheckedChangeListener);
    }

  }

  public RelativeLayout makeMeALayout(String text, boolean toggleValue, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    prepareLayout(text, toggleValue, onCheckedChangeListener);
    return mSettingsItemLayout;
  }


  /**
   * Returns the subtext row field, not mSettingsItemLayout.
   */
  public RelativeLayout makeMeALayoutWithSubtext(String text, String subText, boolean toggleValue, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    prepareLayoutWithSubText(text, subText, toggleValue, onCheckedChangeListener);
    return mSettingItemLinearLayout;
  }

}
