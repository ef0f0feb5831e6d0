/*
 * Binds a ScrollView root and three required descendants: one LinearLayout and two TextViews.
 * Either inflate overload leads to bind, which checks the IDs in order. bind then either throws a
 * NullPointerException with the resource name of the first absent ID, or casts the root and builds
 * the binding.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Instances come only from bind, so the three public fields are always non-null.
 */
public final class FragmentSettingsAdvancedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsAdvancedLayout;

  @NonNull
  public final TextView settingsAdvancedVersionLabel;

  @NonNull
  public final TextView settingsAdvancedVersionText;

  private FragmentSettingsAdvancedBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsAdvancedLayout,
      @NonNull TextView settingsAdvancedVersionLabel,
      @NonNull TextView settingsAdvancedVersionText) {
    this.rootView = rootView;
    this.settingsAdvancedLayout = settingsAdvancedLayout;
    this.settingsAdvancedVersionLabel = settingsAdvancedVersionLabel;
    this.settingsAdvancedVersionText = settingsAdvancedVersionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Example: settings_advanced_layout is found but settings_advanced_version_label is not, so id
    // holds the label's ID at the break and settings_advanced_version_text is never looked up.
    missingId: {
      id = R.id.settings_advanced_layout;
      LinearLayout settingsAdvancedLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedLayout == null) {
        break missingId;
      }

      id = R.id.settings_advanced_version_label;
      TextView settingsAdvancedVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedVersionLabel == null) {
        break missingId;
      }

      id = R.id.settings_advanced_version_text;
      TextView settingsAdvancedVersionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAdvancedVersionText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all three lookups succeed; any other root type
      // throws a ClassCastException.
      return new FragmentSettingsAdvancedBinding((ScrollView) rootView, settingsAdvancedLayout,
          settingsAdvancedVersionLabel, settingsAdvancedVersionText);
    }
    // Builds the message from the full resource name of the first absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
