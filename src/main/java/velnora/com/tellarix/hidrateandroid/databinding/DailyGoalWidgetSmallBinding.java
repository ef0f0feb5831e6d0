/*
 * Inflates the daily_goal_widget_small layout and binds its circle image and two text views to
 * final fields. Both inflate overloads end in bind, which takes the root RelativeLayout as
 * background and then requires circle, goal_total_text and total in that order. The first missing
 * view stops the checks and is named in the thrown exception.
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

public final class DailyGoalWidgetSmallBinding implements ViewBinding {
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

  private DailyGoalWidgetSmallBinding(@NonNull RelativeLayout rootView,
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
  public static DailyGoalWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyGoalWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.daily_goal_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyGoalWidgetSmallBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException first.
    RelativeLayout background = (RelativeLayout) rootView;

    // Each lookup stores its id here first, which lets the exception report the exact missing
    // view.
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

      return new DailyGoalWidgetSmallBinding((RelativeLayout) rootView, background, circle,
          goalTotalText, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if goal_total_text is absent, circle has already been found, id is
    // R.id.goal_total_text, and total is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
