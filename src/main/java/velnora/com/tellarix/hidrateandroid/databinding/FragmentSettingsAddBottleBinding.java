/*
 * Binds a RelativeLayout root and five required descendants found by ID: three text views, one
 * linear layout and one image view. inflate builds the tree detached, optionally adds it to a
 * parent, then calls bind. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first absent ID, checking the IDs in declaration order.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * All five public fields are final and non-null once bind returns, because the private constructor
 * is called from nowhere else.
 */
public final class FragmentSettingsAddBottleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingsAddBottleNext;

  @NonNull
  public final LinearLayout settingsAddBottleProgressLinearLayout;

  @NonNull
  public final TextView settingsAddBottleTitle;

  @NonNull
  public final ImageView settingsBluetoothStatusImageView;

  @NonNull
  public final TextView warning;

  private FragmentSettingsAddBottleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView settingsAddBottleNext,
      @NonNull LinearLayout settingsAddBottleProgressLinearLayout,
      @NonNull TextView settingsAddBottleTitle,
      @NonNull ImageView settingsBluetoothStatusImageView, @NonNull TextView warning) {
    this.rootView = rootView;
    this.settingsAddBottleNext = settingsAddBottleNext;
    this.settingsAddBottleProgressLinearLayout = settingsAddBottleProgressLinearLayout;
    this.settingsAddBottleTitle = settingsAddBottleTitle;
    this.settingsBluetoothStatusImageView = settingsBluetoothStatusImageView;
    this.warning = warning;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentSettingsAddBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAddBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the new root; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_settings_add_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAddBottleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The checks run in field order and stop at the first miss. Example: if only warning is
    // absent, the four earlier lookups succeed, id ends as R.id.warning, and that name appears in
    // the message.
    missingId: {
      id = R.id.settings_add_bottle_next;
      TextView settingsAddBottleNext = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddBottleNext == null) {
        break missingId;
      }

      id = R.id.settings_add_bottle_progress_linear_layout;
      LinearLayout settingsAddBottleProgressLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddBottleProgressLinearLayout == null) {
        break missingId;
      }

      id = R.id.settings_add_bottle_title;
      TextView settingsAddBottleTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAddBottleTitle == null) {
        break missingId;
      }

      id = R.id.settings_bluetooth_status_image_view;
      ImageView settingsBluetoothStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingsBluetoothStatusImageView == null) {
        break missingId;
      }

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all five lookups, so a wrong root type throws a
      // ClassCastException only when every child was found.
      return new FragmentSettingsAddBottleBinding((RelativeLayout) rootView, settingsAddBottleNext,
          settingsAddBottleProgressLinearLayout, settingsAddBottleTitle,
          settingsBluetoothStatusImageView, warning);
    }
    // Reached only through a break; the numeric id becomes a readable resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
