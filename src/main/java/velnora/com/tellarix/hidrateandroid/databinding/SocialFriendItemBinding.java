/*
 * Wraps a social_friend_item layout in typed fields: an AvatarView, two TextViews for the average
 * amount and the rank, a name TextView, a CircleProgressbar, and the ConstraintLayout root. The
 * root is exposed a second time as socialFriendBaseLayout. The inflate overloads pass the new view
 * to bind, which does five id lookups with a cast of the root between them.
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
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class SocialFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView socialFriendAvatar;

  @NonNull
  public final TextView socialFriendAverageAmount;

  /**
   * Holds the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  @NonNull
  public final TextView socialFriendItemRank;

  @NonNull
  public final TextView socialFriendName;

  @NonNull
  public final CircleProgressbar socialFriendProgress;

  private SocialFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView socialFriendAvatar, @NonNull TextView socialFriendAverageAmount,
      @NonNull ConstraintLayout socialFriendBaseLayout, @NonNull TextView socialFriendItemRank,
      @NonNull TextView socialFriendName, @NonNull CircleProgressbar socialFriendProgress) {
    this.rootView = rootView;
    this.socialFriendAvatar = socialFriendAvatar;
    this.socialFriendAverageAmount = socialFriendAverageAmount;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
    this.socialFriendItemRank = socialFriendItemRank;
    this.socialFriendName = socialFriendName;
    this.socialFriendProgress = socialFriendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params, and adds the view only when attachToParent is true. A null
    // parent with true throws.
    View root = inflater.inflate(R.layout.social_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFriendItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that a break names the view that was missing.
    int id;
    missingId: {
      id = R.id.socialFriendAvatar;
      AvatarView socialFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatar == null) {
        break missingId;
      }

      id = R.id.socialFriendAverageAmount;
      TextView socialFriendAverageAmount = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAverageAmount == null) {
        break missingId;
      }

      // The cast happens between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the avatar and amount are found, and before rank, name and
      // progress are checked.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

      id = R.id.socialFriendItemRank;
      TextView socialFriendItemRank = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendItemRank == null) {
        break missingId;
      }

      id = R.id.socialFriendName;
      TextView socialFriendName = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendName == null) {
        break missingId;
      }

      id = R.id.socialFriendProgress;
      CircleProgressbar socialFriendProgress = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null views.
      return new SocialFriendItemBinding((ConstraintLayout) rootView, socialFriendAvatar,
          socialFriendAverageAmount, socialFriendBaseLayout, socialFriendItemRank, socialFriendName,
          socialFriendProgress);
    }
    // Example: if everything up to the rank is present but socialFriendName is missing, id is
    // socialFriendName, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
