/*
 * Binds the home inner fragment layout to typed view references. inflate builds the tree from
 * home_inner_fragment, then bind looks up eleven required children by id and wraps the main pie
 * chart's subtree in its own MainPieBinding. The constructor is private, so callers go through
 * inflate or bind and then read the public final fields and getRoot. Every field is set once, so a
 * binding stays tied to the one tree it was built from. If any of these views is absent, the build
 * stops with a NullPointerException that names the missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomWeekView;
import velnora.com.tellarix.hidrateandroid.views.HydrationVolumeView;

public final class HomeInnerFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reached only through getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottleUpdateWarning;

  @NonNull
  public final TextView bottlesToGoText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView currentRank;

  @NonNull
  public final ComposeView cvUserMessageQueue;

  @NonNull
  public final ComposeView flCompose;

  @NonNull
  public final CustomWeekView fragmentHomeWeekViewPager;

  @NonNull
  public final HydrationVolumeView hydrationAndVolume;

  @NonNull
  public final ContentLoadingProgressBar innerHomeLoading;

  /**
   * Holds a nested binding rather than a raw view, so the pie chart's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final MainPieBinding mainPieChart;

  @NonNull
  public final TextView percentageText;

  /**
   * Private, so an instance exists only after bind has found every view; the references are stored
   * without further checks.
   */
  private HomeInnerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottleUpdateWarning, @NonNull TextView bottlesToGoText,
      @NonNull RelativeLayout container, @NonNull TextView currentRank,
      @NonNull ComposeView cvUserMessageQueue, @NonNull ComposeView flCompose,
      @NonNull CustomWeekView fragmentHomeWeekViewPager,
      @NonNull HydrationVolumeView hydrationAndVolume,
      @NonNull ContentLoadingProgressBar innerHomeLoading, @NonNull MainPieBinding mainPieChart,
      @NonNull TextView percentageText) {
    this.rootView = rootView;
    this.bottleUpdateWarning = bottleUpdateWarning;
    this.bottlesToGoText = bottlesToGoText;
    this.container = container;
    this.currentRank = currentRank;
    this.cvUserMessageQueue = cvUserMessageQueue;
    this.flCompose = flCompose;
    this.fragmentHomeWeekViewPager = fragmentHomeWeekViewPager;
    this.hydrationAndVolume = hydrationAndVolume;
    this.innerHomeLoading = innerHomeLoading;
    this.mainPieChart = mainPieChart;
    this.percentageText = percentageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against and
   * the root stays detached.
   */
  @NonNull
  public static HomeInnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeInnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // against it. It still returns the root itself rather than the parent, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.home_inner_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeInnerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup breaks out of this labelled block on its first miss, which skips the
    // constructor. Lookups follow the constructor's parameter order, so when several views are
    // absent only the first one in that order is reported.
    missingId: {
      id = R.id.bottle_update_warning;
      LinearLayout bottleUpdateWarning = ViewBindings.findChildViewById(rootView, id);
      if (bottleUpdateWarning == null) {
        break missingId;
      }

      id = R.id.bottles_to_go_text;
      TextView bottlesToGoText = ViewBindings.findChildViewById(rootView, id);
      if (bottlesToGoText == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.current_rank;
      TextView currentRank = ViewBindings.findChildViewById(rootView, id);
      if (currentRank == null) {
        break missingId;
      }

      id = R.id.cv_user_message_queue;
      ComposeView cvUserMessageQueue = ViewBindings.findChildViewById(rootView, id);
      if (cvUserMessageQueue == null) {
        break missingId;
      }

      id = R.id.fl_compose;
      ComposeView flCompose = ViewBindings.findChildViewById(rootView, id);
      if (flCompose == null) {
        break missingId;
      }

      id = R.id.fragment_home_week_view_pager;
      CustomWeekView fragmentHomeWeekViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeWeekViewPager == null) {
        break missingId;
      }

      id = R.id.hydration_and_volume;
      HydrationVolumeView hydrationAndVolume = ViewBindings.findChildViewById(rootView, id);
      if (hydrationAndVolume == null) {
        break missingId;
      }

      id = R.id.inner_home_loading;
      ContentLoadingProgressBar innerHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (innerHomeLoading == null) {
        break missingId;
      }

      id = R.id.main_pie_chart;
      // Fetched as a plain View because only its presence is checked here; the nested binding is
      // built from it next.
      View mainPieChart = ViewBindings.findChildViewById(rootView, id);
      if (mainPieChart == null) {
        break missingId;
      }
      // MainPieBinding.bind resolves the pie chart's own children; anything it throws is not
      // caught here and ends this bind as well.
      MainPieBinding binding_mainPieChart = MainPieBinding.bind(mainPieChart);

      id = R.id.percentage_text;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new HomeInnerFragmentBinding((FrameLayout) rootView, bottleUpdateWarning,
          bottlesToGoText, container, currentRank, cvUserMessageQueue, flCompose,
          fragmentHomeWeekViewPager, hydrationAndVolume, innerHomeLoading, binding_mainPieChart,
          percentageText);
    }
    // Reached only through a break, so id still holds the view that was not found; getResourceName
    // turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
