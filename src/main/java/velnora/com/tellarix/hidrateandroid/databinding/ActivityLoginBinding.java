/*
 * View binding for the login screen layout: it inflates that layout, finds each required child
 * view by ID and keeps typed references to them. Callers enter through either inflate overload or
 * through bind on a view that is already inflated, and both inflate paths end in bind. If any
 * required view is missing, bind throws a NullPointerException that names the first missing ID, so
 * a binding that is returned always has every field set. The root view also serves as the
 * wholePage field.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import velnora.com.tellarix.hidrateandroid.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearProgressIndicator pbOnboarding;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppBarLayout topAppBar;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The same object as rootView; bind gets it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout wholePage;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull FrameLayout ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearProgressIndicator pbOnboarding, @NonNull RelativeLayout toolbarLayout,
      @NonNull AppBarLayout topAppBar, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout wholePage) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.pbOnboarding = pbOnboarding;
    this.toolbarLayout = toolbarLayout;
    this.topAppBar = topAppBar;
    this.topBar = topBar;
    this.wholePage = wholePage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the returned view is the inflated layout itself and not
    // the parent; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the seven lookups stores its ID in id before searching. The first null result breaks
    // out past the return, and the code below reports that ID. For example, if iv_logo is absent,
    // id holds R.id.iv_logo when the exception is built.
    missingId: {
      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_onboarding;
      LinearProgressIndicator pbOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (pbOnboarding == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.top_app_bar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root itself is the whole-page layout, so no lookup is needed; the cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout wholePage = (RelativeLayout) rootView;

      return new ActivityLoginBinding((RelativeLayout) rootView, containerLayout, ivBack, ivLogo,
          pbOnboarding, toolbarLayout, topAppBar, topBar, wholePage);
    }
    // Turns the numeric ID of the failed lookup into its resource name, so the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
