/*
 * Binds the goal_target_view layout, which is inflated straight into a parent supplied by the
 * caller rather than into a root of its own. The parent therefore becomes rootView, and bind finds
 * the drop image and the pulse frame among its descendants.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class GoalTargetViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView drop;

  @NonNull
  public final FrameLayout pulse;

  private GoalTargetViewBinding(@NonNull View rootView, @NonNull ImageView drop,
      @NonNull FrameLayout pulse) {
    this.rootView = rootView;
    this.drop = drop;
    this.pulse = pulse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required: there is no attachToParent flag and no overload without a parent.
   */
  @NonNull
  public static GoalTargetViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind searches parent
    // rather than the return value.
    inflater.inflate(R.layout.goal_target_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GoalTargetViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.drop;
      ImageView drop = ViewBindings.findChildViewById(rootView, id);
      if (drop == null) {
        break missingId;
      }

      id = R.id.pulse;
      FrameLayout pulse = ViewBindings.findChildViewById(rootView, id);
      if (pulse == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any view that has both
      // children below it.
      return new GoalTargetViewBinding(rootView, drop, pulse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
