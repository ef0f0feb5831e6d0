/*
 * Binds a LinearLayout root to ten required child views: three ImageViews, an EditText, two
 * TextViews, a ShapeableImageView, two FrameLayouts and a nested LinearLayout. inflate builds the
 * layout and hands its root to bind. bind looks each child up by id in a fixed order and either
 * returns a binding holding all ten or throws, naming the first one missing. The fields are final
 * and assigned once in the private constructor, so a binding keeps pointing at the views it was
 * built from.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewNfcBottleStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottleImage;

  @NonNull
  public final EditText bottleName;

  @NonNull
  public final TextView bottleSize;

  @NonNull
  public final TextView findBottleTitle;

  @NonNull
  public final ShapeableImageView ivLiquid;

  @NonNull
  public final FrameLayout liquidButton;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final FrameLayout moreButton;

  @NonNull
  public final ImageView nfcIcon;

  private ViewNfcBottleStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottleImage, @NonNull EditText bottleName, @NonNull TextView bottleSize,
      @NonNull TextView findBottleTitle, @NonNull ShapeableImageView ivLiquid,
      @NonNull FrameLayout liquidButton, @NonNull ImageView locationPin,
      @NonNull LinearLayout locationView, @NonNull FrameLayout moreButton,
      @NonNull ImageView nfcIcon) {
    this.rootView = rootView;
    this.bottleImage = bottleImage;
    this.bottleName = bottleName;
    this.bottleSize = bottleSize;
    this.findBottleTitle = findBottleTitle;
    this.ivLiquid = ivLiquid;
    this.liquidButton = liquidButton;
    this.locationPin = locationPin;
    this.locationView = locationView;
    this.moreButton = moreButton;
    this.nfcIcon = nfcIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNfcBottleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no parent to take layout parameters from, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNfcBottleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout parameters suited to
    // that parent. The addView below then attaches it only on request and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_nfc_bottle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNfcBottleStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path after the
    // block, while id records which lookup failed.
    missingId: {
      id = R.id.bottle_image;
      ImageView bottleImage = ViewBindings.findChildViewById(rootView, id);
      if (bottleImage == null) {
        break missingId;
      }

      id = R.id.bottle_name;
      EditText bottleName = ViewBindings.findChildViewById(rootView, id);
      if (bottleName == null) {
        break missingId;
      }

      id = R.id.bottleSize;
      TextView bottleSize = ViewBindings.findChildViewById(rootView, id);
      if (bottleSize == null) {
        break missingId;
      }

      id = R.id.find_bottle_title;
      TextView findBottleTitle = ViewBindings.findChildViewById(rootView, id);
      if (findBottleTitle == null) {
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

      id = R.id.more_button;
      FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nfcIcon;
      ImageView nfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (nfcIcon == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ViewNfcBottleStatusBinding((LinearLayout) rootView, bottleImage, bottleName,
          bottleSize, findBottleTitle, ivLiquid, liquidButton, locationPin, locationView,
          moreButton, nfcIcon);
    }
    // Example: with bottle_image and bottle_name present but bottleSize absent, id holds
    // R.id.bottleSize here. The message names that resource and not any later missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
