/*
 * Wraps the fragment_splash_page_content_2 layout, a RelativeLayout root holding a header
 * LinearLayout, an ImageView and two TextViews, in final typed fields. Both inflate overloads pass
 * through bind. bind looks up header, the image, the message and the title in that order. It
 * builds the holder only after all four are found, otherwise it throws a NullPointerException
 * naming the first ID that failed.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * A view binding class for the fragment_splash_page_content_2 layout file.
 */
public final class FragmentSplashPageContent2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivSplashImage;

  @NonNull
  public final TextView tvSplashMessage;

  @NonNull
  public final TextView tvSplashTitle;

  /**
   * Private so instances come only from bind, whose checks guarantee that each argument is
   * non-null.
   */
  private FragmentSplashPageContent2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView ivSplashImage,
      @NonNull TextView tvSplashMessage, @NonNull TextView tvSplashTitle) {
    this.rootView = rootView;
    this.header = header;
    this.ivSplashImage = ivSplashImage;
    this.tvSplashMessage = tvSplashMessage;
    this.tvSplashTitle = tvSplashTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view and binds all the widgets.
   */
  @NonNull
  public static FragmentSplashPageContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view and binds all the widgets.
   *
   * <p>The {@code root} is passed as a convenience and is the parent of the inflated layout's {@link
   * LayoutParams}.
   */
  @NonNull
  public static FragmentSplashPageContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is always passed as false so the inflater returns the RelativeLayout itself.
    // root only shapes its layout params, and addView does the attaching when requested.
    View view = inflater.inflate(R.layout.fragment_splash_page_content_2, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds all the views in the layout.
   */
  @NonNull
  public static FragmentSplashPageContent2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last. For example, if iv_splash_image is absent, the break
    // leaves id at R.id.iv_splash_image, and the two text views are never searched.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_splash_image;
      ImageView ivSplashImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashImage == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentSplashPageContent2Binding((RelativeLayout) rootView, header, ivSplashImage,
          tvSplashMessage, tvSplashTitle);
    }
    // Resolves the failing ID to its package:type/entry name so the message identifies the view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
