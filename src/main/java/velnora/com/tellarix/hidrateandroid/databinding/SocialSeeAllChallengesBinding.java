/*
 * Binds the social_see_all_challenges layout, whose only bound view is its LinearLayout root. Both
 * inflate overloads end in bind, which rejects a null view and casts it. The root is stored twice,
 * privately for getRoot and publicly as socialSeeAllChallengesBaseLayout, and both fields refer to
 * the same object.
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

public final class SocialSeeAllChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout socialSeeAllChallengesBaseLayout;

  private SocialSeeAllChallengesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout socialSeeAllChallengesBaseLayout) {
    this.rootView = rootView;
    this.socialSeeAllChallengesBaseLayout = socialSeeAllChallengesBaseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSeeAllChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSeeAllChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, with parent supplying only layout params. addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_see_all_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSeeAllChallengesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the base layout is the root itself, so a root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout socialSeeAllChallengesBaseLayout = (LinearLayout) rootView;

    return new SocialSeeAllChallengesBinding((LinearLayout) rootView,
        socialSeeAllChallengesBaseLayout);
  }
}
