/*
 * Binds a RelativeLayout root to two required children, a LinearLayout under header and an
 * ImageButton under ib_back. inflate builds the layout and calls bind, which finds both children
 * or throws a NullPointerException naming the one that is absent.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

/**
 * The binding class generated from layout file res/layout/view_splash_page_header_alt.xml.
 */
public final class ViewSplashPageHeaderAltBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageButton ibBack;

  private ViewSplashPageHeaderAltBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.header = header;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplashPageHeaderAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashPageHeaderAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters fit the parent. addView then
    // attaches the root only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_splash_page_header_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashPageHeaderAltBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // header is checked first, so when both children are missing the message names header, not
    // ib_back.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new ViewSplashPageHeaderAltBinding((RelativeLayout) rootView, header, ibBack);
    }
    // Because id is set before each lookup, at this point it holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
