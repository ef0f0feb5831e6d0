/*
 * Gives typed access to the push-notification settings screen. Its views are two RadioButton
 * options with their subtitles, a title and a text view, a LinearLayout wrapper and a RecyclerView
 * for reminders, all under a ScrollView root. inflate builds the tree from
 * R.layout.fragment_settings_push_notifications and passes it to bind. bind looks up the eight
 * children in order and builds the object only if all are found; otherwise it throws
 * NullPointerException naming the first missing id. Every field except the root comes from a
 * lookup by id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSettingsPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton alwaysRemindMeRadioButton;

  @NonNull
  public final TextView alwaysRemindMeSubtitle;

  @NonNull
  public final RadioButton onlyWhenBehindRadioButton;

  @NonNull
  public final TextView onlyWhenBehindSubtitle;

  @NonNull
  public final LinearLayout pushNotificationsLayout;

  @NonNull
  public final TextView pushNotificationsTextView;

  @NonNull
  public final TextView pushNotificationsTitle;

  @NonNull
  public final RecyclerView remindersRecycler;

  /**
   * Reachable only from bind, so every field it sets is already known to be non-null.
   */
  private FragmentSettingsPushNotificationsBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton alwaysRemindMeRadioButton,
      @NonNull TextView alwaysRemindMeSubtitle,
      @NonNull RadioButton onlyWhenBehindRadioButton,
      @NonNull TextView onlyWhenBehindSubtitle,
      @NonNull LinearLayout pushNotificationsLayout,
      @NonNull TextView pushNotificationsTextView,
      @NonNull TextView pushNotificationsTitle,
      @NonNull RecyclerView remindersRecycler) {
    this.rootView = rootView;
    this.alwaysRemindMeRadioButton = alwaysRemindMeRadioButton;
    this.alwaysRemindMeSubtitle = alwaysRemindMeSubtitle;
    this.onlyWhenBehindRadioButton = onlyWhenBehindRadioButton;
    this.onlyWhenBehindSubtitle = onlyWhenBehindSubtitle;
    this.pushNotificationsLayout = pushNotificationsLayout;
    this.pushNotificationsTextView = pushNotificationsTextView;
    this.pushNotificationsTitle = pushNotificationsTitle;
    this.remindersRecycler = remindersRecycler;
  }

  /**
   * The return type is narrowed to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPushNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not parent, is returned; parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_settings_push_notifications, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's type is checked only by the cast at the end, after all eight lookups succeed, so a
   * non-ScrollView root with every child present gives ClassCastException.
   */
  @NonNull
  public static FragmentSettingsPushNotificationsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is updated before each lookup, so after a break it names the first view not found.
    missingId: {
      id = R.id.alwaysRemindMeRadioButton;
      RadioButton alwaysRemindMeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (alwaysRemindMeRadioButton == null) {
        break missingId;
      }

      id = R.id.alwaysRemindMeSubtitle;
      TextView alwaysRemindMeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysRemindMeSubtitle == null) {
        break missingId;
      }

      id = R.id.onlyWhenBehindRadioButton;
      RadioButton onlyWhenBehindRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyWhenBehindRadioButton == null) {
        break missingId;
      }

      id = R.id.onlyWhenBehindSubtitle;
      TextView onlyWhenBehindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (onlyWhenBehindSubtitle == null) {
        break missingId;
      }

      id = R.id.pushNotificationsLayout;
      LinearLayout pushNotificationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsLayout == null) {
        break missingId;
      }

      id = R.id.pushNotificationsTextView;
      TextView pushNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.pushNotificationsTitle;
      TextView pushNotificationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTitle == null) {
        break missingId;
      }

      // The RecyclerView is only found here; bind sets no adapter or layout manager on it.
      id = R.id.reminders_recycler;
      RecyclerView remindersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (remindersRecycler == null) {
        break missingId;
      }

      return new FragmentSettingsPushNotificationsBinding((ScrollView) rootView,
          alwaysRemindMeRadioButton, alwaysRemindMeSubtitle, onlyWhenBehindRadioButton,
          onlyWhenBehindSubtitle, pushNotificationsLayout, pushNotificationsTextView,
          pushNotificationsTitle, remindersRecycler);
    }
    // Turns the failed numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
