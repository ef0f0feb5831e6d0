/*
 * Wraps the challenge graph item layout, whose FrameLayout root holds one LineChart. inflate
 * builds the view without attaching it and hands it to bind. bind either returns a binding with
 * the chart or throws with the chart id's resource name.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * Holds references to the views of R.layout.challenge_detail_graph_item.
 */
public final class ChallengeDetailGraphItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart challengeDetailChart;

  private ChallengeDetailGraphItemBinding(@NonNull FrameLayout rootView,
      @NonNull LineChart challengeDetailChart) {
    this.rootView = rootView;
    this.challengeDetailChart = challengeDetailChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is always false here, so the returned view is the layout root that bind casts. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.challenge_detail_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeDetailGraphItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeDetailChart;
      LineChart challengeDetailChart = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailChart == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws a ClassCastException even
      // though the chart was found.
      return new ChallengeDetailGraphItemBinding((FrameLayout) rootView, challengeDetailChart);
    }
    // This line is reached only when the chart lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
