/*
 * Holds references to one inflated view tree: a NestedScrollView root and fifteen descendant views
 * of fixed types, kept in final fields. Both inflate overloads build the tree detached, optionally
 * add it to a parent, and then hand the root to bind. bind is also the entry point for a tree
 * inflated elsewhere. bind finds every descendant by ID before the private constructor runs, so a
 * binding either exists with all fields set or is never created. An absent ID ends in a
 * NullPointerException that names it, and a root of the wrong type ends in a ClassCastException.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Every public field is final and filled once by the private constructor, and bind is its only
 * caller, so any instance holds non-null views that all belong to the tree under rootView.
 */
public final class FragmentSecretSettingsBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete root class, so getRoot can return it without a cast; it
   * is the same view that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final LinearLayout bottleInfo;

  @NonNull
  public final Button changeSize;

  @NonNull
  public final Switch darkModeSwitch;

  @NonNull
  public final RadioButton demoCelebrate;

  @NonNull
  public final RadioButton demoHigh;

  @NonNull
  public final RadioButton demoLow;

  @NonNull
  public final RadioButton demoMedium;

  @NonNull
  public final RadioButton demoOff;

  @NonNull
  public final Button disableSipGlow;

  @NonNull
  public final Button enableSipGlow;

  @NonNull
  public final TextView firmwareVersion;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by ID among the root's descendants, so this LinearLayout is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout secretSettingsRoot;

  @NonNull
  public final TextView serial;

  private FragmentSecretSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView battery, @NonNull LinearLayout bottleInfo, @NonNull Button changeSize,
      @NonNull Switch darkModeSwitch, @NonNull RadioButton demoCelebrate,
      @NonNull RadioButton demoHigh, @NonNull RadioButton demoLow, @NonNull RadioButton demoMedium,
      @NonNull RadioButton demoOff, @NonNull Button disableSipGlow, @NonNull Button enableSipGlow,
      @NonNull TextView firmwareVersion, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout secretSettingsRoot, @NonNull TextView serial) {
    this.rootView = rootView;
    this.battery = battery;
    this.bottleInfo = bottleInfo;
    this.changeSize = changeSize;
    this.darkModeSwitch = darkModeSwitch;
    this.demoCelebrate = demoCelebrate;
    this.demoHigh = demoHigh;
    this.demoLow = demoLow;
    this.demoMedium = demoMedium;
    this.demoOff = demoOff;
    this.disableSipGlow = disableSipGlow;
    this.enableSipGlow = enableSipGlow;
    this.firmwareVersion = firmwareVersion;
    this.recyclerView = recyclerView;
    this.secretSettingsRoot = secretSettingsRoot;
    this.serial = serial;
  }

  /**
   * Narrows the return type declared by ViewBinding, so callers get the NestedScrollView without
   * casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the tree gets no parent layout parameters and stays
   * detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentSecretSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecretSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because with true the inflater returns the parent, not the new
    // root, and bind would then be handed the wrong view; the parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_secret_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecretSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block replaces nested ifs: each break jumps to the error path with id still
    // holding the ID that failed. Example: battery and bottle_info are found but change_size is
    // not, so id equals R.id.change_size at the break and the later lookups never run.
    missingId: {
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.bottle_info;
      LinearLayout bottleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottleInfo == null) {
        break missingId;
      }

      id = R.id.change_size;
      Button changeSize = ViewBindings.findChildViewById(rootView, id);
      if (changeSize == null) {
        break missingId;
      }

      id = R.id.dark_mode_switch;
      Switch darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.demo_celebrate;
      RadioButton demoCelebrate = ViewBindings.findChildViewById(rootView, id);
      if (demoCelebrate == null) {
        break missingId;
      }

      id = R.id.demo_high;
      RadioButton demoHigh = ViewBindings.findChildViewById(rootView, id);
      if (demoHigh == null) {
        break missingId;
      }

      id = R.id.demo_low;
      RadioButton demoLow = ViewBindings.findChildViewById(rootView, id);
      if (demoLow == null) {
        break missingId;
      }

      id = R.id.demo_medium;
      RadioButton demoMedium = ViewBindings.findChildViewById(rootView, id);
      if (demoMedium == null) {
        break missingId;
      }

      id = R.id.demo_off;
      RadioButton demoOff = ViewBindings.findChildViewById(rootView, id);
      if (demoOff == null) {
        break missingId;
      }

      id = R.id.disable_sip_glow;
      Button disableSipGlow = ViewBindings.findChildViewById(rootView, id);
      if (disableSipGlow == null) {
        break missingId;
      }

      id = R.id.enable_sip_glow;
      Button enableSipGlow = ViewBindings.findChildViewById(rootView, id);
      if (enableSipGlow == null) {
        break missingId;
      }

      id = R.id.firmware_version;
      TextView firmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersion == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secret_settings_root;
      LinearLayout secretSettingsRoot = ViewBindings.findChildViewById(rootView, id);
      if (secretSettingsRoot == null) {
        break missingId;
      }

      id = R.id.serial;
      TextView serial = ViewBindings.findChildViewById(rootView, id);
      if (serial == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the root is cast last, so a wrong root type
      // shows up as a ClassCastException rather than as the missing-view message.
      return new FragmentSecretSettingsBinding((NestedScrollView) rootView, battery, bottleInfo,
          changeSize, darkModeSwitch, demoCelebrate, demoHigh, demoLow, demoMedium, demoOff,
          disableSipGlow, enableSipGlow, firmwareVersion, recyclerView, secretSettingsRoot, serial);
    }
    // Turns the numeric ID into its full resource name so the exception message is readable; this
    // line is only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
