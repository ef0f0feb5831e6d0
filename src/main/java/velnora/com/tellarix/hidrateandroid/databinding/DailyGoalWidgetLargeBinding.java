/*
 * Inflates the daily_goal_widget_large layout and binds its circle image and two text views to
 * final fields. Both inflate overloads route through bind, which uses the root RelativeLayout as
 * background, then looks up circle, goal_total_text and total in that order. The first lookup that
 * returns null stops the block, and its id is turned into a resource name for the thrown
 * exception.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DailyGoalWidgetLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView goalTotalText;

  @NonNull
  public final TextView total;

  private DailyGoalWidgetLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView circle,
      @NonNull TextView goalTotalText, @NonNull TextView total) {
    this.rootView = rootView;
    this.background = background;
    this.circle = circle;
    this.goalTotalText = goalTotalText;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyGoalWidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalWidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent from receiving the view during inflation, so the returned
    // view is the layout root that bind expects; attaching happens only through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.daily_goal_widget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalWidgetLargeBinding bind(@NonNull View rootView) {
    // Cast ahead of the labeled block, so a root of the wrong type throws ClassCastException
    // before any child is checked.
    RelativeLayout background = (RelativeLayout) rootView;

    // id always holds the id of the lookup being tried, so a break leaves it pointing at the
    // missing view.
    int id;
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.goal_total_text;
      TextView goalTotalText = ViewBindings.findChildViewById(rootView, id);
      if (goalTotalText == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      return new DailyGoalWidgetLargeBinding((RelativeLayout) rootView, background, circle,
          goalTotalText, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with circle and goal_total_text found but total absent, id is R.id.total and
    // that resource name closes the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
