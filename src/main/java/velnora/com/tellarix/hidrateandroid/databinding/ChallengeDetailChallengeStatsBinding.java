/*
 * Wraps the inflated challenge stats layout, which has a LinearLayout root and eight TextViews
 * found by id. inflate builds the view tree and always passes the layout's own root to bind. bind
 * looks up each child id in a fixed order. It either returns a binding holding all eight views or
 * throws with the name of the first id it could not find. The constructor is private, so every
 * instance comes from bind, and each public view field is final and, on that path, non-null.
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
 * Holds references to the views of R.layout.challenge_detail_challenge_stats.
 */
public final class ChallengeDetailChallengeStatsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns the same LinearLayout that bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeDetailBottlesSavedText;

  @NonNull
  public final TextView challengeDetailGoalMetText;

  @NonNull
  public final TextView challengeDetailTeamBottlesSavedText;

  @NonNull
  public final TextView challengeDetailTeamGoalMetText;

  @NonNull
  public final TextView challengeDetailTeamTotalVolumeSubText;

  @NonNull
  public final TextView challengeDetailTeamTotalVolumeText;

  @NonNull
  public final TextView challengeDetailTotalVolumeSubText;

  @NonNull
  public final TextView challengeDetailTotalVolumeText;

  private ChallengeDetailChallengeStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeDetailBottlesSavedText,
      @NonNull TextView challengeDetailGoalMetText,
      @NonNull TextView challengeDetailTeamBottlesSavedText,
      @NonNull TextView challengeDetailTeamGoalMetText,
      @NonNull TextView challengeDetailTeamTotalVolumeSubText,
      @NonNull TextView challengeDetailTeamTotalVolumeText,
      @NonNull TextView challengeDetailTotalVolumeSubText,
      @NonNull TextView challengeDetailTotalVolumeText) {
    this.rootView = rootView;
    this.challengeDetailBottlesSavedText = challengeDetailBottlesSavedText;
    this.challengeDetailGoalMetText = challengeDetailGoalMetText;
    this.challengeDetailTeamBottlesSavedText = challengeDetailTeamBottlesSavedText;
    this.challengeDetailTeamGoalMetText = challengeDetailTeamGoalMetText;
    this.challengeDetailTeamTotalVolumeSubText = challengeDetailTeamTotalVolumeSubText;
    this.challengeDetailTeamTotalVolumeText = challengeDetailTeamTotalVolumeText;
    this.challengeDetailTotalVolumeSubText = challengeDetailTotalVolumeSubText;
    this.challengeDetailTotalVolumeText = challengeDetailTotalVolumeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailChallengeStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailChallengeStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching would make inflate return the parent instead of
    // the layout root, and bind needs the root. Adding by hand afterwards keeps both cases
    // working. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.challenge_detail_challenge_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailChallengeStatsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and lands on the
    // throw below. Only when all eight lookups succeed does the block return a binding.
    missingId: {
      id = R.id.challengeDetailBottlesSavedText;
      // A null result means no view under rootView has this id. Lookups run in declaration order,
      // so if both this view and challengeDetailTeamGoalMetText were missing, the error names this
      // one.
      TextView challengeDetailBottlesSavedText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailBottlesSavedText == null) {
        break missingId;
      }

      id = R.id.challengeDetailGoalMetText;
      TextView challengeDetailGoalMetText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailGoalMetText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTeamBottlesSavedText;
      TextView challengeDetailTeamBottlesSavedText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamBottlesSavedText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTeamGoalMetText;
      TextView challengeDetailTeamGoalMetText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamGoalMetText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTeamTotalVolumeSubText;
      TextView challengeDetailTeamTotalVolumeSubText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamTotalVolumeSubText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTeamTotalVolumeText;
      TextView challengeDetailTeamTotalVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamTotalVolumeText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTotalVolumeSubText;
      TextView challengeDetailTotalVolumeSubText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTotalVolumeSubText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTotalVolumeText;
      TextView challengeDetailTotalVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTotalVolumeText == null) {
        break missingId;
      }

      // The cast comes after all lookups have passed, so a root that is not a LinearLayout fails
      // here with a ClassCastException rather than a missing-id message.
      return new ChallengeDetailChallengeStatsBinding((LinearLayout) rootView,
          challengeDetailBottlesSavedText, challengeDetailGoalMetText,
          challengeDetailTeamBottlesSavedText, challengeDetailTeamGoalMetText,
          challengeDetailTeamTotalVolumeSubText, challengeDetailTeamTotalVolumeText,
          challengeDetailTotalVolumeSubText, challengeDetailTotalVolumeText);
    }
    // Turns the numeric id into its resource name, for example "…:id/challengeDetailGoalMetText",
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
