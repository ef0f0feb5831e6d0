/*
 * Holds a ScrollView root and its one required LinearLayout descendant; either inflate overload
 * leads to bind, which finds the child by ID and then either builds the binding or throws a
 * NullPointerException naming the absent ID.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSettingsAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsAboutLayout;

  private FragmentSettingsAboutBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsAboutLayout) {
    this.rootView = rootView;
    this.settingsAboutLayout = settingsAboutLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the new root and not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // With a single lookup the labeled block still sends a miss to the shared error path, with id
    // set to the layout's ID.
    missingId: {
      id = R.id.settings_about_layout;
      LinearLayout settingsAboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutLayout == null) {
        break missingId;
      }

      // The ScrollView cast runs only after the lookup succeeds, so a wrong root type throws a
      // ClassCastException instead.
      return new FragmentSettingsAboutBinding((ScrollView) rootView, settingsAboutLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
