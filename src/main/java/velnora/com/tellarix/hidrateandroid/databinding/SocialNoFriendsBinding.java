/*
 * Wraps the social_no_friends layout, whose ConstraintLayout root has no child views bound by id,
 * so the binding holds only that root. inflate creates the view tree and passes it to bind, which
 * rejects a null view and casts it.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;

public final class SocialNoFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SocialNoFriendsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialNoFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialNoFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. attachToParent must
    // not be true with a null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.social_no_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNoFriendsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new SocialNoFriendsBinding((ConstraintLayout) rootView);
  }
}
