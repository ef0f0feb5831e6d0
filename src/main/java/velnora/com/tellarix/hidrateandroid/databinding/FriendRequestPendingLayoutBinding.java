/*
 * Holds typed references to the root LinearLayout and the four views of the
 * friend_request_pending_layout resource: accept and decline text views, an avatar and a name.
 * Both inflate overloads build the view tree and hand it to bind. bind resolves every child by id
 * and only then builds the instance, so a holder never has a null field. A missing child stops
 * construction with a NullPointerException that names the resource id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

public final class FriendRequestPendingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pendingRequestAccept;

  @NonNull
  public final AvatarView pendingRequestAvatar;

  @NonNull
  public final TextView pendingRequestDecline;

  @NonNull
  public final TextView pendingRequestName;

  private FriendRequestPendingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pendingRequestAccept, @NonNull AvatarView pendingRequestAvatar,
      @NonNull TextView pendingRequestDecline, @NonNull TextView pendingRequestName) {
    this.rootView = rootView;
    this.pendingRequestAccept = pendingRequestAccept;
    this.pendingRequestAvatar = pendingRequestAvatar;
    this.pendingRequestDecline = pendingRequestDecline;
    this.pendingRequestName = pendingRequestName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendRequestPendingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendRequestPendingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching, if asked for, happens just below, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.friend_request_pending_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendRequestPendingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.pending_request_accept;
      // findChildViewById searches below rootView, not rootView itself. Each id is stored in id
      // before its lookup, so after a break the message names the missing view; with accept
      // present but avatar absent, id holds R.id.pending_request_avatar.
      TextView pendingRequestAccept = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestAccept == null) {
        break missingId;
      }

      id = R.id.pending_request_avatar;
      AvatarView pendingRequestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestAvatar == null) {
        break missingId;
      }

      id = R.id.pending_request_decline;
      TextView pendingRequestDecline = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestDecline == null) {
        break missingId;
      }

      id = R.id.pending_request_name;
      TextView pendingRequestName = ViewBindings.findChildViewById(rootView, id);
      if (pendingRequestName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other view fails here with
      // ClassCastException even when all four children exist.
      return new FriendRequestPendingLayoutBinding((LinearLayout) rootView, pendingRequestAccept,
          pendingRequestAvatar, pendingRequestDecline, pendingRequestName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
