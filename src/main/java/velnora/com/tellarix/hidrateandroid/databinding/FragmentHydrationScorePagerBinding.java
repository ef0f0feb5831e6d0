/*
 * Binds fragment_hydration_score_pager, a RelativeLayout screen with a tab strip, a ViewPager2, a
 * content container, a loading indicator and an elevation decoration view. inflate creates the
 * tree and bind resolves the five children in a fixed order, throwing for the first one that is
 * absent. Nothing here connects the tabs to the pager or shows or hides the loading indicator; the
 * binding only holds the references.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentHydrationScorePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View decorationElevation;

  /**
   * ContentLoadingProgressBar's show and hide calls apply a minimum delay and display time, which
   * direct visibility changes bypass.
   */
  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ViewPager2 vpHydrationScorePager;

  private FragmentHydrationScorePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull View decorationElevation, @NonNull ContentLoadingProgressBar pbLoading,
      @NonNull RelativeLayout rlContent, @NonNull TabLayout tlTabs,
      @NonNull ViewPager2 vpHydrationScorePager) {
    this.rootView = rootView;
    this.decorationElevation = decorationElevation;
    this.pbLoading = pbLoading;
    this.rlContent = rlContent;
    this.tlTabs = tlTabs;
    this.vpHydrationScorePager = vpHydrationScorePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHydrationScorePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHydrationScorePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new RelativeLayout instead of the parent; attaching is done by
    // hand, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hydration_score_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHydrationScorePagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id holding that ID, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.decoration_elevation;
      View decorationElevation = ViewBindings.findChildViewById(rootView, id);
      if (decorationElevation == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.vp_hydration_score_pager;
      ViewPager2 vpHydrationScorePager = ViewBindings.findChildViewById(rootView, id);
      if (vpHydrationScorePager == null) {
        break missingId;
      }

      // Unchecked cast: a root other than a RelativeLayout throws ClassCastException after all
      // five lookups succeed.
      return new FragmentHydrationScorePagerBinding((RelativeLayout) rootView, decorationElevation,
          pbLoading, rlContent, tlTabs, vpHydrationScorePager);
    }
    // Converts the failed ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
