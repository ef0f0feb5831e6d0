/*
 * Wraps one inflated challenge header layout, a LinearLayout root holding an avatar, a progress
 * bar and nine text views, so callers reach each view through a final field instead of looking it
 * up. Both inflate overloads end in bind. bind looks up every child once, in a fixed order, and
 * either builds the holder or throws naming the first ID it could not find. getRoot hands back the
 * root unchanged, and the fields never change after construction.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.AvatarView;

/**
 * Holds references to the views of R.layout.challenge_detail_header_info_metric.
 */
public final class ChallengeDetailHeaderInfoMetricBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView challengeDetailAvatar;

  @NonNull
  public final TextView challengeDetailCountDown;

  @NonNull
  public final TextView challengeDetailDescription;

  @NonNull
  public final TextView challengeDetailEndGoalText;

  @NonNull
  public final TextView challengeDetailJoinButton;

  @NonNull
  public final TextView challengeDetailMetricAmount;

  @NonNull
  public final LinearProgressIndicator challengeDetailMetricProgress;

  @NonNull
  public final TextView challengeDetailName;

  @NonNull
  public final TextView challengeDetailParticipantText;

  @NonNull
  public final TextView challengeDetailStartDateText;

  @NonNull
  public final TextView challengeDetailTeamNameJoined;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ChallengeDetailHeaderInfoMetricBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView challengeDetailAvatar,
      @NonNull TextView challengeDetailCountDown,
      @NonNull TextView challengeDetailDescription,
      @NonNull TextView challengeDetailEndGoalText,
      @NonNull TextView challengeDetailJoinButton,
      @NonNull TextView challengeDetailMetricAmount,
      @NonNull LinearProgressIndicator challengeDetailMetricProgress,
      @NonNull TextView challengeDetailName,
      @NonNull TextView challengeDetailParticipantText,
      @NonNull TextView challengeDetailStartDateText,
      @NonNull TextView challengeDetailTeamNameJoined) {
    this.rootView = rootView;
    this.challengeDetailAvatar = challengeDetailAvatar;
    this.challengeDetailCountDown = challengeDetailCountDown;
    this.challengeDetailDescription = challengeDetailDescription;
    this.challengeDetailEndGoalText = challengeDetailEndGoalText;
    this.challengeDetailJoinButton = challengeDetailJoinButton;
    this.challengeDetailMetricAmount = challengeDetailMetricAmount;
    this.challengeDetailMetricProgress = challengeDetailMetricProgress;
    this.challengeDetailName = challengeDetailName;
    this.challengeDetailParticipantText = challengeDetailParticipantText;
    this.challengeDetailStartDateText = challengeDetailStartDateText;
    this.challengeDetailTeamNameJoined = challengeDetailTeamNameJoined;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailHeaderInfoMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailHeaderInfoMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, because the inflater then returns the layout's own root
    // rather than the parent. A given parent still supplies the root's layout params, and the view
    // is added by hand below.
    View root = inflater.inflate(R.layout.challenge_detail_header_info_metric, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailHeaderInfoMetricBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the block is left with id still
    // set to that view's ID, so the message below names it.
    int id;
    // The labelled block lets every null check jump to one shared throw. Lookups run in field
    // order and stop at the first absent view. If the avatar and countdown are found but the
    // description is not, id is R.id.challengeDetailDescription when the block is left, and the
    // error names that ID.
    missingId: {
      id = R.id.challengeDetailAvatar;
      AvatarView challengeDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailAvatar == null) {
        break missingId;
      }

      id = R.id.challengeDetailCountDown;
      TextView challengeDetailCountDown = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailCountDown == null) {
        break missingId;
      }

      id = R.id.challengeDetailDescription;
      TextView challengeDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailDescription == null) {
        break missingId;
      }

      id = R.id.challengeDetailEndGoalText;
      TextView challengeDetailEndGoalText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailEndGoalText == null) {
        break missingId;
      }

      id = R.id.challengeDetailJoinButton;
      TextView challengeDetailJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailJoinButton == null) {
        break missingId;
      }

      id = R.id.challengeDetailMetricAmount;
      TextView challengeDetailMetricAmount = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailMetricAmount == null) {
        break missingId;
      }

      id = R.id.challengeDetailMetricProgress;
      LinearProgressIndicator challengeDetailMetricProgress = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailMetricProgress == null) {
        break missingId;
      }

      id = R.id.challengeDetailName;
      TextView challengeDetailName = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailName == null) {
        break missingId;
      }

      id = R.id.challengeDetailParticipantText;
      TextView challengeDetailParticipantText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailParticipantText == null) {
        break missingId;
      }

      id = R.id.challengeDetailStartDateText;
      TextView challengeDetailStartDateText = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailStartDateText == null) {
        break missingId;
      }

      id = R.id.challengeDetailTeamNameJoined;
      TextView challengeDetailTeamNameJoined = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamNameJoined == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ChallengeDetailHeaderInfoMetricBinding((LinearLayout) rootView,
          challengeDetailAvatar, challengeDetailCountDown, challengeDetailDescription,
          challengeDetailEndGoalText, challengeDetailJoinButton, challengeDetailMetricAmount,
          challengeDetailMetricProgress, challengeDetailName, challengeDetailParticipantText,
          challengeDetailStartDateText, challengeDetailTeamNameJoined);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // the ID as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
