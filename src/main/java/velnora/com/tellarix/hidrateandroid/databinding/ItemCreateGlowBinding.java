/*
 * Binds the create-glow item layout. bind looks up an add icon and a label under a
 * ConstraintLayout root and also exposes that root as the layout field. inflate builds the tree
 * from item_create_glow and hands it to bind. bind stops at the first absent child and throws a
 * NullPointerException with that child's resource name.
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

import velnora.com.tellarix.hidrateandroid.R;

public final class ItemCreateGlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Same object as the root; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvCreateNew;

  private ItemCreateGlowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ConstraintLayout layout, @NonNull TextView tvCreateNew) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.layout = layout;
    this.tvCreateNew = tvCreateNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root itself is returned, while the parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_create_glow, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGlowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The add icon is checked before the label, so if both are absent only iv_add is reported.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // Taken from the root by cast, so id is not changed. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_create_new;
      TextView tvCreateNew = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNew == null) {
        break missingId;
      }

      // Root and layout are the same ConstraintLayout, passed once for each field.
      return new ItemCreateGlowBinding((ConstraintLayout) rootView, ivAdd, layout, tvCreateNew);
    }
    // Reached only by a break; id holds whichever of the two looked-up views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
