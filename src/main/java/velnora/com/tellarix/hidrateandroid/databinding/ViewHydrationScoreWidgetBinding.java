/*
 * Holds typed references to a RelativeLayout root and its four required children: an info
 * ImageView, a PieChart and two TextViews. Callers get an instance from inflate, which builds the
 * layout and passes its root to bind, or by calling bind directly on a view already inflated from
 * that layout. bind either finds every child or throws, so a binding is never built with a child
 * left unset.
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

import com.github.mikephil.charting.charts.PieChart;

import velnora.com.tellarix.hidrateandroid.R;

public final class ViewHydrationScoreWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final PieChart pcHydrationScore;

  @NonNull
  public final TextView tvWidgetScore;

  @NonNull
  public final TextView tvWidgetTitle;

  private ViewHydrationScoreWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivInfo, @NonNull PieChart pcHydrationScore,
      @NonNull TextView tvWidgetScore, @NonNull TextView tvWidgetTitle) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.pcHydrationScore = pcHydrationScore;
    this.tvWidgetScore = tvWidgetScore;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHydrationScoreWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHydrationScoreWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for that
    // parent without adding the view; attaching is done by hand below. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_hydration_score_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHydrationScoreWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id is stored in id, so breaking out of this block leaves id naming
    // the first child not found, and the children after it are never looked up.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.pc_hydration_score;
      PieChart pcHydrationScore = ViewBindings.findChildViewById(rootView, id);
      if (pcHydrationScore == null) {
        break missingId;
      }

      id = R.id.tv_widget_score;
      TextView tvWidgetScore = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetScore == null) {
        break missingId;
      }

      id = R.id.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      return new ViewHydrationScoreWidgetBinding((RelativeLayout) rootView, ivInfo, pcHydrationScore,
          tvWidgetScore, tvWidgetTitle);
    }
    // Example: if iv_info is found but pc_hydration_score is not, id still holds
    // R.id.pc_hydration_score and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
