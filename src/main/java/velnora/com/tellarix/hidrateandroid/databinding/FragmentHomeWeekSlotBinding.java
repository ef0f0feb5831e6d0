/*
 * Binds fragment_home_week_slot, whose views are inflated straight into a container the caller
 * supplies, and exposes a circular progress bar and a text label for one day slot. That container
 * becomes the binding's root, so inflate requires a parent and bind is pointed at the parent
 * rather than at a new view.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;

public final class FragmentHomeWeekSlotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressbar circleProgressBar;

  @NonNull
  public final TextView dayCircleText;

  private FragmentHomeWeekSlotBinding(@NonNull View rootView,
      @NonNull CircleProgressbar circleProgressBar, @NonNull TextView dayCircleText) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.dayCircleText = dayCircleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeekSlotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because both the inflation below and the lookups in bind need the
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind then finds them among
    // parent's descendants.
    inflater.inflate(R.layout.fragment_home_week_slot, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentHomeWeekSlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_progress_bar;
      CircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.day_circle_text;
      TextView dayCircleText = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText == null) {
        break missingId;
      }

      return new FragmentHomeWeekSlotBinding(rootView, circleProgressBar, dayCircleText);
    }
    // id holds whichever lookup failed, so the message names either the progress bar or the text
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
