/*
 * Wraps a social_friend_outgoing_request_item layout, a ConstraintLayout root with an AvatarView
 * and a name TextView, in typed fields. The inflate overloads funnel into bind, which needs both
 * children before it returns a binding.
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

public final class SocialFriendOutgoingRequestItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView socialFriendImage;

  @NonNull
  public final TextView socialFriendName;

  /**
   * Private, so the only instances are those made by bind after both lookups succeed.
   */
  private SocialFriendOutgoingRequestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView socialFriendImage, @NonNull TextView socialFriendName) {
    this.rootView = rootView;
    this.socialFriendImage = socialFriendImage;
    this.socialFriendName = socialFriendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFriendOutgoingRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFriendOutgoingRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params, then adds the view only when attachToParent is true, so
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.social_friend_outgoing_request_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFriendOutgoingRequestItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up before the name. If both are missing, the error names
      // socialFriendImage.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SocialFriendOutgoingRequestItemBinding((ConstraintLayout) rootView,
          socialFriendImage, socialFriendName);
    }
    // The message is "Missing required view with ID: " plus the resource name of whichever id
    // failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
