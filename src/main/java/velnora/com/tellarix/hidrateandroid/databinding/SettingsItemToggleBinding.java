/*
 * Binds the label and switch of the settings_item_toggle layout under its RelativeLayout root.
 * inflate produces the root and passes it to bind. bind finds the text view and then the switch by
 * id, returning an instance only when both exist.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SettingsItemToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingsItemText;

  @NonNull
  public final Switch settingsItemToggle;

  private SettingsItemToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsItemText, @NonNull Switch settingsItemToggle) {
    this.rootView = rootView;
    this.settingsItemText = settingsItemText;
    this.settingsItemToggle = settingsItemToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params at this step; attaching waits for addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_item_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Looks up settings_item_text only under the given root. If that text is found but the switch
    // is not, id is R.id.settings_item_toggle when the block exits.
    missingId: {
      id = R.id.settings_item_text;
      TextView settingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemText == null) {
        break missingId;
      }

      id = R.id.settings_item_toggle;
      Switch settingsItemToggle = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemToggle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new SettingsItemToggleBinding((RelativeLayout) rootView, settingsItemText,
          settingsItemToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
