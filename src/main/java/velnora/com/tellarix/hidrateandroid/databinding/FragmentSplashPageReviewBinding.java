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

/**
 * A view binding class for the fragment_splash_page_review layout file.
 */
public final class FragmentSplashPageReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSplashMessage;

  @NonNull
  public final TextView tvSplashTitle;

  private FragmentSplashPageReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSplashMessage, @NonNull TextView tvSplashTitle) {
    this.rootView = rootView;
    this.tvSplashMessage = tvSplashMessage;
    this.tvSplashTitle = tvSplashTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSplashPageReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPageReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent only supplies LayoutParams. Attaching is done below so bind receives the
    // LinearLayout root.
    View view = inflater.inflate(R.layout.fragment_splash_page_review, root, false);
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
  public static FragmentSplashPageReviewBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_splash_message;
      TextView tvSplashMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashMessage == null) {
        break missingId;
      }

      id = R.id.tv_splash_title;
      TextView tvSplashTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentSplashPageReviewBinding((LinearLayout) rootView, tvSplashMessage,
          tvSplashTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
