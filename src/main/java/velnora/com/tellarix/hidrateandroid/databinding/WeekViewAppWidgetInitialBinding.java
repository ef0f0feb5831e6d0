/*
 * Holds typed references to the root LinearLayout of week_view_app_widget_initial and to one image
 * view and one text view found under it. inflate loads that layout and passes its root to bind.
 * bind checks circle_1 and then day_circle_text_1, and builds the holder only when both exist.
 * Otherwise it throws with the name of the missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class WeekViewAppWidgetInitialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root, taken from the cast in bind.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final TextView dayCircleText1;

  private WeekViewAppWidgetInitialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView circle1,
      @NonNull TextView dayCircleText1) {
    this.rootView = rootView;
    this.background = background;
    this.circle1 = circle1;
    this.dayCircleText1 = dayCircleText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekViewAppWidgetInitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekViewAppWidgetInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only two child ids are required here, so a layout that holds just those two views binds
    // successfully.
    View root = inflater.inflate(R.layout.week_view_app_widget_initial, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekViewAppWidgetInitialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException before either lookup runs.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.circle_1;
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_1;
      TextView dayCircleText1 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText1 == null) {
        break missingId;
      }

      return new WeekViewAppWidgetInitialBinding((LinearLayout) rootView, background, circle1,
          dayCircleText1);
    }
    // If circle_1 is missing, id still holds circle_1 and day_circle_text_1 is never searched. If
    // only the text is missing, id holds day_circle_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
