/*
 * Binds the view_button layout. inflate builds the tree and passes its root to bind, which finds
 * the button text, icon and ContentLoadingProgressBar by id and uses the root itself as the
 * background. The binding is created only when all three lookups succeed; otherwise bind throws a
 * NullPointerException naming the first missing id.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  /**
   * Same object as rootView, so changes made through this field or getRoot() affect one view.
   */
  @NonNull
  public final RelativeLayout buttonBackground;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  private ViewButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView button,
      @NonNull RelativeLayout buttonBackground, @NonNull ImageView buttonIcon,
      @NonNull ContentLoadingProgressBar pbLoading) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.buttonIcon = buttonIcon;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so that bind sees the layout root instead of the parent; parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.view_button, parent, false);
    // Needs a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // No lookup, because the root is the background. id is not updated here, so a root of the
      // wrong type fails with ClassCastException instead of the missing-view error.
      RelativeLayout buttonBackground = (RelativeLayout) rootView;

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      return new ViewButtonBinding((RelativeLayout) rootView, button, buttonBackground, buttonIcon,
          pbLoading);
    }
    // Reached only by a break, naming button, button_icon or pb_loading, which are checked in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
