/*
 * Wraps one friends_list_item view tree: a LinearLayout root holding a circular progress bar, an
 * avatar, level, name, rank and keeping-an-eye text views, and a selection image. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing tree to bind.
 * Both paths end in bind, which checks each required child in a fixed order and builds the holder
 * only when all are present. The friendLayout field is not looked up; it is the root view itself,
 * so getRoot() and friendLayout return the same object.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class FriendsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressbar circleProgressBar;

  @NonNull
  public final AvatarView friendAvatar;

  @NonNull
  public final TextView friendKeepingAnEye;

  /**
   * Same object as rootView; bind assigns it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final LinearLayout friendLayout;

  @NonNull
  public final TextView friendLevel;

  @NonNull
  public final TextView friendName;

  @NonNull
  public final TextView friendRank;

  @NonNull
  public final ImageView friendSelect;

  private FriendsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressbar circleProgressBar, @NonNull AvatarView friendAvatar,
      @NonNull TextView friendKeepingAnEye, @NonNull LinearLayout friendLayout,
      @NonNull TextView friendLevel, @NonNull TextView friendName, @NonNull TextView friendRank,
      @NonNull ImageView friendSelect) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.friendAvatar = friendAvatar;
    this.friendKeepingAnEye = friendKeepingAnEye;
    this.friendLayout = friendLayout;
    this.friendLevel = friendLevel;
    this.friendName = friendName;
    this.friendRank = friendRank;
    this.friendSelect = friendSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.friends_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.circle_progress_bar;
      // Lookups run in a fixed order and stop at the first miss. The exception therefore names
      // only that one id even when several are absent, and later ids are never checked.
      CircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.friend_avatar;
      AvatarView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_keeping_an_eye;
      TextView friendKeepingAnEye = ViewBindings.findChildViewById(rootView, id);
      if (friendKeepingAnEye == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants, so a view held by the root itself
      // cannot be found that way and is taken from the cast instead. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout friendLayout = (LinearLayout) rootView;

      id = R.id.friend_level;
      TextView friendLevel = ViewBindings.findChildViewById(rootView, id);
      if (friendLevel == null) {
        break missingId;
      }

      id = R.id.friend_name;
      TextView friendName = ViewBindings.findChildViewById(rootView, id);
      if (friendName == null) {
        break missingId;
      }

      id = R.id.friend_rank;
      TextView friendRank = ViewBindings.findChildViewById(rootView, id);
      if (friendRank == null) {
        break missingId;
      }

      id = R.id.friend_select;
      ImageView friendSelect = ViewBindings.findChildViewById(rootView, id);
      if (friendSelect == null) {
        break missingId;
      }

      // rootView and friendLayout both receive the same LinearLayout.
      return new FriendsListItemBinding((LinearLayout) rootView, circleProgressBar, friendAvatar,
          friendKeepingAnEye, friendLayout, friendLevel, friendName, friendRank, friendSelect);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
