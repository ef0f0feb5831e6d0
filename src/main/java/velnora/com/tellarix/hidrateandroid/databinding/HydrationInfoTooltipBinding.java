/*
 * Binds the hydration info tooltip layout to typed fields: a LinearLayout root holding a divider,
 * an all-drinks row and four text views. inflate creates the tree from hydration_info_tooltip and
 * hands it to bind. bind checks that all six children exist before it calls the private
 * constructor. The first missing child ends the build with a NullPointerException carrying its
 * resource name.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class HydrationInfoTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the layout may use any widget class for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout rlAllDrinks;

  @NonNull
  public final TextView tvAllDrinks;

  @NonNull
  public final TextView tvGoalValue;

  @NonNull
  public final TextView tvHourDesc;

  @NonNull
  public final TextView tvHydrationValue;

  /**
   * Private, so instances come only from bind once all six views were found.
   */
  private HydrationInfoTooltipBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout rlAllDrinks, @NonNull TextView tvAllDrinks,
      @NonNull TextView tvGoalValue, @NonNull TextView tvHourDesc,
      @NonNull TextView tvHydrationValue) {
    this.rootView = rootView;
    this.divider = divider;
    this.rlAllDrinks = rlAllDrinks;
    this.tvAllDrinks = tvAllDrinks;
    this.tvGoalValue = tvGoalValue;
    this.tvHourDesc = tvHourDesc;
    this.tvHydrationValue = tvHydrationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HydrationInfoTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HydrationInfoTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false and a non-null parent, the inflater resolves the root's layout params yet
    // still returns the root, which bind expects.
    View root = inflater.inflate(R.layout.hydration_info_tooltip, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HydrationInfoTooltipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in constructor order and stop at the first miss, so only the earliest absent
    // view is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_all_drinks;
      RelativeLayout rlAllDrinks = ViewBindings.findChildViewById(rootView, id);
      if (rlAllDrinks == null) {
        break missingId;
      }

      id = R.id.tv_all_drinks;
      TextView tvAllDrinks = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDrinks == null) {
        break missingId;
      }

      id = R.id.tv_goal_value;
      TextView tvGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalValue == null) {
        break missingId;
      }

      id = R.id.tv_hour_desc;
      TextView tvHourDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHourDesc == null) {
        break missingId;
      }

      id = R.id.tv_hydration_value;
      TextView tvHydrationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new HydrationInfoTooltipBinding((LinearLayout) rootView, divider, rlAllDrinks,
          tvAllDrinks, tvGoalValue, tvHourDesc, tvHydrationValue);
    }
    // Only a break lands here, leaving id on the missing view so its resource name can be shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
