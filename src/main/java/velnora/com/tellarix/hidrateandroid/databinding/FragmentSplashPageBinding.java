/*
 * Wraps the fragment_splash_page layout: a ScrollView root with a LinearLayout footer, an included
 * header held as a nested binding, an indicator LinearLayout, a TextView and a ViewPager2. Both
 * inflate overloads end in bind. bind looks up the five IDs in order, and wraps the header view
 * through ViewSplashPageHeaderBinding.bind right after it is found. The first missing ID stops the
 * search and is named in a NullPointerException. The private constructor only receives views that
 * have already passed every check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_splash_page layout file.
 */
public final class FragmentSplashPageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A plain LinearLayout, unlike header, which is exposed through its own binding object.
   */
  @NonNull
  public final LinearLayout footer;

  /**
   * Reached as a nested binding, so the views inside the included header are accessed through this
   * object rather than directly.
   */
  @NonNull
  public final ViewSplashPageHeaderBinding header;

  @NonNull
  public final LinearLayout llIndicators;

  @NonNull
  public final TextView premiumTos;

  @NonNull
  public final ViewPager2 vpSplashPageContent;

  private FragmentSplashPageBinding(@NonNull ScrollView rootView, @NonNull LinearLayout footer,
      @NonNull ViewSplashPageHeaderBinding header, @NonNull LinearLayout llIndicators,
      @NonNull TextView premiumTos, @NonNull ViewPager2 vpSplashPageContent) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.llIndicators = llIndicators;
    this.premiumTos = premiumTos;
    this.vpSplashPageContent = vpSplashPageContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSplashPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches, so root serves only for layout params and bind receives the
    // ScrollView. Attaching, when requested, follows through addView.
    View view = inflater.inflate(R.layout.fragment_splash_page, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSplashPageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the most recent lookup. If, say, footer and header are found but ll_indicators is
    // not, the break leaves id at R.id.ll_indicators, and premium_tos and vp_splash_page_content
    // are skipped.
    missingId: {
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before ll_indicators is looked up, so a failure inside the header binding is raised
      // before any later ID is checked.
      ViewSplashPageHeaderBinding headerBinding = ViewSplashPageHeaderBinding.bind(header);

      id = R.id.ll_indicators;
      LinearLayout llIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llIndicators == null) {
        break missingId;
      }

      id = R.id.premium_tos;
      TextView premiumTos = ViewBindings.findChildViewById(rootView, id);
      if (premiumTos == null) {
        break missingId;
      }

      id = R.id.vp_splash_page_content;
      ViewPager2 vpSplashPageContent = ViewBindings.findChildViewById(rootView, id);
      if (vpSplashPageContent == null) {
        break missingId;
      }

      // All five views are known non-null at this point. The ScrollView cast is the last check,
      // and it throws ClassCastException if the root is some other type.
      return new FragmentSplashPageBinding((ScrollView) rootView, footer, headerBinding,
          llIndicators, premiumTos, vpSplashPageContent);
    }
    // Converts the numeric ID left in id into its full resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
