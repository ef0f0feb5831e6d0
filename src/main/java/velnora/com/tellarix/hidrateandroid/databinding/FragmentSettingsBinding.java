/*
 * Gives typed, direct access to the views of the fragment_settings layout, whose root must be a
 * ScrollView: two switches, a warning row with a dismiss image, and the location and
 * background-location permission views. Both inflate overloads inflate the layout and end in bind,
 * which looks up each required id beneath the root in a fixed order and hands the results to the
 * private constructor. When any lookup returns null, bind throws a NullPointerException naming
 * that id, so no binding is ever built with a missing view.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Because the constructor is private, instances come only from bind, and each field is final, so a
 * binding keeps pointing at the views of the one tree it was built from.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat backgroundSyncBox;

  @NonNull
  public final SwitchCompat findMyBottleSwitch;

  @NonNull
  public final ImageView ivDismissWarning;

  @NonNull
  public final LinearLayout llFbWarning;

  @NonNull
  public final ConstraintLayout settingsBackgroundLocationPermissionContainer;

  @NonNull
  public final ImageView settingsBackgroundLocationPermissionImage;

  @NonNull
  public final TextView settingsBackgroundLocationPermissionText;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final FrameLayout settingsLocationContainer;

  @NonNull
  public final TextView settingsLocationText;

  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat backgroundSyncBox, @NonNull SwitchCompat findMyBottleSwitch,
      @NonNull ImageView ivDismissWarning, @NonNull LinearLayout llFbWarning,
      @NonNull ConstraintLayout settingsBackgroundLocationPermissionContainer,
      @NonNull ImageView settingsBackgroundLocationPermissionImage,
      @NonNull TextView settingsBackgroundLocationPermissionText,
      @NonNull LinearLayout settingsLayout, @NonNull FrameLayout settingsLocationContainer,
      @NonNull TextView settingsLocationText) {
    this.rootView = rootView;
    this.backgroundSyncBox = backgroundSyncBox;
    this.findMyBottleSwitch = findMyBottleSwitch;
    this.ivDismissWarning = ivDismissWarning;
    this.llFbWarning = llFbWarning;
    this.settingsBackgroundLocationPermissionContainer = settingsBackgroundLocationPermissionContainer;
    this.settingsBackgroundLocationPermissionImage = settingsBackgroundLocationPermissionImage;
    this.settingsBackgroundLocationPermissionText = settingsBackgroundLocationPermissionText;
    this.settingsLayout = settingsLayout;
    this.settingsLocationContainer = settingsLocationContainer;
    this.settingsLocationText = settingsLocationText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but attachment is refused, so the root gets layout
    // params built for that parent while adding it is left to the flag below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly; with false,
    // parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the throw
    // with id still set; ids are checked in field order, so when several views are missing, only
    // the first of them here is reported.
    missingId: {
      id = R.id.background_sync_box;
      // findChildViewById returns null when no view under rootView has the id; the result is cast
      // to the declared type on assignment, so a view of another class with this id fails here
      // with ClassCastException instead.
      SwitchCompat backgroundSyncBox = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSyncBox == null) {
        break missingId;
      }

      id = R.id.find_my_bottle_switch;
      SwitchCompat findMyBottleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (findMyBottleSwitch == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_warning;
      ImageView ivDismissWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivDismissWarning == null) {
        break missingId;
      }

      id = R.id.ll_fb_warning;
      LinearLayout llFbWarning = ViewBindings.findChildViewById(rootView, id);
      if (llFbWarning == null) {
        break missingId;
      }

      id = R.id.settingsBackgroundLocationPermissionContainer;
      ConstraintLayout settingsBackgroundLocationPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundLocationPermissionContainer == null) {
        break missingId;
      }

      id = R.id.settingsBackgroundLocationPermissionImage;
      ImageView settingsBackgroundLocationPermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundLocationPermissionImage == null) {
        break missingId;
      }

      id = R.id.settingsBackgroundLocationPermissionText;
      TextView settingsBackgroundLocationPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackgroundLocationPermissionText == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.settingsLocationContainer;
      FrameLayout settingsLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationContainer == null) {
        break missingId;
      }

      id = R.id.settingsLocationText;
      TextView settingsLocationText = ViewBindings.findChildViewById(rootView, id);
      if (settingsLocationText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all ten lookups succeed, so a root of
      // another type surfaces as ClassCastException rather than as a missing id.
      return new FragmentSettingsBinding((ScrollView) rootView, backgroundSyncBox,
          findMyBottleSwitch, ivDismissWarning, llFbWarning,
          settingsBackgroundLocationPermissionContainer, settingsBackgroundLocationPermissionImage,
          settingsBackgroundLocationPermissionText, settingsLayout, settingsLocationContainer,
          settingsLocationText);
    }
    // Reached only by a break, so id is the lookup that failed. Example: with
    // find_my_bottle_switch absent, backgroundSyncBox is found, id becomes
    // R.id.find_my_bottle_switch, that lookup returns null, and the message ends in
    // <package>:id/find_my_bottle_switch, the package:type/entry name getResourceName gives.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
