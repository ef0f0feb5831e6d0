/*
 * Binds the view_button_normal_outline layout the same way as the plain button binding, but
 * without a progress bar. inflate hands its root to bind, which looks up the button text and icon
 * by id and reuses the root as the background. A missing child makes bind throw a
 * NullPointerException naming the first absent id.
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

public final class ViewButtonNormalOutlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Refers to the root view itself, so getRoot() and this field return one object.
   */
  @NonNull
  public final RelativeLayout buttonBackground;

  @NonNull
  public final ImageView buttonIcon;

  private ViewButtonNormalOutlineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button, @NonNull RelativeLayout buttonBackground,
      @NonNull ImageView buttonIcon) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.buttonIcon = buttonIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonNormalOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonNormalOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the next step so that bind receives the inflated root rather than the
    // parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_button_normal_outline, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonNormalOutlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is not changed. A non-RelativeLayout root
      // throws ClassCastException here.
      RelativeLayout buttonBackground = (RelativeLayout) rootView;

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // The root is cast twice, once for the field above and once here; both casts apply to the
      // same object.
      return new ViewButtonNormalOutlineBinding((RelativeLayout) rootView, button, buttonBackground,
          buttonIcon);
    }
    // Names button if both children are absent, since button is checked before button_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
