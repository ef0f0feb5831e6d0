/*
 * Holds the views of the friend_list_item_over_hundred_expanded layout: a ConstraintLayout root, a
 * RecyclerView and a title TextView. inflate creates the tree and passes the root to bind. bind
 * first takes the root as socialFriendBaseLayout, then looks up the two children by id. It throws
 * a NullPointerException naming the first of them that is absent.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FriendListItemOverHundredExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of the root: the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout socialFriendBaseLayout;

  @NonNull
  public final RecyclerView socialFriendOverOneHundredExpandedRecyclerView;

  @NonNull
  public final TextView socialFriendOverOneHundredExpandedTitle;

  private FriendListItemOverHundredExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout socialFriendBaseLayout,
      @NonNull RecyclerView socialFriendOverOneHundredExpandedRecyclerView,
      @NonNull TextView socialFriendOverOneHundredExpandedTitle) {
    this.rootView = rootView;
    this.socialFriendBaseLayout = socialFriendBaseLayout;
    this.socialFriendOverOneHundredExpandedRecyclerView = socialFriendOverOneHundredExpandedRecyclerView;
    this.socialFriendOverOneHundredExpandedTitle = socialFriendOverOneHundredExpandedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendListItemOverHundredExpandedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendListItemOverHundredExpandedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params. The root is attached by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.friend_list_item_over_hundred_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendListItemOverHundredExpandedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The cast comes first here, before any id is set. A root of another type therefore fails
      // with ClassCastException, not the missing-view NullPointerException.
      ConstraintLayout socialFriendBaseLayout = (ConstraintLayout) rootView;

      id = R.id.socialFriendOverOneHundredExpandedRecyclerView;
      RecyclerView socialFriendOverOneHundredExpandedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendOverOneHundredExpandedRecyclerView == null) {
        break missingId;
      }

      id = R.id.socialFriendOverOneHundredExpandedTitle;
      TextView socialFriendOverOneHundredExpandedTitle = ViewBindings.findChildViewById(rootView, id);
      if (socialFriendOverOneHundredExpandedTitle == null) {
        break missingId;
      }

      return new FriendListItemOverHundredExpandedBinding((ConstraintLayout) rootView,
          socialFriendBaseLayout, socialFriendOverOneHundredExpandedRecyclerView,
          socialFriendOverOneHundredExpandedTitle);
    }
    // Only two lookups can fail, so the message names either the recycler view id or the title id,
    // whichever is missing first in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
