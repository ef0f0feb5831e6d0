/*
 * Binds the add_friends_list_empty layout, whose root is a ScrollView holding three TextViews: an
 * empty button, an empty message and a privacy disclosure. Both inflate overloads create the view
 * tree and pass it to bind. bind resolves each child by ID and throws if one is missing, so every
 * field of a returned binding is non-null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class AddFriendsListEmptyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final TextView emptyMessageTextView;

  @NonNull
  public final TextView privacyDisclosure;

  /**
   * Private so that instances only come from bind, after all three lookups have succeeded.
   */
  private AddFriendsListEmptyBinding(@NonNull ScrollView rootView, @NonNull TextView emptyButton,
      @NonNull TextView emptyMessageTextView, @NonNull TextView privacyDisclosure) {
    this.rootView = rootView;
    this.emptyButton = emptyButton;
    this.emptyMessageTextView = emptyMessageTextView;
    this.privacyDisclosure = privacyDisclosure;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendsListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendsListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets matching layout params. The addView below is what
    // attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_friends_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendsListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id identifies the first TextView not
      // found; the later ones are not checked.
      id = R.id.empty_button;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.empty_message_text_view;
      TextView emptyMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessageTextView == null) {
        break missingId;
      }

      id = R.id.privacy_disclosure;
      TextView privacyDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (privacyDisclosure == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new AddFriendsListEmptyBinding((ScrollView) rootView, emptyButton,
          emptyMessageTextView, privacyDisclosure);
    }
    // The message uses the resource name of the failed ID, for example the empty_button entry if
    // that first lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
