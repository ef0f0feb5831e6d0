/*
 * Binds the friends_list_suggested_item layout, whose FrameLayout root contains an add-friends
 * text view, an avatar and a name. inflate builds the tree and delegates to bind. bind resolves
 * the three children by id and returns a holder only when all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

public final class FriendsListSuggestedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addFriendsButton;

  @NonNull
  public final AvatarView friendAvatar;

  @NonNull
  public final TextView friendName;

  private FriendsListSuggestedItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addFriendsButton, @NonNull AvatarView friendAvatar,
      @NonNull TextView friendName) {
    this.rootView = rootView;
    this.addFriendsButton = addFriendsButton;
    this.friendAvatar = friendAvatar;
    this.friendName = friendName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListSuggestedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListSuggestedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; attaching is a separate addView, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.friends_list_suggested_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListSuggestedItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_friends_button;
      // Checked first, so if both this view and the avatar are absent the message names
      // add_friends_button.
      TextView addFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsButton == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      AvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FriendsListSuggestedItemBinding((FrameLayout) rootView, addFriendsButton,
          friendAvatar, friendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id left in id is the first one whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
