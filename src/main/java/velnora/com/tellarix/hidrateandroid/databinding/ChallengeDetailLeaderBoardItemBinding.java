/*
 * Binds one leaderboard row: a LinearLayout root holding an arrow image, a name, a rank and a
 * CircleProgressbar. The inflate overloads end in bind, which looks up the four children in order
 * and throws naming the first one it cannot find. The row's base layout field is the root view
 * itself rather than a child, so it needs no lookup and can never be the missing one.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

/**
 * Holds references to the views of R.layout.challenge_detail_leader_board_item.
 */
public final class ChallengeDetailLeaderBoardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView challengeDetailArrow;

  /**
   * Same object as rootView, so getRoot and this field return the same view.
   */
  @NonNull
  public final LinearLayout challengeDetailLeaderboardItemBaseLayout;

  @NonNull
  public final TextView challengeDetailName;

  @NonNull
  public final CircleProgressbar challengeDetailProgress;

  @NonNull
  public final TextView challengeDetailRank;

  private ChallengeDetailLeaderBoardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView challengeDetailArrow,
      @NonNull LinearLayout challengeDetailLeaderboardItemBaseLayout,
      @NonNull TextView challengeDetailName,
      @NonNull CircleProgressbar challengeDetailProgress,
      @NonNull TextView challengeDetailRank) {
    this.rootView = rootView;
    this.challengeDetailArrow = challengeDetailArrow;
    this.challengeDetailLeaderboardItemBaseLayout = challengeDetailLeaderboardItemBaseLayout;
    this.challengeDetailName = challengeDetailName;
    this.challengeDetailProgress = challengeDetailProgress;
    this.challengeDetailRank = challengeDetailRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the inflater returns this layout's root, not the
    // parent; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.challenge_detail_leader_board_item, parent, false);
    // A true flag with a null parent is not allowed, since the root is added to parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailLeaderBoardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeDetailArrow;
      ImageView challengeDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailArrow == null) {
        break missingId;
      }

      // No lookup and no null check here, because the base layout is the root cast to
      // LinearLayout. A root of another type fails at this cast with ClassCastException before the
      // name lookup runs.
      LinearLayout challengeDetailLeaderboardItemBaseLayout = (LinearLayout) rootView;

      id = R.id.challengeDetailName;
      TextView challengeDetailName = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailName == null) {
        break missingId;
      }

      id = R.id.challengeDetailProgress;
      CircleProgressbar challengeDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailProgress == null) {
        break missingId;
      }

      id = R.id.challengeDetailRank;
      TextView challengeDetailRank = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailRank == null) {
        break missingId;
      }

      return new ChallengeDetailLeaderBoardItemBinding((LinearLayout) rootView,
          challengeDetailArrow, challengeDetailLeaderboardItemBaseLayout, challengeDetailName,
          challengeDetailProgress, challengeDetailRank);
    }
    // id still holds the ID whose lookup returned null; for example, a row without a rank view
    // ends here with R.id.challengeDetailRank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
