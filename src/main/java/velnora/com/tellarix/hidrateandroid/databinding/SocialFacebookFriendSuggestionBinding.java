/*
 * Wraps a social_facebook_friend_suggestion layout in typed fields: an add-button TextView, an
 * AvatarView, a name TextView, and the ConstraintLayout root. The inflate overloads end in bind,
 * which looks up the three children by id. The root itself is exposed a second time through
 * socialFriendBaseLayout.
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

public final class SocialFacebookFriendSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView facebookFriendAddButton;

  @NonNull
  public final AvatarView facebookFriendAvatar;

  @NonNull
  public final TextView facebookFriendName;

  /**
   * This is the same object as rootView, not a separate child, so changes made through either
   * field affect the same view.
   */
  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  private SocialFacebookFriendSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView facebookFriendAddButton, @NonNull AvatarView facebookFriendAvatar,
      @NonNull TextView facebookFriendName, @NonNull ConstraintLayout socialFriendBaseLayout) {
    this.rootView = rootView;
    this.facebookFriendAddButton = facebookFriendAddButton;
    this.facebookFriendAvatar = facebookFriendAvatar;
    this.facebookFriendName = facebookFriendName;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFacebookFriendSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFacebookFriendSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attachment happens only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.social_facebook_friend_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialFacebookFriendSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is add button, avatar, name. The first one missing decides the error
      // message.
      id = R.id.facebookFriendAddButton;
      TextView facebookFriendAddButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookFriendAddButton == null) {
        break missingId;
      }

      id = R.id.facebookFriendAvatar;
      AvatarView facebookFriendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (facebookFriendAvatar == null) {
        break missingId;
      }

      id = R.id.facebookFriendName;
      TextView facebookFriendName = ViewBindings.findChildViewById(rootView, id);
      if (facebookFriendName == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself carries this id. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

      return new SocialFacebookFriendSuggestionBinding((ConstraintLayout) rootView,
          facebookFriendAddButton, facebookFriendAvatar, facebookFriendName, socialFriendBaseLayout
      );
    }
    // Example: if the add button and avatar are found but the name is missing, id is
    // facebookFriendName, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
