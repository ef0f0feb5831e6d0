/*
 * Binds the view_bottle_status layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up twenty-one child views by id and passes
 * them, with the root, to the private constructor. Every field is final and set once there, so a
 * binding exists only when each required child was found. A missing child stops bind at the first
 * gap and throws a NullPointerException naming that id. The root must also be a LinearLayout for
 * the final cast to succeed.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Holds the root and child views of one inflated layout; callers read the public fields directly,
 * and none can be reassigned after construction.
 */
public final class ViewBottleStatusBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose LinearLayout return type lets callers use
   * LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertButton;

  @NonNull
  public final ImageView batteryStatus;

  @NonNull
  public final ImageView bluetoothStatus;

  @NonNull
  public final TextView bottleBatteryPercent;

  @NonNull
  public final TextView bottleConnected;

  @NonNull
  public final ImageView bottleImage;

  @NonNull
  public final TextView bottleLocation;

  @NonNull
  public final EditText bottleName;

  @NonNull
  public final TextView bottleSerial;

  @NonNull
  public final TextView bottleTime;

  @NonNull
  public final TextView bottleVersion;

  @NonNull
  public final TextView findBottleTitle;

  @NonNull
  public final ImageView glowButton;

  @NonNull
  public final ImageButton glowColor;

  @NonNull
  public final ShapeableImageView ivLiquid;

  @NonNull
  public final FrameLayout liquidButton;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final TextView mapButton;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final LinearLayout secondaryInfo;

  /**
   * Private, so bind is the only way to build one, which means every argument has passed its null
   * check first; it only stores references and does no lookups of its own.
   */
  private ViewBottleStatusBinding(@NonNull LinearLayout rootView, @NonNull Button alertButton,
      @NonNull ImageView batteryStatus, @NonNull ImageView bluetoothStatus,
      @NonNull TextView bottleBatteryPercent, @NonNull TextView bottleConnected,
      @NonNull ImageView bottleImage, @NonNull TextView bottleLocation,
      @NonNull EditText bottleName, @NonNull TextView bottleSerial, @NonNull TextView bottleTime,
      @NonNull TextView bottleVersion, @NonNull TextView findBottleTitle,
      @NonNull ImageView glowButton, @NonNull ImageButton glowColor,
      @NonNull ShapeableImageView ivLiquid, @NonNull FrameLayout liquidButton,
      @NonNull ImageView locationPin, @NonNull LinearLayout locationView,
      @NonNull TextView mapButton, @NonNull FrameLayout moreButton,
      @NonNull LinearLayout secondaryInfo) {
    this.rootView = rootView;
    this.alertButton = alertButton;
    this.batteryStatus = batteryStatus;
    this.bluetoothStatus = bluetoothStatus;
    this.bottleBatteryPercent = bottleBatteryPercent;
    this.bottleConnected = bottleConnected;
    this.bottleImage = bottleImage;
    this.bottleLocation = bottleLocation;
    this.bottleName = bottleName;
    this.bottleSerial = bottleSerial;
    this.bottleTime = bottleTime;
    this.bottleVersion = bottleVersion;
    this.findBottleTitle = findBottleTitle;
    this.glowButton = glowButton;
    this.glowColor = glowColor;
    this.ivLiquid = ivLiquid;
    this.liquidButton = liquidButton;
    this.locationPin = locationPin;
    this.locationView = locationView;
    this.mapButton = mapButton;
    this.moreButton = moreButton;
    this.secondaryInfo = secondaryInfo;
  }

  /**
   * Returns the same object bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached, so
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ViewBottleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the view by hand afterwards. LayoutInflater returns
   * the parent rather than the inflated view when it attaches, and bind needs the layout's own
   * root.
   */
  @NonNull
  public static ViewBottleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can build layout params for the root from it, even
    // though the view is not attached yet.
    View root = inflater.inflate(R.layout.view_bottle_status, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, from alert_button to secondary_info. If both bottle_name
   * and map_button are absent, id still holds R.id.bottle_name at the break, so only that name
   * appears in the exception.
   */
  @NonNull
  public static ViewBottleStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so whichever break fires leaves it naming the view that
    // was just searched for.
    missingId: {
      id = R.id.alert_button;
      // ViewBindings.findChildViewById returns null rather than throwing when no view with that id
      // is found, and each null check below relies on that.
      Button alertButton = ViewBindings.findChildViewById(rootView, id);
      if (alertButton == null) {
        break missingId;
      }

      id = R.id.battery_status;
      ImageView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.bluetooth_status;
      ImageView bluetoothStatus = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatus == null) {
        break missingId;
      }

      id = R.id.bottle_battery_percent;
      TextView bottleBatteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (bottleBatteryPercent == null) {
        break missingId;
      }

      id = R.id.bottle_connected;
      TextView bottleConnected = ViewBindings.findChildViewById(rootView, id);
      if (bottleConnected == null) {
        break missingId;
      }

      id = R.id.bottle_image;
      ImageView bottleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleImage == null) {
        break missingId;
      }

      id = R.id.bottle_location;
      TextView bottleLocation = ViewBindings.findChildViewById(rootView, id);
      if (bottleLocation == null) {
        break missingId;
      }

      id = R.id.bottle_name;
      EditText bottleName = ViewBindings.findChildViewById(rootView, id);
      if (bottleName == null) {
        break missingId;
      }

      id = R.id.bottle_serial;
      TextView bottleSerial = ViewBindings.findChildViewById(rootView, id);
      if (bottleSerial == null) {
        break missingId;
      }

      id = R.id.bottle_time;
      TextView bottleTime = ViewBindings.findChildViewById(rootView, id);
      if (bottleTime == null) {
        break missingId;
      }

      id = R.id.bottle_version;
      TextView bottleVersion = ViewBindings.findChildViewById(rootView, id);
      if (bottleVersion == null) {
        break missingId;
      }

      id = R.id.find_bottle_title;
      TextView findBottleTitle = ViewBindings.findChildViewById(rootView, id);
      if (findBottleTitle == null) {
        break missingId;
      }

      id = R.id.glow_button;
      ImageView glowButton = ViewBindings.findChildViewById(rootView, id);
      if (glowButton == null) {
        break missingId;
      }

      id = R.id.glow_color;
      ImageButton glowColor = ViewBindings.findChildViewById(rootView, id);
      if (glowColor == null) {
        break missingId;
      }

      id = R.id.iv_liquid;
      ShapeableImageView ivLiquid = ViewBindings.findChildViewById(rootView, id);
      if (ivLiquid == null) {
        break missingId;
      }

      id = R.id.liquid_button;
      FrameLayout liquidButton = ViewBindings.findChildViewById(rootView, id);
      if (liquidButton == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.location_view;
      LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.map_button;
      TextView mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.secondary_info;
      LinearLayout secondaryInfo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException,
      // not the NullPointerException below, if the inflated root is not a LinearLayout.
      return new ViewBottleStatusBinding((LinearLayout) rootView, alertButton, batteryStatus,
          bluetoothStatus, bottleBatteryPercent, bottleConnected, bottleImage, bottleLocation,
          bottleName, bottleSerial, bottleTime, bottleVersion, findBottleTitle, glowButton,
          glowColor, ivLiquid, liquidButton, locationPin, locationView, mapButton, moreButton,
          secondaryInfo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // runs only after a break, and every break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, because a missing view would otherwise leave a @NonNull
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
