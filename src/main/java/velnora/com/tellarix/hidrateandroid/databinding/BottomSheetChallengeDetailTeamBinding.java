/*
 * Inflates bottom_sheet_challenge_detail_team and holds its recycler view and header text view,
 * with the root LinearLayout exposed both through getRoot and as challengeDetailTeamBaseLayout.
 * inflate leads into bind, which looks up the two ids in order. If one is not found, bind throws a
 * NullPointerException naming the first missing id, so a returned binding has no null fields.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class BottomSheetChallengeDetailTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView challengeDetailRecyclerView;

  @NonNull
  public final LinearLayout challengeDetailTeamBaseLayout;

  @NonNull
  public final TextView challengeDetailTeamHeader;

  private BottomSheetChallengeDetailTeamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView challengeDetailRecyclerView,
      @NonNull LinearLayout challengeDetailTeamBaseLayout,
      @NonNull TextView challengeDetailTeamHeader) {
    this.rootView = rootView;
    this.challengeDetailRecyclerView = challengeDetailRecyclerView;
    this.challengeDetailTeamBaseLayout = challengeDetailTeamBaseLayout;
    this.challengeDetailTeamHeader = challengeDetailTeamHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChallengeDetailTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChallengeDetailTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_challenge_detail_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChallengeDetailTeamBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.challengeDetailRecyclerView;
      RecyclerView challengeDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailRecyclerView == null) {
        break missingId;
      }

      // Taken from the root rather than by id. Because it sits between the lookups, a root that is
      // not a LinearLayout throws ClassCastException only once the recycler view has been found.
      LinearLayout challengeDetailTeamBaseLayout = (LinearLayout) rootView;

      id = R.id.challengeDetailTeamHeader;
      TextView challengeDetailTeamHeader = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailTeamHeader == null) {
        break missingId;
      }

      return new BottomSheetChallengeDetailTeamBinding((LinearLayout) rootView,
          challengeDetailRecyclerView, challengeDetailTeamBaseLayout, challengeDetailTeamHeader);
    }
    // id still holds the id whose lookup returned null, for example the header's id if only the
    // recycler view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
