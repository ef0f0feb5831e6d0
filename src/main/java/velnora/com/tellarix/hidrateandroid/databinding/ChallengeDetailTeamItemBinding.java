/*
 * Binds one team row: a LinearLayout root holding the team name text. bind performs a single
 * lookup, for the name, and throws naming that ID when it is absent. The base layout field is the
 * root itself.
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
 * Holds references to the views of R.layout.challenge_detail_team_item.
 */
public final class ChallengeDetailTeamItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView challengeDetailTeamName;

  /**
   * Same object as rootView, so a click listener set here is set on the row root.
   */
  @NonNull
  public final LinearLayout challengeDetailTeamNameBaseLayout;

  private ChallengeDetailTeamItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView challengeDetailTeamName,
      @NonNull LinearLayout challengeDetailTeamNameBaseLayout) {
    this.rootView = rootView;
    this.challengeDetailTeamName = challengeDetailTeamName;
    this.challengeDetailTeamNameBaseLayout = challengeDetailTeamNameBaseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view this layout's root; the parent, if any, only
    // shapes its layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.challenge_detail_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailTeamItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeDetailTeamName;
      TextView challengeDetailTeamName = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamName == null) {
        break missingId;
      }

      // Not looked up: the root is cast, so only the name lookup can reach the throw below.
      LinearLayout challengeDetailTeamNameBaseLayout = (LinearLayout) rootView;

      return new ChallengeDetailTeamItemBinding((LinearLayout) rootView, challengeDetailTeamName,
          challengeDetailTeamNameBaseLayout);
    }
    // id can only be R.id.challengeDetailTeamName here, the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
