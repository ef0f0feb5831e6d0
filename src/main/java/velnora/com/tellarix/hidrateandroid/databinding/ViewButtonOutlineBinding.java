/*
 * Binds the view_button_outline layout. inflate builds the tree and passes its root to bind, which
 * finds the button text and icon by id and reuses the RelativeLayout root as the background. bind
 * either returns a binding with every field set, or throws a NullPointerException naming the first
 * child it could not find.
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

public final class ViewButtonOutlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Holds the root view, not a separate child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout buttonBackground;

  @NonNull
  public final ImageView buttonIcon;

  private ViewButtonOutlineBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout buttonBackground, @NonNull ImageView buttonIcon) {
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
  public static ViewButtonOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root, because an attaching inflate would
    // return the parent; parent only shapes the layout params.
    View root = inflater.inflate(R.layout.view_button_outline, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonOutlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root itself, so no lookup and no change to id; a root of another type throws
      // ClassCastException.
      RelativeLayout buttonBackground = (RelativeLayout) rootView;

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      return new ViewButtonOutlineBinding((RelativeLayout) rootView, button, buttonBackground,
          buttonIcon);
    }
    // Only a failed lookup reaches here, so the message names button or button_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
