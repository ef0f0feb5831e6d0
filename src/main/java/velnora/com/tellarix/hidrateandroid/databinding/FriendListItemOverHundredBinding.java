/*
 * Holds the views of the friend_list_item_over_hundred layout: three AvatarViews, two Space
 * spacers, four CircleProgressbars, three TextViews and the ConstraintLayout root. inflate creates
 * the tree and passes its root to bind. bind searches each child by id in a fixed order and
 * constructs the holder only if none is missing; otherwise it throws with the resource name of the
 * first missing id. socialFriendBaseLayout is not searched for; it is the root itself, so it and
 * getRoot return one object.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class FriendListItemOverHundredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView socialFriendAvatarOne;

  @NonNull
  public final Space socialFriendAvatarOneSpacer;

  @NonNull
  public final AvatarView socialFriendAvatarThree;

  @NonNull
  public final AvatarView socialFriendAvatarTwo;

  @NonNull
  public final Space socialFriendAvatarTwoSpacer;

  /**
   * Same object as the root: bind casts rootView into this field rather than searching for an id.
   */
  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  @NonNull
  public final TextView socialFriendItemRank;

  @NonNull
  public final TextView socialFriendOverflowAmount;

  @NonNull
  public final TextView socialFriendPercentValue;

  @NonNull
  public final CircleProgressbar socialFriendProgressOne;

  @NonNull
  public final CircleProgressbar socialFriendProgressOverflow;

  @NonNull
  public final CircleProgressbar socialFriendProgressThree;

  @NonNull
  public final CircleProgressbar socialFriendProgressTwo;

  private FriendListItemOverHundredBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView socialFriendAvatarOne, @NonNull Space socialFriendAvatarOneSpacer,
      @NonNull AvatarView socialFriendAvatarThree, @NonNull AvatarView socialFriendAvatarTwo,
      @NonNull Space socialFriendAvatarTwoSpacer,
      @NonNull ConstraintLayout socialFriendBaseLayout, @NonNull TextView socialFriendItemRank,
      @NonNull TextView socialFriendOverflowAmount, @NonNull TextView socialFriendPercentValue,
      @NonNull CircleProgressbar socialFriendProgressOne,
      @NonNull CircleProgressbar socialFriendProgressOverflow,
      @NonNull CircleProgressbar socialFriendProgressThree,
      @NonNull CircleProgressbar socialFriendProgressTwo) {
    this.rootView = rootView;
    this.socialFriendAvatarOne = socialFriendAvatarOne;
    this.socialFriendAvatarOneSpacer = socialFriendAvatarOneSpacer;
    this.socialFriendAvatarThree = socialFriendAvatarThree;
    this.socialFriendAvatarTwo = socialFriendAvatarTwo;
    this.socialFriendAvatarTwoSpacer = socialFriendAvatarTwoSpacer;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
    this.socialFriendItemRank = socialFriendItemRank;
    this.socialFriendOverflowAmount = socialFriendOverflowAmount;
    this.socialFriendPercentValue = socialFriendPercentValue;
    this.socialFriendProgressOne = socialFriendProgressOne;
    this.socialFriendProgressOverflow = socialFriendProgressOverflow;
    this.socialFriendProgressThree = socialFriendProgressThree;
    this.socialFriendProgressTwo = socialFriendProgressTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemOverHundredBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListItemOverHundredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params. Attaching happens through the addView below,
    // and only when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.friend_list_item_over_hundred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemOverHundredBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Twelve ids are searched in field order; the base layout needs none. The first absent view
    // breaks out of the block, so the constructor only ever receives non-null views.
    missingId: {
      id = R.id.socialFriendAvatarOne;
      // AvatarView is a project view class. findChildViewById returns whatever view has the id,
      // and this assignment throws ClassCastException if the layout declares another type for it.
      AvatarView socialFriendAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatarOne == null) {
        break missingId;
      }

      id = R.id.socialFriendAvatarOneSpacer;
      Space socialFriendAvatarOneSpacer = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatarOneSpacer == null) {
        break missingId;
      }

      id = R.id.socialFriendAvatarThree;
      AvatarView socialFriendAvatarThree = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatarThree == null) {
        break missingId;
      }

      id = R.id.socialFriendAvatarTwo;
      AvatarView socialFriendAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatarTwo == null) {
        break missingId;
      }

      id = R.id.socialFriendAvatarTwoSpacer;
      Space socialFriendAvatarTwoSpacer = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendAvatarTwoSpacer == null) {
        break missingId;
      }

      // No lookup here: the child search starts below rootView, so the root is cast directly. A
      // root that is not a ConstraintLayout throws ClassCastException at this point, after the
      // five lookups above have passed.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

      id = R.id.socialFriendItemRank;
      TextView socialFriendItemRank = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendItemRank == null) {
        break missingId;
      }

      id = R.id.socialFriendOverflowAmount;
      TextView socialFriendOverflowAmount = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendOverflowAmount == null) {
        break missingId;
      }

      id = R.id.socialFriendPercentValue;
      TextView socialFriendPercentValue = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendPercentValue == null) {
        break missingId;
      }

      id = R.id.socialFriendProgressOne;
      CircleProgressbar socialFriendProgressOne = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendProgressOne == null) {
        break missingId;
      }

      id = R.id.socialFriendProgressOverflow;
      CircleProgressbar socialFriendProgressOverflow = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendProgressOverflow == null) {
        break missingId;
      }

      id = R.id.socialFriendProgressThree;
      CircleProgressbar socialFriendProgressThree = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendProgressThree == null) {
        break missingId;
      }

      id = R.id.socialFriendProgressTwo;
      CircleProgressbar socialFriendProgressTwo = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendProgressTwo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root is passed twice, once as the
      // private root and once as socialFriendBaseLayout.
      return new FriendListItemOverHundredBinding((ConstraintLayout) rootView, socialFriendAvatarOne,
          socialFriendAvatarOneSpacer, socialFriendAvatarThree, socialFriendAvatarTwo,
          socialFriendAvatarTwoSpacer, socialFriendBaseLayout, socialFriendItemRank,
          socialFriendOverflowAmount, socialFriendPercentValue, socialFriendProgressOne,
          socialFriendProgressOverflow, socialFriendProgressThree, socialFriendProgressTwo);
    }
    // Example: if every view exists except socialFriendProgressThree, id holds
    // R.id.socialFriendProgressThree when the block exits, and the message ends with that id's
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
