/*
 * Inflates the daily_goal_widget_preview layout and binds its circle image, its two text views and
 * the root container to final fields. inflate hands the inflated root to bind, which looks up
 * circle, goal_total_text and total in turn. The root RelativeLayout is stored both as the
 * getRoot() result and as container, and a missing child makes bind throw with that child's
 * resource name.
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

public final class DailyGoalWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView goalTotalText;

  @NonNull
  public final TextView total;

  private DailyGoalWidgetPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circle,
      @NonNull RelativeLayout container, @NonNull TextView goalTotalText, @NonNull TextView total) {
    this.rootView = rootView;
    this.circle = circle;
    this.container = container;
    this.goalTotalText = goalTotalText;
    this.total = total;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyGoalWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.daily_goal_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalWidgetPreviewBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so on a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // Here the root cast comes after the circle lookup, so a missing circle is reported before a
      // root of the wrong type can fail with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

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

      return new DailyGoalWidgetPreviewBinding((RelativeLayout) rootView, circle, container,
          goalTotalText, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with circle and goal_total_text found but total absent, the message ends with
    // the resource name of R.id.total.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
