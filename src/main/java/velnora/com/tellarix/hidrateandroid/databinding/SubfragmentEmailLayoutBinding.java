/*
 * Binds the subfragment_email_layout: a LinearLayout root holding a TextView with id
 * add_friends_send_email_button and an EditText with id add_friends_target_email. inflate builds
 * the tree and passes it to bind. bind looks up the two children in that order and constructs the
 * binding only if both exist. Callers reach both views through the public final fields.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SubfragmentEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFriendsSendEmailButton;

  @NonNull
  public final EditText addFriendsTargetEmail;

  private SubfragmentEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFriendsSendEmailButton, @NonNull EditText addFriendsTargetEmail) {
    this.rootView = rootView;
    this.addFriendsSendEmailButton = addFriendsSendEmailButton;
    this.addFriendsTargetEmail = addFriendsTargetEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubfragmentEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubfragmentEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, because parent only supplies layout params. addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.subfragment_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubfragmentEmailLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names
      // add_friends_send_email_button, the first one tried.
      id = R.id.add_friends_send_email_button;
      TextView addFriendsSendEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsSendEmailButton == null) {
        break missingId;
      }

      // Reaching this line means the TextView was found, so a null EditText leaves id pointing at
      // add_friends_target_email.
      id = R.id.add_friends_target_email;
      EditText addFriendsTargetEmail = ViewBindings.findChildViewById(rootView, id);
      if (addFriendsTargetEmail == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed; a root of another type then
      // throws ClassCastException.
      return new SubfragmentEmailLayoutBinding((LinearLayout) rootView, addFriendsSendEmailButton,
          addFriendsTargetEmail);
    }
    // getResourceName converts whichever id was current at the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
