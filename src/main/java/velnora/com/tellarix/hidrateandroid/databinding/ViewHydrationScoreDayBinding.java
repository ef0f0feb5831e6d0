/*
 * Binds the view_hydration_score_day layout, a LinearLayout root holding one TextView found by id.
 * inflate builds the tree, and bind either returns the binding or throws a NullPointerException
 * naming tv_hydration_score.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewHydrationScoreDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHydrationScore;

  private ViewHydrationScoreDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHydrationScore) {
    this.rootView = rootView;
    this.tvHydrationScore = tvHydrationScore;
  }

  /**
   * Returns the root bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHydrationScoreDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHydrationScoreDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root rather than the parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_hydration_score_day, parent, false);
    // A null parent here makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHydrationScoreDayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only one lookup, so tv_hydration_score is the only id the exception can name.
    missingId: {
      id = R.id.tv_hydration_score;
      TextView tvHydrationScore = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationScore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewHydrationScoreDayBinding((LinearLayout) rootView, tvHydrationScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
