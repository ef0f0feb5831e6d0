/*
 * Binds the social_see_all_joinable_challenges layout: a LinearLayout root, also exposed as
 * socialSeeAllJoinableChallengesBaseLayout, and one TextView found by id. Calls flow from either
 * inflate overload, or directly from a caller holding an inflated view, into bind. bind builds the
 * instance only when the text view is present and otherwise throws a NullPointerException naming
 * the id.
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

public final class SocialSeeAllJoinableChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout socialSeeAllJoinableChallengesBaseLayout;

  @NonNull
  public final TextView socialSeeAllJoinableChallengesText;

  private SocialSeeAllJoinableChallengesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout socialSeeAllJoinableChallengesBaseLayout,
      @NonNull TextView socialSeeAllJoinableChallengesText) {
    this.rootView = rootView;
    this.socialSeeAllJoinableChallengesBaseLayout = socialSeeAllJoinableChallengesBaseLayout;
    this.socialSeeAllJoinableChallengesText = socialSeeAllJoinableChallengesText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSeeAllJoinableChallengesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSeeAllJoinableChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params. If attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.social_see_all_joinable_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSeeAllJoinableChallengesBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      // The base layout is the root cast rather than a lookup, so it cannot be missing; only the
      // text view below can lead to the failure path. A root that is not a LinearLayout throws
      // ClassCastException before that lookup.
      LinearLayout socialSeeAllJoinableChallengesBaseLayout = (LinearLayout) rootView;

      // If this lookup returns null, id still holds R.id.socialSeeAllJoinableChallengesText, and
      // that name ends up in the exception message.
      id = R.id.socialSeeAllJoinableChallengesText;
      TextView socialSeeAllJoinableChallengesText = ViewBindings.findChildViewById(rootView, id);
      if (socialSeeAllJoinableChallengesText == null) {
        break missingId;
      }

      return new SocialSeeAllJoinableChallengesBinding((LinearLayout) rootView,
          socialSeeAllJoinableChallengesBaseLayout, socialSeeAllJoinableChallengesText);
    }
    // Reached only through the break, so the thrown NullPointerException carries the resource name
    // rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
