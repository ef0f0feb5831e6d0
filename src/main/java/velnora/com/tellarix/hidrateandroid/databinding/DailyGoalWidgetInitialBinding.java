/*
 * Inflates the daily_goal_widget_initial layout and binds its goal total text to a typed field.
 * inflate hands the inflated root to bind, which treats the root RelativeLayout as background and
 * requires one child TextView, throwing with the resource name if it is absent.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DailyGoalWidgetInitialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final TextView goalTotalText;

  private DailyGoalWidgetInitialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull TextView goalTotalText) {
    // rootView and background are the same RelativeLayout instance, since bind passes the root for
    // both.
    this.rootView = rootView;
    this.background = background;
    this.goalTotalText = goalTotalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyGoalWidgetInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalWidgetInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and bind always receives the
    // layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.daily_goal_widget_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalWidgetInitialBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException rather than the missing-view exception.
    RelativeLayout background = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Only one view is looked up, so a failure here always reports goal_total_text.
      id = R.id.goal_total_text;
      TextView goalTotalText = ViewBindings.findChildViewById(rootView, id);
      if (goalTotalText == null) {
        break missingId;
      }

      return new DailyGoalWidgetInitialBinding((RelativeLayout) rootView, background, goalTotalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
