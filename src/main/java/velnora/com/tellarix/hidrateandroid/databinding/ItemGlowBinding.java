/*
 * Binds the glow list item layout. bind finds a shaped color image, a ribbon image, a selected
 * marker and a name label under a ConstraintLayout root, and exposes that root again as the layout
 * field. inflate creates the tree from item_glow and hands it to bind. The first absent child ends
 * the build with a NullPointerException carrying its resource name.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import velnora.com.tellarix.hidrateandroid.R;

public final class ItemGlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView rather than a plain ImageView, so the view for iv_color in the layout
   * must be of that class.
   */
  @NonNull
  public final ShapeableImageView ivColor;

  @NonNull
  public final ImageView ivRibbon;

  @NonNull
  public final ImageView ivSelected;

  /**
   * The root itself, assigned by cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvName;

  private ItemGlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivColor, @NonNull ImageView ivRibbon,
      @NonNull ImageView ivSelected, @NonNull ConstraintLayout layout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.ivRibbon = ivRibbon;
    this.ivSelected = ivSelected;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately so the returned view is
    // the item root.
    View root = inflater.inflate(R.layout.item_glow, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow constructor order: color, ribbon, selected, then name. When several are
    // missing, the earliest in that order is the one named.
    missingId: {
      id = R.id.iv_color;
      ShapeableImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_ribbon;
      ImageView ivRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivRibbon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The layout field needs no lookup and leaves id unchanged; a non-ConstraintLayout root
      // throws ClassCastException at this cast.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and layout refer to the same ConstraintLayout.
      return new ItemGlowBinding((ConstraintLayout) rootView, ivColor, ivRibbon, ivSelected, layout,
          tvName);
    }
    // Only a break reaches this point, so id still holds the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
