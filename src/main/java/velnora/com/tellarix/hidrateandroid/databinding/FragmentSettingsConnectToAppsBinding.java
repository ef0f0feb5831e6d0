/*
 * Gives typed access to the fragment_settings_connect_to_apps layout, a ScrollView root holding
 * one required LinearLayout; both inflate overloads end in bind, which finds that LinearLayout,
 * casts the root, and builds the binding or throws a NullPointerException naming the missing id.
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

public final class FragmentSettingsConnectToAppsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout settingsConnectToAppsLayout;

  private FragmentSettingsConnectToAppsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout settingsConnectToAppsLayout) {
    this.rootView = rootView;
    this.settingsConnectToAppsLayout = settingsConnectToAppsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsConnectToAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsConnectToAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_connect_to_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsConnectToAppsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, the only id a failure can report is settings_connect_to_apps_layout,
    // named as <package>:id/settings_connect_to_apps_layout by getResourceName below.
    missingId: {
      id = R.id.settings_connect_to_apps_layout;
      LinearLayout settingsConnectToAppsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsConnectToAppsLayout == null) {
        break missingId;
      }

      // The ScrollView cast comes after the lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSettingsConnectToAppsBinding((ScrollView) rootView,
          settingsConnectToAppsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
