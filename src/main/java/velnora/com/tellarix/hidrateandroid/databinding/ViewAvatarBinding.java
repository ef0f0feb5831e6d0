/*
 * Binds the view_avatar layout by inflating it directly into a caller-supplied parent, so the
 * binding's root is that parent rather than a view from the layout. The only inflate overload
 * requires the parent, inflates into it, and then binds the parent. bind looks up a
 * CircleImageView and a TextView under whatever view it is given.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView avatarInitials;

  private ViewAvatarBinding(@NonNull View rootView, @NonNull CircleImageView avatarImage,
      @NonNull TextView avatarInitials) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarInitials = avatarInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added to it and it becomes the root, so
    // this class offers no detached form of inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.view_avatar, parent);
    // The method binds parent instead of the value returned by inflate, so the lookups search the
    // parent's subtree, which now contains the layout's views.
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_initials;
      TextView avatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitials == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so any view that contains both ids can be
      // bound.
      return new ViewAvatarBinding(rootView, avatarImage, avatarInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
