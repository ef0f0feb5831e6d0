/*
 * Binds the tooltip_current_target layout: a RelativeLayout root holding two TextViews, tvTarget
 * and tvValue. Either inflate overload builds the tree and passes it to bind. bind resolves
 * tv_target and then tv_value and returns a binding only when both exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class TooltipCurrentTargetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvValue;

  private TooltipCurrentTargetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTarget,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTarget = tvTarget;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipCurrentTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipCurrentTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens on the next lines, and
    // only there does a null parent matter.
    View root = inflater.inflate(R.layout.tooltip_current_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipCurrentTargetBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported after the block.
    int id;
    missingId: {
      // tv_target is checked first. If it is absent the method stops there and never looks up
      // tv_value.
      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // though both children were found.
      return new TooltipCurrentTargetBinding((RelativeLayout) rootView, tvTarget, tvValue);
    }
    // Only the two breaks above lead here, and id holds whichever of tv_target or tv_value failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
