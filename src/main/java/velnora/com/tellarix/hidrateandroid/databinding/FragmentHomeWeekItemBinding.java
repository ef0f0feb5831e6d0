/*
 * Wraps the week-row layout fragment_home_week_item so callers reach its seven day indicators and
 * its outer layout through typed fields instead of repeated lookups. Control runs inflate, then
 * bind, then the private constructor: inflate builds the view tree, bind finds each required child
 * by ID, and the constructor only stores the references. All fields are final and non-null,
 * because bind throws rather than return a partly filled binding. getRoot hands back the same
 * LinearLayout that bind received.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.DayCircleIndicatorView;

public final class FragmentHomeWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DayCircleIndicatorView dayCircleFriday;

  @NonNull
  public final DayCircleIndicatorView dayCircleMonday;

  @NonNull
  public final DayCircleIndicatorView dayCircleSaturday;

  @NonNull
  public final DayCircleIndicatorView dayCircleSunday;

  @NonNull
  public final DayCircleIndicatorView dayCircleThursday;

  @NonNull
  public final DayCircleIndicatorView dayCircleTuesday;

  @NonNull
  public final DayCircleIndicatorView dayCircleWednesday;

  /**
   * Refers to the very same object as rootView, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout fragmentHomeWeekViewsLayout;

  private FragmentHomeWeekItemBinding(@NonNull LinearLayout rootView,
      @NonNull DayCircleIndicatorView dayCircleFriday,
      @NonNull DayCircleIndicatorView dayCircleMonday,
      @NonNull DayCircleIndicatorView dayCircleSaturday,
      @NonNull DayCircleIndicatorView dayCircleSunday,
      @NonNull DayCircleIndicatorView dayCircleThursday,
      @NonNull DayCircleIndicatorView dayCircleTuesday,
      @NonNull DayCircleIndicatorView dayCircleWednesday,
      @NonNull LinearLayout fragmentHomeWeekViewsLayout) {
    this.rootView = rootView;
    this.dayCircleFriday = dayCircleFriday;
    this.dayCircleMonday = dayCircleMonday;
    this.dayCircleSaturday = dayCircleSaturday;
    this.dayCircleSunday = dayCircleSunday;
    this.dayCircleThursday = dayCircleThursday;
    this.dayCircleTuesday = dayCircleTuesday;
    this.dayCircleWednesday = dayCircleWednesday;
    this.fragmentHomeWeekViewsLayout = fragmentHomeWeekViewsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root itself rather than the parent, and
    // parent only supplies layout params here. Attaching is done by hand below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_week_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWeekItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the message below names the first missing view in lookup order. For example, if only the
    // Monday view is absent, Friday is found, the break happens at the second lookup and the
    // message names day_circle_monday.
    missingId: {
      id = R.id.day_circle_friday;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no match exists, which the null checks rely on.
      DayCircleIndicatorView dayCircleFriday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleFriday == null) {
        break missingId;
      }

      id = R.id.day_circle_monday;
      DayCircleIndicatorView dayCircleMonday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleMonday == null) {
        break missingId;
      }

      id = R.id.day_circle_saturday;
      DayCircleIndicatorView dayCircleSaturday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleSaturday == null) {
        break missingId;
      }

      id = R.id.day_circle_sunday;
      DayCircleIndicatorView dayCircleSunday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleSunday == null) {
        break missingId;
      }

      id = R.id.day_circle_thursday;
      DayCircleIndicatorView dayCircleThursday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleThursday == null) {
        break missingId;
      }

      id = R.id.day_circle_tuesday;
      DayCircleIndicatorView dayCircleTuesday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleTuesday == null) {
        break missingId;
      }

      id = R.id.day_circle_wednesday;
      DayCircleIndicatorView dayCircleWednesday = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleWednesday == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException here, after
      // all seven lookups have succeeded.
      LinearLayout fragmentHomeWeekViewsLayout = (LinearLayout) rootView;

      return new FragmentHomeWeekItemBinding((LinearLayout) rootView, dayCircleFriday,
          dayCircleMonday, dayCircleSaturday, dayCircleSunday, dayCircleThursday, dayCircleTuesday,
          dayCircleWednesday, fragmentHomeWeekViewsLayout);
    }
    // Turns the failed numeric ID into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
