/*
 * Holds typed references to the views of the main_pie layout so callers can reach them without
 * repeated findViewById calls. Callers get an instance from one of the inflate overloads, which
 * inflate the layout and pass its root to bind. Callers can also call bind directly on a view tree
 * that already contains the layout. bind resolves each required child by id and either returns a
 * fully populated instance or throws. Once an instance exists, every public field is non-null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CircleProgressbar;
import velnora.com.tellarix.hidrateandroid.views.RingWatchingLayout;

public final class MainPieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressbar circleProgressBar;

  @NonNull
  public final LinearLayout ozLayout;

  @NonNull
  public final TextView ozNumTextview;

  @NonNull
  public final RingWatchingLayout ringWatchingLayout;

  @NonNull
  public final TextView totalOzNeededToday;

  private MainPieBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressbar circleProgressBar, @NonNull LinearLayout ozLayout,
      @NonNull TextView ozNumTextview, @NonNull RingWatchingLayout ringWatchingLayout,
      @NonNull TextView totalOzNeededToday) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.ozLayout = ozLayout;
    this.ozNumTextview = ozNumTextview;
    this.ringWatchingLayout = ringWatchingLayout;
    this.totalOzNeededToday = totalOzNeededToday;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPieBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, only supplies layout
    // params, and attachment happens in the explicit addView below. A true attachToParent with a
    // null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.main_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPieBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if circle_progress_bar is found but oz_layout is not, the block exits with id
    // equal to R.id.oz_layout. The three later lookups are never tried.
    missingId: {
      id = R.id.circle_progress_bar;
      CircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      id = R.id.oz_layout;
      LinearLayout ozLayout = ViewBindings.findChildViewById(rootView, id);
      if (ozLayout == null) {
        break missingId;
      }

      id = R.id.oz_num_textview;
      TextView ozNumTextview = ViewBindings.findChildViewById(rootView, id);
      if (ozNumTextview == null) {
        break missingId;
      }

      id = R.id.ring_watching_layout;
      RingWatchingLayout ringWatchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringWatchingLayout == null) {
        break missingId;
      }

      id = R.id.total_oz_needed_today;
      TextView totalOzNeededToday = ViewBindings.findChildViewById(rootView, id);
      if (totalOzNeededToday == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MainPieBinding((FrameLayout) rootView, circleProgressBar, ozLayout, ozNumTextview,
          ringWatchingLayout, totalOzNeededToday);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
