/*
 * Binds add_friends_loading, whose only referenced view is its LinearLayout root, so the binding
 * exposes nothing beyond getRoot. inflate creates the layout, and bind wraps it without looking up
 * any children.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;

public final class AddFriendsLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AddFriendsLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the returned root is the
    // layout itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_friends_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendsLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    return new AddFriendsLoadingBinding((LinearLayout) rootView);
  }
}
