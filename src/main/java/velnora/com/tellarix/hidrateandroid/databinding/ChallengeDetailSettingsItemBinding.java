/*
 * Binds one settings row of the challenge detail screen: a LinearLayout root holding an icon and a
 * text label. bind looks up the icon, then the label, and throws naming the first one it cannot
 * find; the base layout field is the root itself. Both inflate overloads route through bind, so
 * any holder returned has all three fields non-null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Holds references to the views of R.layout.challenge_detail_settings_item.
 */
public final class ChallengeDetailSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView challengeDetailSettingItemIcon;

  /**
   * Refers to the root, not a child, so getRoot and this field are one view.
   */
  @NonNull
  public final LinearLayout challengeDetailSettingsItemBaseLayout;

  @NonNull
  public final TextView challengeDetailSettingsItemText;

  private ChallengeDetailSettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView challengeDetailSettingItemIcon,
      @NonNull LinearLayout challengeDetailSettingsItemBaseLayout,
      @NonNull TextView challengeDetailSettingsItemText) {
    this.rootView = rootView;
    this.challengeDetailSettingItemIcon = challengeDetailSettingItemIcon;
    this.challengeDetailSettingsItemBaseLayout = challengeDetailSettingsItemBaseLayout;
    this.challengeDetailSettingsItemText = challengeDetailSettingsItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.challenge_detail_settings_item, parent, false);
    // attachToParent true needs a parent. The root is added after inflation because inflate was
    // told not to attach, which keeps the returned view the layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeDetailSettingItemIcon;
      ImageView challengeDetailSettingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailSettingItemIcon == null) {
        break missingId;
      }

      // Taken from the root instead of found by ID, so it has no null check; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout challengeDetailSettingsItemBaseLayout = (LinearLayout) rootView;

      id = R.id.challengeDetailSettingsItemText;
      TextView challengeDetailSettingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailSettingsItemText == null) {
        break missingId;
      }

      return new ChallengeDetailSettingsItemBinding((LinearLayout) rootView,
          challengeDetailSettingItemIcon, challengeDetailSettingsItemBaseLayout,
          challengeDetailSettingsItemText);
    }
    // Reached only through a break: id is the icon's ID if the icon was absent, else the text's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
