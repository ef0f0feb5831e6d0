/*
 * Binds add_friends_list_item, a RelativeLayout row with an AvatarView, a name TextView and a
 * select ImageView. Either inflate overload inflates the row and passes it to bind. bind resolves
 * the three children in order and throws on the first absent one, so the binding never holds a
 * null view. Inflating with a parent such as a list container gives the row that parent's layout
 * params without attaching it.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

public final class AddFriendsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AvatarView, so the view found under this ID is assigned to that type rather than to a
   * plain View.
   */
  @NonNull
  public final AvatarView addFriendsAvatar;

  @NonNull
  public final TextView addFriendsName;

  @NonNull
  public final ImageView addFriendsSelect;

  private AddFriendsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView addFriendsAvatar, @NonNull TextView addFriendsName,
      @NonNull ImageView addFriendsSelect) {
    this.rootView = rootView;
    this.addFriendsAvatar = addFriendsAvatar;
    this.addFriendsName = addFriendsName;
    this.addFriendsSelect = addFriendsSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView below, so callers that pass no
    // parent must pass false.
    View root = inflater.inflate(R.layout.add_friends_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and jumps to the exception code,
    // with id still set to the lookup that returned null.
    missingId: {
      id = R.id.add_friends_avatar;
      AvatarView addFriendsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsAvatar == null) {
        break missingId;
      }

      id = R.id.add_friends_name;
      TextView addFriendsName = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsName == null) {
        break missingId;
      }

      id = R.id.add_friends_select;
      ImageView addFriendsSelect = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsSelect == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new AddFriendsListItemBinding((RelativeLayout) rootView, addFriendsAvatar,
          addFriendsName, addFriendsSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
