/*
 * Gives typed access to a LinearLayout root and fourteen required descendants: nine TextViews, a
 * CustomEditText from the app's own views package, an ImageView, a nested LinearLayout, a
 * FrameLayout and a Button. Both inflate overloads end in bind, which looks the children up one at
 * a time in field order and builds the binding only when all fourteen are found. A missing child
 * stops the lookups and raises a NullPointerException naming that child's resource. A root of the
 * wrong type raises ClassCastException. getRoot returns the same root that bind received.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomEditText;

public final class ViewPersonalBottleBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; callers reach it only through getRoot, which returns it
   * with this narrower type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottleImage;

  @NonNull
  public final LinearLayout bottleUpdateWarning;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final TextView settingsPersonalBottleBattery;

  @NonNull
  public final TextView settingsPersonalBottleLastLocation;

  @NonNull
  public final TextView settingsPersonalBottleLastSynced;

  @NonNull
  public final TextView settingsPersonalBottleLightIt;

  /**
   * Typed as the app's CustomEditText rather than a platform EditText, so the view under this id
   * must be that class or a subclass. A view of another class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final CustomEditText settingsPersonalBottleNameEdit;

  /**
   * Declared as TextView, so any TextView subclass under this id satisfies the lookup, which casts
   * to the declared type.
   */
  @NonNull
  public final TextView settingsPersonalBottleRecalibrateButton;

  @NonNull
  public final TextView settingsPersonalBottleRecalibrateText;

  @NonNull
  public final TextView settingsPersonalBottleSerial;

  @NonNull
  public final TextView settingsPersonalBottleUnpair;

  @NonNull
  public final TextView settingsPersonalBottleVersion;

  @NonNull
  public final Button updateBottleButton;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is set
   * once to a found view.
   */
  private ViewPersonalBottleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottleImage, @NonNull LinearLayout bottleUpdateWarning,
      @NonNull FrameLayout mapContainer, @NonNull TextView settingsPersonalBottleBattery,
      @NonNull TextView settingsPersonalBottleLastLocation,
      @NonNull TextView settingsPersonalBottleLastSynced,
      @NonNull TextView settingsPersonalBottleLightIt,
      @NonNull CustomEditText settingsPersonalBottleNameEdit,
      @NonNull TextView settingsPersonalBottleRecalibrateButton,
      @NonNull TextView settingsPersonalBottleRecalibrateText,
      @NonNull TextView settingsPersonalBottleSerial,
      @NonNull TextView settingsPersonalBottleUnpair,
      @NonNull TextView settingsPersonalBottleVersion, @NonNull Button updateBottleButton) {
    this.rootView = rootView;
    this.bottleImage = bottleImage;
    this.bottleUpdateWarning = bottleUpdateWarning;
    this.mapContainer = mapContainer;
    this.settingsPersonalBottleBattery = settingsPersonalBottleBattery;
    this.settingsPersonalBottleLastLocation = settingsPersonalBottleLastLocation;
    this.settingsPersonalBottleLastSynced = settingsPersonalBottleLastSynced;
    this.settingsPersonalBottleLightIt = settingsPersonalBottleLightIt;
    this.settingsPersonalBottleNameEdit = settingsPersonalBottleNameEdit;
    this.settingsPersonalBottleRecalibrateButton = settingsPersonalBottleRecalibrateButton;
    this.settingsPersonalBottleRecalibrateText = settingsPersonalBottleRecalibrateText;
    this.settingsPersonalBottleSerial = settingsPersonalBottleSerial;
    this.settingsPersonalBottleUnpair = settingsPersonalBottleUnpair;
    this.settingsPersonalBottleVersion = settingsPersonalBottleVersion;
    this.updateBottleButton = updateBottleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left to the addView below. A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_personal_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalBottleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next id into id before the lookup, so after a break id names exactly
    // the lookup that returned null, not the last one that succeeded.
    missingId: {
      id = R.id.bottle_image;
      ImageView bottleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleImage == null) {
        break missingId;
      }

      id = R.id.bottle_update_warning;
      LinearLayout bottleUpdateWarning = ViewBindings.findChildViewById(rootView, id);
      if (bottleUpdateWarning == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_battery;
      TextView settingsPersonalBottleBattery = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleBattery == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_last_location;
      TextView settingsPersonalBottleLastLocation = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleLastLocation == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_last_synced;
      TextView settingsPersonalBottleLastSynced = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleLastSynced == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_light_it;
      TextView settingsPersonalBottleLightIt = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleLightIt == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_name_edit;
      CustomEditText settingsPersonalBottleNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleNameEdit == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_recalibrate_button;
      TextView settingsPersonalBottleRecalibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleRecalibrateButton == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_recalibrate_text;
      TextView settingsPersonalBottleRecalibrateText = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleRecalibrateText == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_serial;
      TextView settingsPersonalBottleSerial = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleSerial == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_unpair;
      TextView settingsPersonalBottleUnpair = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleUnpair == null) {
        break missingId;
      }

      id = R.id.settings_personal_bottle_version;
      TextView settingsPersonalBottleVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingsPersonalBottleVersion == null) {
        break missingId;
      }

      id = R.id.update_bottle_button;
      // Last of the fourteen checks; control reaches the constructor call below only when a view
      // was found under every id.
      Button updateBottleButton = ViewBindings.findChildViewById(rootView, id);
      if (updateBottleButton == null) {
        break missingId;
      }

      return new ViewPersonalBottleBinding((LinearLayout) rootView, bottleImage, bottleUpdateWarning,
          mapContainer, settingsPersonalBottleBattery, settingsPersonalBottleLastLocation,
          settingsPersonalBottleLastSynced, settingsPersonalBottleLightIt,
          settingsPersonalBottleNameEdit, settingsPersonalBottleRecalibrateButton,
          settingsPersonalBottleRecalibrateText, settingsPersonalBottleSerial,
          settingsPersonalBottleUnpair, settingsPersonalBottleVersion, updateBottleButton);
    }
    // Example: if the first twelve lookups succeed and settings_personal_bottle_version is absent,
    // id holds R.id.settings_personal_bottle_version and update_bottle_button is never looked up.
    // The message reports only the version id, even if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
