/*
 * Inflates the challenge_detail_trophy_item layout and binds its trophy image and name views to
 * final, typed fields. Both inflate overloads end in bind, which looks up each child by id and
 * either builds the holder or throws, naming the first id it could not find. The layout root is
 * stored twice: once as the getRoot() result and once as challengeDetailTrophyItemBaseLayout, both
 * the same ConstraintLayout instance.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ChallengeDetailTrophyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeDetailTrophyItem;

  @NonNull
  public final ConstraintLayout challengeDetailTrophyItemBaseLayout;

  @NonNull
  public final TextView challengeDetailTrophyName;

  private ChallengeDetailTrophyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeDetailTrophyItem,
      @NonNull ConstraintLayout challengeDetailTrophyItemBaseLayout,
      @NonNull TextView challengeDetailTrophyName) {
    this.rootView = rootView;
    this.challengeDetailTrophyItem = challengeDetailTrophyItem;
    this.challengeDetailTrophyItemBaseLayout = challengeDetailTrophyItemBaseLayout;
    this.challengeDetailTrophyName = challengeDetailTrophyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailTrophyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailTrophyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; any attaching is
    // done by the addView call below, which keeps the value passed to bind as the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.challenge_detail_trophy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailTrophyItemBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id of the view that was
    // not found, which the exception reports.
    int id;
    missingId: {
      id = R.id.challengeDetailTrophyItem;
      ImageView challengeDetailTrophyItem = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTrophyItem == null) {
        break missingId;
      }

      // The layout root doubles as the base layout; a root of any other type fails here with
      // ClassCastException before the name lookup.
      ConstraintLayout challengeDetailTrophyItemBaseLayout = (ConstraintLayout) rootView;

      id = R.id.challengeDetailTrophyName;
      TextView challengeDetailTrophyName = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTrophyName == null) {
        break missingId;
      }

      return new ChallengeDetailTrophyItemBinding((ConstraintLayout) rootView,
          challengeDetailTrophyItem, challengeDetailTrophyItemBaseLayout, challengeDetailTrophyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the image is present but the name view is absent, id is
    // R.id.challengeDetailTrophyName and its resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
