/*
 * Binds fragment_hydration_score, a scrollable screen holding a score view, three progress bars
 * with their titles, value texts and end layouts, and a calendar section with a ComposeView and a
 * RecyclerView. inflate builds the tree and hands its root to bind, which resolves eighteen
 * children by ID and stores them with the root through the private constructor. The ScrollView
 * root is exposed twice, through getRoot and as svHydrationScore. Any absent ID stops binding with
 * an exception naming that ID, so a caller never receives a partly filled binding.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.HydrationScoreView;

public final class FragmentHydrationScoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView cvCalendar;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final HydrationScoreView hydrationScore;

  @NonNull
  public final LinearLayout llEnd1;

  @NonNull
  public final LinearLayout llEnd2;

  @NonNull
  public final LinearLayout llEnd3;

  @NonNull
  public final LinearProgressIndicator pbHydrationScore1;

  @NonNull
  public final LinearProgressIndicator pbHydrationScore2;

  @NonNull
  public final LinearProgressIndicator pbHydrationScore3;

  @NonNull
  public final LinearLayout rlCalendar;

  @NonNull
  public final RecyclerView rvHydrationCalendar;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final ScrollView svHydrationScore;

  @NonNull
  public final TextView tvHydrationCalendar;

  @NonNull
  public final TextView tvHydrationScore1;

  @NonNull
  public final TextView tvHydrationScore2;

  @NonNull
  public final TextView tvHydrationScore3;

  @NonNull
  public final TextView tvPb1Title;

  @NonNull
  public final TextView tvPb2Title;

  @NonNull
  public final TextView tvPb3Title;

  private FragmentHydrationScoreBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView cvCalendar, @NonNull View divider,
      @NonNull HydrationScoreView hydrationScore, @NonNull LinearLayout llEnd1,
      @NonNull LinearLayout llEnd2, @NonNull LinearLayout llEnd3,
      @NonNull LinearProgressIndicator pbHydrationScore1,
      @NonNull LinearProgressIndicator pbHydrationScore2,
      @NonNull LinearProgressIndicator pbHydrationScore3, @NonNull LinearLayout rlCalendar,
      @NonNull RecyclerView rvHydrationCalendar, @NonNull ScrollView svHydrationScore,
      @NonNull TextView tvHydrationCalendar, @NonNull TextView tvHydrationScore1,
      @NonNull TextView tvHydrationScore2, @NonNull TextView tvHydrationScore3,
      @NonNull TextView tvPb1Title, @NonNull TextView tvPb2Title, @NonNull TextView tvPb3Title) {
    this.rootView = rootView;
    this.cvCalendar = cvCalendar;
    this.divider = divider;
    this.hydrationScore = hydrationScore;
    this.llEnd1 = llEnd1;
    this.llEnd2 = llEnd2;
    this.llEnd3 = llEnd3;
    this.pbHydrationScore1 = pbHydrationScore1;
    this.pbHydrationScore2 = pbHydrationScore2;
    this.pbHydrationScore3 = pbHydrationScore3;
    this.rlCalendar = rlCalendar;
    this.rvHydrationCalendar = rvHydrationCalendar;
    this.svHydrationScore = svHydrationScore;
    this.tvHydrationCalendar = tvHydrationCalendar;
    this.tvHydrationScore1 = tvHydrationScore1;
    this.tvHydrationScore2 = tvHydrationScore2;
    this.tvHydrationScore3 = tvHydrationScore3;
    this.tvPb1Title = tvPb1Title;
    this.tvPb2Title = tvPb2Title;
    this.tvPb3Title = tvPb3Title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHydrationScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHydrationScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new ScrollView rather than the parent; attaching
    // is done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hydration_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHydrationScoreBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the ID that failed. For
    // example, if tv_hydration_score_2 is absent, the twelve lookups before it succeed, the break
    // happens with id equal to that ID, and nothing after it is searched.
    missingId: {
      id = R.id.cv_calendar;
      // Only the reference to the ComposeView is stored; nothing in this binding sets its content.
      ComposeView cvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hydration_score;
      HydrationScoreView hydrationScore = ViewBindings.findChildViewById(rootView, id);
      if (hydrationScore == null) {
        break missingId;
      }

      id = R.id.ll_end_1;
      LinearLayout llEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (llEnd1 == null) {
        break missingId;
      }

      id = R.id.ll_end_2;
      LinearLayout llEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (llEnd2 == null) {
        break missingId;
      }

      id = R.id.ll_end3;
      LinearLayout llEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (llEnd3 == null) {
        break missingId;
      }

      id = R.id.pb_hydration_score_1;
      LinearProgressIndicator pbHydrationScore1 = ViewBindings.findChildViewById(rootView, id);
      if (pbHydrationScore1 == null) {
        break missingId;
      }

      id = R.id.pb_hydration_score_2;
      LinearProgressIndicator pbHydrationScore2 = ViewBindings.findChildViewById(rootView, id);
      if (pbHydrationScore2 == null) {
        break missingId;
      }

      id = R.id.pb_hydration_score_3;
      LinearProgressIndicator pbHydrationScore3 = ViewBindings.findChildViewById(rootView, id);
      if (pbHydrationScore3 == null) {
        break missingId;
      }

      id = R.id.rl_calendar;
      LinearLayout rlCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlCalendar == null) {
        break missingId;
      }

      id = R.id.rv_hydration_calendar;
      RecyclerView rvHydrationCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvHydrationCalendar == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a ScrollView throws
      // ClassCastException here, before the six TextView lookups run, so a missing TextView ID
      // would then go unreported.
      ScrollView svHydrationScore = (ScrollView) rootView;

      id = R.id.tv_hydration_calendar;
      TextView tvHydrationCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationCalendar == null) {
        break missingId;
      }

      id = R.id.tv_hydration_score_1;
      TextView tvHydrationScore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationScore1 == null) {
        break missingId;
      }

      id = R.id.tv_hydration_score_2;
      TextView tvHydrationScore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationScore2 == null) {
        break missingId;
      }

      id = R.id.tv_hydration_score_3;
      TextView tvHydrationScore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHydrationScore3 == null) {
        break missingId;
      }

      id = R.id.tv_pb_1_title;
      TextView tvPb1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPb1Title == null) {
        break missingId;
      }

      id = R.id.tv_pb_2_title;
      TextView tvPb2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPb2Title == null) {
        break missingId;
      }

      id = R.id.tv_pb_3_title;
      TextView tvPb3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvPb3Title == null) {
        break missingId;
      }

      // rootView and svHydrationScore receive the same ScrollView, cast twice.
      return new FragmentHydrationScoreBinding((ScrollView) rootView, cvCalendar, divider,
          hydrationScore, llEnd1, llEnd2, llEnd3, pbHydrationScore1, pbHydrationScore2,
          pbHydrationScore3, rlCalendar, rvHydrationCalendar, svHydrationScore, tvHydrationCalendar,
          tvHydrationScore1, tvHydrationScore2, tvHydrationScore3, tvPb1Title, tvPb2Title,
          tvPb3Title);
    }
    // Converts the failed numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
