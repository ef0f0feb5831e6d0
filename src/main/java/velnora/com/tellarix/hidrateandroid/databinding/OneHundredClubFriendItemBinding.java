/*
 * Holds the avatar, name and progress ring of one one_hundred_club_friend_item entry, along with
 * its ConstraintLayout root. inflate creates the root and passes it to bind, which looks up three
 * children by id and reuses the root for socialFriendBaseLayout. As a result, getRoot() and
 * socialFriendBaseLayout are the same object. Any missing child makes bind throw instead of
 * returning a partial instance.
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

public final class OneHundredClubFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView socialFriendAvatar;

  /**
   * Same object as rootView; bind assigns the root here rather than looking a view up.
   */
  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  @NonNull
  public final TextView socialFriendName;

  @NonNull
  public final CircleProgressbar socialFriendProgress;

  private OneHundredClubFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView socialFriendAvatar,
      @NonNull ConstraintLayout socialFriendBaseLayout, @NonNull TextView socialFriendName,
      @NonNull CircleProgressbar socialFriendProgress) {
    this.rootView = rootView;
    this.socialFriendAvatar = socialFriendAvatar;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
    this.socialFriendName = socialFriendName;
    this.socialFriendProgress = socialFriendProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneHundredClubFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneHundredClubFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.one_hundred_club_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneHundredClubFriendItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If the avatar is present but the name is not, the block exits with id set to
      // R.id.socialFriendName. The root assignment between the two lookups never leaves the block.
      id = R.id.socialFriendAvatar;
      AvatarView socialFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatar == null) {
        break missingId;
      }

      // Not looked up by id: the root view is used directly, so this step cannot fail as a missing
      // view. It does throw ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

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

      // The same root is passed twice, once as rootView and once as socialFriendBaseLayout.
      return new OneHundredClubFriendItemBinding((ConstraintLayout) rootView, socialFriendAvatar,
          socialFriendBaseLayout, socialFriendName, socialFriendProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
