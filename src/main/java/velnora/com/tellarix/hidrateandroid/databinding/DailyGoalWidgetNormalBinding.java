/*
 * Inflates the daily_goal_widget_normal layout and binds its circle image and two text views to
 * final fields. inflate passes the root to bind, which takes the root RelativeLayout as background
 * and then requires circle, goal_total_text and total in that order. A missing view stops the
 * lookups and produces a NullPointerException naming its resource id.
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

public final class DailyGoalWidgetNormalBinding implements ViewBinding {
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

  private DailyGoalWidgetNormalBinding(@NonNull RelativeLayout rootView,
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
  public static DailyGoalWidgetNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Called without a parent, the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalWidgetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is left to the addView call so bind
    // always works on the inflated layout root.
    View root = inflater.inflate(R.layout.daily_goal_widget_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalWidgetNormalBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a non-RelativeLayout root fails with ClassCastException
    // before any child is checked.
    RelativeLayout background = (RelativeLayout) rootView;

    // Each lookup first stores its id here, so the exception can name whichever view was missing.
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

      return new DailyGoalWidgetNormalBinding((RelativeLayout) rootView, background, circle,
          goalTotalText, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if circle is absent the block breaks at once, id is R.id.circle, and the later
    // two views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
