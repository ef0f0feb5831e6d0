/*
 * Wraps a settings_item_with_image layout, a RelativeLayout root holding a divider, an image, a
 * text label and a chevron image, in typed fields. Callers reach bind either through the inflate
 * overloads or directly. bind looks up the four children in a fixed order and stops at the first
 * one that is absent.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SettingsItemWithImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView settingsItemImage;

  @NonNull
  public final TextView settingsItemText;

  @NonNull
  public final ImageView settingsItemWithImageChevron;

  /**
   * Only bind calls this, after checking every argument, so the public fields are never null.
   */
  private SettingsItemWithImageBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull ImageView settingsItemImage,
      @NonNull TextView settingsItemText, @NonNull ImageView settingsItemWithImageChevron) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.settingsItemImage = settingsItemImage;
    this.settingsItemText = settingsItemText;
    this.settingsItemWithImageChevron = settingsItemWithImageChevron;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed in only provides layout params here; the view is added by hand, and only
    // when attachToParent is true. Passing true with a null parent throws.
    View root = inflater.inflate(R.layout.settings_item_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order: divider, image, text, chevron. When more than one view is
      // missing, the error names the first in that order.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.settings_item_image;
      ImageView settingsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemImage == null) {
        break missingId;
      }

      id = R.id.settings_item_text;
      TextView settingsItemText = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemText == null) {
        break missingId;
      }

      id = R.id.settings_item_with_image_chevron;
      ImageView settingsItemWithImageChevron = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemWithImageChevron == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new SettingsItemWithImageBinding((RelativeLayout) rootView, bottomDivider,
          settingsItemImage, settingsItemText, settingsItemWithImageChevron);
    }
    // Reached only by a break. It turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
