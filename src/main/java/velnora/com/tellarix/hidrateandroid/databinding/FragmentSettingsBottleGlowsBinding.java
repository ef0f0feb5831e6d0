/*
 * Gives typed, direct access to the twenty required views of the fragment_settings_bottle_glows
 * layout, whose root must be a ScrollView: the sip and celebration glow switches with their labels
 * and rows, the glow reminder radio buttons and subtitles, three numbered glow radio buttons,
 * three try labels, and a set-amount title and subtitle. Either inflate overload inflates the
 * layout and passes the root to bind, which looks up every id in a fixed order and only then calls
 * the private constructor. The first id that cannot be found ends bind with a NullPointerException
 * carrying its resource name.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Instances exist only through bind, since the constructor is private; all fields are final and
 * never reassigned, so each binding stays tied to a single inflated tree.
 */
public final class FragmentSettingsBottleGlowsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the platform android.widget.Switch rather than SwitchCompat, so the view under this
   * id must be a Switch or a subclass of it, or the lookup in bind fails on the cast.
   */
  @NonNull
  public final Switch celebrationGlowSwitch;

  @NonNull
  public final TextView celebrationGlowTextView;

  @NonNull
  public final RadioButton glowAlwaysRemindMeRadioButton;

  @NonNull
  public final TextView glowAlwaysRemindMeSubtitle;

  @NonNull
  public final TextView glowNotificationsTextView;

  @NonNull
  public final RadioButton glowOnlyWhenBehindRadioButton;

  @NonNull
  public final TextView glowOnlyWhenBehindSubtitle;

  /**
   * The three numbered radio buttons are bound as separate fields; nothing in this class links
   * their checked states.
   */
  @NonNull
  public final RadioButton glowRadioButton0;

  @NonNull
  public final RadioButton glowRadioButton1;

  @NonNull
  public final RadioButton glowRadioButton2;

  @NonNull
  public final RelativeLayout settingsNotificationsCelebrationGlowLayout;

  @NonNull
  public final LinearLayout settingsNotificationsGlowLayout;

  @NonNull
  public final RelativeLayout settingsNotificationsSipGlowLayout;

  @NonNull
  public final Switch sipGlowSwitch;

  @NonNull
  public final TextView sipGlowTextView;

  @NonNull
  public final TextView tryHigh;

  @NonNull
  public final TextView tryLow;

  @NonNull
  public final TextView tryMedium;

  @NonNull
  public final TextView tvSetAmountSubtitle;

  @NonNull
  public final TextView tvSetAmountTitle;

  private FragmentSettingsBottleGlowsBinding(@NonNull ScrollView rootView,
      @NonNull Switch celebrationGlowSwitch, @NonNull TextView celebrationGlowTextView,
      @NonNull RadioButton glowAlwaysRemindMeRadioButton,
      @NonNull TextView glowAlwaysRemindMeSubtitle, @NonNull TextView glowNotificationsTextView,
      @NonNull RadioButton glowOnlyWhenBehindRadioButton,
      @NonNull TextView glowOnlyWhenBehindSubtitle, @NonNull RadioButton glowRadioButton0,
      @NonNull RadioButton glowRadioButton1, @NonNull RadioButton glowRadioButton2,
      @NonNull RelativeLayout settingsNotificationsCelebrationGlowLayout,
      @NonNull LinearLayout settingsNotificationsGlowLayout,
      @NonNull RelativeLayout settingsNotificationsSipGlowLayout,
      @NonNull Switch sipGlowSwitch, @NonNull TextView sipGlowTextView, @NonNull TextView tryHigh,
      @NonNull TextView tryLow, @NonNull TextView tryMedium,
      @NonNull TextView tvSetAmountSubtitle, @NonNull TextView tvSetAmountTitle) {
    this.rootView = rootView;
    this.celebrationGlowSwitch = celebrationGlowSwitch;
    this.celebrationGlowTextView = celebrationGlowTextView;
    this.glowAlwaysRemindMeRadioButton = glowAlwaysRemindMeRadioButton;
    this.glowAlwaysRemindMeSubtitle = glowAlwaysRemindMeSubtitle;
    this.glowNotificationsTextView = glowNotificationsTextView;
    this.glowOnlyWhenBehindRadioButton = glowOnlyWhenBehindRadioButton;
    this.glowOnlyWhenBehindSubtitle = glowOnlyWhenBehindSubtitle;
    this.glowRadioButton0 = glowRadioButton0;
    this.glowRadioButton1 = glowRadioButton1;
    this.glowRadioButton2 = glowRadioButton2;
    this.settingsNotificationsCelebrationGlowLayout = settingsNotificationsCelebrationGlowLayout;
    this.settingsNotificationsGlowLayout = settingsNotificationsGlowLayout;
    this.settingsNotificationsSipGlowLayout = settingsNotificationsSipGlowLayout;
    this.sipGlowSwitch = sipGlowSwitch;
    this.sipGlowTextView = sipGlowTextView;
    this.tryHigh = tryHigh;
    this.tryLow = tryLow;
    this.tryMedium = tryMedium;
    this.tvSetAmountSubtitle = tvSetAmountSubtitle;
    this.tvSetAmountTitle = tvSetAmountTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView itself, narrowing ViewBinding's View return type so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBottleGlowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBottleGlowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while refusing attachment lets the inflater build layout params suited to
    // parent without adding the view; adding is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_settings_bottle_glows, parent, false);
    // With the flag true, parent must not be null, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBottleGlowsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor and reaches the throw with id still
    // holding the failed lookup; since ids are tried in the order written, if several views are
    // absent, only the earliest is named.
    missingId: {
      id = R.id.celebrationGlowSwitch;
      // Each lookup returns null when rootView holds no view with the id, and the value is cast to
      // the variable's type on assignment, so a view of the wrong class fails here with
      // ClassCastException, not as a missing id.
      Switch celebrationGlowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (celebrationGlowSwitch == null) {
        break missingId;
      }

      id = R.id.celebrationGlowTextView;
      TextView celebrationGlowTextView = ViewBindings.findChildViewById(rootView, id);
      if (celebrationGlowTextView == null) {
        break missingId;
      }

      id = R.id.glowAlwaysRemindMeRadioButton;
      RadioButton glowAlwaysRemindMeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (glowAlwaysRemindMeRadioButton == null) {
        break missingId;
      }

      id = R.id.glowAlwaysRemindMeSubtitle;
      TextView glowAlwaysRemindMeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (glowAlwaysRemindMeSubtitle == null) {
        break missingId;
      }

      id = R.id.glowNotificationsTextView;
      TextView glowNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (glowNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.glowOnlyWhenBehindRadioButton;
      RadioButton glowOnlyWhenBehindRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (glowOnlyWhenBehindRadioButton == null) {
        break missingId;
      }

      id = R.id.glowOnlyWhenBehindSubtitle;
      TextView glowOnlyWhenBehindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (glowOnlyWhenBehindSubtitle == null) {
        break missingId;
      }

      id = R.id.glow_radio_button_0;
      RadioButton glowRadioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (glowRadioButton0 == null) {
        break missingId;
      }

      id = R.id.glow_radio_button_1;
      RadioButton glowRadioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (glowRadioButton1 == null) {
        break missingId;
      }

      id = R.id.glow_radio_button_2;
      RadioButton glowRadioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (glowRadioButton2 == null) {
        break missingId;
      }

      id = R.id.settings_notifications_celebration_glow_layout;
      RelativeLayout settingsNotificationsCelebrationGlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsCelebrationGlowLayout == null) {
        break missingId;
      }

      id = R.id.settings_notifications_glow_layout;
      LinearLayout settingsNotificationsGlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsGlowLayout == null) {
        break missingId;
      }

      id = R.id.settings_notifications_sip_glow_layout;
      RelativeLayout settingsNotificationsSipGlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationsSipGlowLayout == null) {
        break missingId;
      }

      id = R.id.sipGlowSwitch;
      Switch sipGlowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sipGlowSwitch == null) {
        break missingId;
      }

      id = R.id.sipGlowTextView;
      TextView sipGlowTextView = ViewBindings.findChildViewById(rootView, id);
      if (sipGlowTextView == null) {
        break missingId;
      }

      // try_high is looked up before try_low and then try_medium, so of these three the high label
      // is named first when several are missing.
      id = R.id.try_high;
      TextView tryHigh = ViewBindings.findChildViewById(rootView, id);
      if (tryHigh == null) {
        break missingId;
      }

      id = R.id.try_low;
      TextView tryLow = ViewBindings.findChildViewById(rootView, id);
      if (tryLow == null) {
        break missingId;
      }

      id = R.id.try_medium;
      TextView tryMedium = ViewBindings.findChildViewById(rootView, id);
      if (tryMedium == null) {
        break missingId;
      }

      id = R.id.tv_set_amount_subtitle;
      TextView tvSetAmountSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAmountSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_set_amount_title;
      TextView tvSetAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSetAmountTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast of rootView to ScrollView
      // happens here, so a root of another type throws ClassCastException only after every child
      // was found.
      return new FragmentSettingsBottleGlowsBinding((ScrollView) rootView, celebrationGlowSwitch,
          celebrationGlowTextView, glowAlwaysRemindMeRadioButton, glowAlwaysRemindMeSubtitle,
          glowNotificationsTextView, glowOnlyWhenBehindRadioButton, glowOnlyWhenBehindSubtitle,
          glowRadioButton0, glowRadioButton1, glowRadioButton2,
          settingsNotificationsCelebrationGlowLayout, settingsNotificationsGlowLayout,
          settingsNotificationsSipGlowLayout, sipGlowSwitch, sipGlowTextView, tryHigh, tryLow,
          tryMedium, tvSetAmountSubtitle, tvSetAmountTitle);
    }
    // Only a break leads here, so id names the failed lookup. Example: if only glow_radio_button_1
    // is missing, the first eight lookups succeed, the ninth sets id to R.id.glow_radio_button_1
    // and gets null, and the message reads Missing required view with ID:
    // <package>:id/glow_radio_button_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
