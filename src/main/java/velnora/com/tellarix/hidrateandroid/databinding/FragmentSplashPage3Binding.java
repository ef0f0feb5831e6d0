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
import androidx.viewpager2.widget.ViewPager2;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_splash_page3 layout file.
 */
public final class FragmentSplashPage3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * These ids also occur in other splash layouts. Each binding resolves them only beneath its own
   * root.
   */
  @NonNull
  public final TextView premiumTos;

  @NonNull
  public final ViewPager2 vpSplashPageContent;

  private FragmentSplashPage3Binding(@NonNull ScrollView rootView, @NonNull TextView premiumTos,
      @NonNull ViewPager2 vpSplashPageContent) {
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
  public static FragmentSplashPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only supplies LayoutParams. Attaching is done below so bind receives the
    // ScrollView root.
    View view = inflater.inflate(R.layout.fragment_splash_page3, root, false);
    if (attachToRoot) {
      // Throws NullPointerException if attachToRoot is true and root is null.
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSplashPage3Binding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the exception names the first missing view.
    int id;
    missingId: {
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

      // Throws ClassCastException if rootView is not a ScrollView.
      return new FragmentSplashPage3Binding((ScrollView) rootView, premiumTos, vpSplashPageContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
