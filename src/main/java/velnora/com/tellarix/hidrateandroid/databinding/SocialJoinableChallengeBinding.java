/*
 * Holds typed references to the views of the social_joinable_challenge layout: a ConstraintLayout
 * root, three TextViews (description, name, participation count), an AvatarView image and a
 * joined-icon ImageView. Both inflate overloads build the view tree and pass it to bind, and a
 * caller holding an already-inflated view can call bind directly. bind resolves every child by id
 * and only then calls the private constructor. All fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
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
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

public final class SocialJoinableChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  @NonNull
  public final TextView socialJoinableChallengeDescription;

  @NonNull
  public final AvatarView socialJoinableChallengeImage;

  @NonNull
  public final ImageView socialJoinableChallengeJoinedIcon;

  @NonNull
  public final TextView socialJoinableChallengeName;

  @NonNull
  public final TextView socialJoinableChallengeParticipationCount;

  private SocialJoinableChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout socialFriendBaseLayout,
      @NonNull TextView socialJoinableChallengeDescription, @NonNull AvatarView socialJoinableChallengeImage,
      @NonNull ImageView socialJoinableChallengeJoinedIcon, @NonNull TextView socialJoinableChallengeName,
      @NonNull TextView socialJoinableChallengeParticipationCount) {
    this.rootView = rootView;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
    this.socialJoinableChallengeDescription = socialJoinableChallengeDescription;
    this.socialJoinableChallengeImage = socialJoinableChallengeImage;
    this.socialJoinableChallengeJoinedIcon = socialJoinableChallengeJoinedIcon;
    this.socialJoinableChallengeName = socialJoinableChallengeName;
    this.socialJoinableChallengeParticipationCount = socialJoinableChallengeParticipationCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialJoinableChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialJoinableChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only to build the root's
    // layout params; any attaching happens on the next lines. When attachToParent is true, parent
    // must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.social_joinable_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialJoinableChallengeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child lookup runs.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

      // id is reassigned before each lookup, so after a break it names the view that was not
      // found. For example, if the description resolves but the AvatarView does not, id holds
      // R.id.socialJoinableChallengeImage and that name goes into the message.
      id = R.id.socialJoinableChallengeDescription;
      TextView socialJoinableChallengeDescription = ViewBindings.findChildViewById(rootView, id);
      if (socialJoinableChallengeDescription == null) {
        break missingId;
      }

      id = R.id.socialJoinableChallengeImage;
      AvatarView socialJoinableChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (socialJoinableChallengeImage == null) {
        break missingId;
      }

      id = R.id.socialJoinableChallengeJoinedIcon;
      ImageView socialJoinableChallengeJoinedIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialJoinableChallengeJoinedIcon == null) {
        break missingId;
      }

      id = R.id.socialJoinableChallengeName;
      TextView socialJoinableChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (socialJoinableChallengeName == null) {
        break missingId;
      }

      id = R.id.socialJoinableChallengeParticipationCount;
      TextView socialJoinableChallengeParticipationCount = ViewBindings.findChildViewById(rootView, id);
      if (socialJoinableChallengeParticipationCount == null) {
        break missingId;
      }

      return new SocialJoinableChallengeBinding((ConstraintLayout) rootView, socialFriendBaseLayout,
          socialJoinableChallengeDescription, socialJoinableChallengeImage,
          socialJoinableChallengeJoinedIcon, socialJoinableChallengeName,
          socialJoinableChallengeParticipationCount);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
