/*
 * Wraps a social_friend_request_item layout in typed fields: confirm and deny TextViews, an
 * AvatarView, a name TextView, and the ConstraintLayout root. The root is also exposed as
 * socialFriendRequestItemBaseLayout. Both inflate overloads end in bind, which looks up the four
 * children in turn and builds the binding only when all of them exist.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

public final class SocialFriendRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView socialConfirmButton;

  @NonNull
  public final TextView socialDenyButton;

  @NonNull
  public final AvatarView socialFriendImage;

  @NonNull
  public final TextView socialFriendName;

  /**
   * Refers to the root view itself, not a nested layout, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout socialFriendRequestItemBaseLayout;

  private SocialFriendRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView socialConfirmButton, @NonNull TextView socialDenyButton,
      @NonNull AvatarView socialFriendImage, @NonNull TextView socialFriendName,
      @NonNull ConstraintLayout socialFriendRequestItemBaseLayout) {
    this.rootView = rootView;
    this.socialConfirmButton = socialConfirmButton;
    this.socialDenyButton = socialDenyButton;
    this.socialFriendImage = socialFriendImage;
    this.socialFriendName = socialFriendName;
    this.socialFriendRequestItemBaseLayout = socialFriendRequestItemBaseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with the parent's layout params but not attached. It is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_friend_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFriendRequestItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is confirm, deny, image, name. If the confirm button is missing, the
      // later views are never checked.
      id = R.id.socialConfirmButton;
      TextView socialConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (socialConfirmButton == null) {
        break missingId;
      }

      id = R.id.socialDenyButton;
      TextView socialDenyButton = ViewBindings.findChildViewById(rootView, id);
      if (socialDenyButton == null) {
        break missingId;
      }

      id = R.id.socialFriendImage;
      AvatarView socialFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendImage == null) {
        break missingId;
      }

      id = R.id.socialFriendName;
      TextView socialFriendName = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendName == null) {
        break missingId;
      }

      // The root carries this id, so it is cast instead of looked up. A root of another type
      // throws ClassCastException only after all four children have been found.
      ConstraintLayout socialFriendRequestItemBaseLayout = (ConstraintLayout) rootView;

      return new SocialFriendRequestItemBinding((ConstraintLayout) rootView, socialConfirmButton,
          socialDenyButton, socialFriendImage, socialFriendName, socialFriendRequestItemBaseLayout);
    }
    // Example: if confirm and deny are found but the image is not, id is socialFriendImage, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
