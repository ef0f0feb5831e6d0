package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_splash_page_details layout file.
 */
public final class FragmentSplashPageDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView premiumTos;

  /**
   * Under vp_splash_page_content this layout includes fragment_splash_page_content_2. In the other
   * splash bindings the same id is a ViewPager2.
   */
  @NonNull
  public final FragmentSplashPageContent2Binding vpSplashPageContent;

  private FragmentSplashPageDetailsBinding(@NonNull ScrollView rootView,
      @NonNull TextView premiumTos,
      @NonNull FragmentSplashPageContent2Binding vpSplashPageContent) {
    this.rootView = rootView;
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
  public static FragmentSplashPageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is used only for LayoutParams. Attaching is done below so bind gets the
    // ScrollView root.
    View view = inflater.inflate(R.layout.fragment_splash_page_details, root, false);
    if (attachToRoot) {
      // A null root with attachToRoot set throws NullPointerException.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSplashPageDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.premium_tos;
      TextView premiumTos = ViewBindings.findChildViewById(rootView, id);
      if (premiumTos == null) {
        break missingId;
      }

      id = R.id.vp_splash_page_content;
      // This is fetched as a plain View because it is the root of an included layout.
      View vpSplashPageContent = ViewBindings.findChildViewById(rootView, id);
      if (vpSplashPageContent == null) {
        break missingId;
      }
      // This nested bind fails with its own exception if any view inside the include is missing.
      // It also requires the included root to be a RelativeLayout.
      FragmentSplashPageContent2Binding vpSplashPageContentBinding = FragmentSplashPageContent2Binding.bind(vpSplashPageContent);

      return new FragmentSplashPageDetailsBinding((ScrollView) rootView, premiumTos,
          vpSplashPageContentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
