/*
 * Holds a RelativeLayout root and its two required children, a header LinearLayout and an
 * ImageButton, for the view_splash_page_header layout. It has the same fields and lookups as
 * ViewSplashPageHeaderAltBinding but inflates a different layout resource.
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

public final class ViewSplashPageHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageButton ibBack;

  private ViewSplashPageHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static ViewSplashPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller must place getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplashPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_splash_page_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplashPageHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run header and then ib_back; breaking out at either one carries its id to the
    // resource-name lookup after the block.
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

      // Reached only when both lookups returned views; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewSplashPageHeaderBinding((RelativeLayout) rootView, header, ibBack);
    }
    // Example: with header present but ib_back absent, the message is the fixed prefix followed by
    // the full resource name of ib_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
