/*
 * Binds the social_see_all_friends layout, exposing its LinearLayout root both through getRoot and
 * as socialSeeAllFriendsBaseLayout; the two fields hold the same object. Inflation, with or
 * without a parent, always finishes in bind, which checks for null and casts the view.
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

public final class SocialSeeAllFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout socialSeeAllFriendsBaseLayout;

  private SocialSeeAllFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout socialSeeAllFriendsBaseLayout) {
    this.rootView = rootView;
    this.socialSeeAllFriendsBaseLayout = socialSeeAllFriendsBaseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSeeAllFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSeeAllFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached here, and parent only contributes layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.social_see_all_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSeeAllFriendsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The public field is the cast root, not a found child, so nothing can be missing and the only
    // failure is a ClassCastException for a root of the wrong type.
    LinearLayout socialSeeAllFriendsBaseLayout = (LinearLayout) rootView;

    return new SocialSeeAllFriendsBinding((LinearLayout) rootView, socialSeeAllFriendsBaseLayout);
  }
}
