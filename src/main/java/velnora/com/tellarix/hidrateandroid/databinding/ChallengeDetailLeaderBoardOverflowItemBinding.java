/*
 * Binds the leaderboard's overflow row: a LinearLayout root with participant, goal-met and
 * bottles-saved text views. bind looks up the three text views in order and throws on the first
 * absent one, naming its ID. The overflow base field is the root itself, cast rather than looked
 * up. inflate always detaches during inflation and then attaches by hand, so bind gets the
 * layout's own root.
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

/**
 * Holds references to the views of R.layout.challenge_detail_leader_board_overflow_item.
 */
public final class ChallengeDetailLeaderBoardOverflowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeDetailBottlesSavedText;

  @NonNull
  public final TextView challengeDetailGoalMetText;

  /**
   * The root view under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout challengeDetailOverflowBase;

  @NonNull
  public final TextView challengeDetailParticipantText;

  private ChallengeDetailLeaderBoardOverflowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeDetailBottlesSavedText,
      @NonNull TextView challengeDetailGoalMetText,
      @NonNull LinearLayout challengeDetailOverflowBase,
      @NonNull TextView challengeDetailParticipantText) {
    this.rootView = rootView;
    this.challengeDetailBottlesSavedText = challengeDetailBottlesSavedText;
    this.challengeDetailGoalMetText = challengeDetailGoalMetText;
    this.challengeDetailOverflowBase = challengeDetailOverflowBase;
    this.challengeDetailParticipantText = challengeDetailParticipantText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailLeaderBoardOverflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailLeaderBoardOverflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params; attach is false so the returned view is
    // this layout's root, not the parent.
    View root = inflater.inflate(R.layout.challenge_detail_leader_board_overflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailLeaderBoardOverflowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeDetailBottlesSavedText;
      TextView challengeDetailBottlesSavedText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailBottlesSavedText == null) {
        break missingId;
      }

      id = R.id.challengeDetailGoalMetText;
      TextView challengeDetailGoalMetText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailGoalMetText == null) {
        break missingId;
      }

      // The cast comes after the first two lookups. With a root that is not a LinearLayout, a
      // missing bottles-saved or goal-met view is reported first, and only otherwise does this
      // line throw ClassCastException.
      LinearLayout challengeDetailOverflowBase = (LinearLayout) rootView;

      id = R.id.challengeDetailParticipantText;
      TextView challengeDetailParticipantText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailParticipantText == null) {
        break missingId;
      }

      return new ChallengeDetailLeaderBoardOverflowItemBinding((LinearLayout) rootView,
          challengeDetailBottlesSavedText, challengeDetailGoalMetText, challengeDetailOverflowBase,
          challengeDetailParticipantText);
    }
    // Resolves the last looked-up id to its resource name; if only the participant text is absent,
    // the message names challengeDetailParticipantText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
