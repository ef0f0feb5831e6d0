/*
 * Holds typed references to the views of the welcome layout, so callers use fields instead of
 * repeated lookups. Both inflate overloads end in bind, which casts the root to RelativeLayout and
 * finds each required child by id in a fixed order. It also wraps the included metrics layout in
 * its own binding, then hands everything to the private constructor. If a child is absent, bind
 * stops at the first gap and throws with that id's resource name, so an instance exists only when
 * every field is filled.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;
import velnora.com.tellarix.hidrateandroid.views.CustomInputText;

/**
 * Every field is final and points into the one view tree passed to bind, so a new inflation of the
 * layout needs a new binding.
 */
public final class WelcomeBinding implements ViewBinding {
  /**
   * Same object as container: bind casts the one root view into both, so getRoot and container
   * return the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final CustomInputText email;

  @NonNull
  public final CustomButton emailButton;

  @NonNull
  public final LinearLayout emailOrFacebook;

  @NonNull
  public final ImageButton fbLogin;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final CustomInputText fullName;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout logIn;

  @NonNull
  public final CheckBox marketingBox;

  /**
   * A nested binding for the included layout rather than a View, so callers reach the inner views
   * through its own fields.
   */
  @NonNull
  public final BodyMetricsBinding metricsContainer;

  @NonNull
  public final CustomButton next;

  @NonNull
  public final CustomInputText password;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvTos;

  /**
   * Private so that instances only come from bind, after each lookup has been checked for null.
   */
  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull FrameLayout containerLayout, @NonNull LinearLayout controlsContainer,
      @NonNull CustomInputText email, @NonNull CustomButton emailButton,
      @NonNull LinearLayout emailOrFacebook, @NonNull ImageButton fbLogin,
      @NonNull TextView forgotPassword, @NonNull CustomInputText fullName,
      @NonNull TextView greeting, @NonNull FrameLayout ivBack, @NonNull ImageView ivLogo,
      @NonNull LinearLayout logIn, @NonNull CheckBox marketingBox,
      @NonNull BodyMetricsBinding metricsContainer, @NonNull CustomButton next,
      @NonNull CustomInputText password, @NonNull RelativeLayout topBar,
      @NonNull TextView tvSupport, @NonNull TextView tvTos) {
    this.rootView = rootView;
    this.container = container;
    this.containerLayout = containerLayout;
    this.controlsContainer = controlsContainer;
    this.email = email;
    this.emailButton = emailButton;
    this.emailOrFacebook = emailOrFacebook;
    this.fbLogin = fbLogin;
    this.forgotPassword = forgotPassword;
    this.fullName = fullName;
    this.greeting = greeting;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.logIn = logIn;
    this.marketingBox = marketingBox;
    this.metricsContainer = metricsContainer;
    this.next = next;
    this.password = password;
    this.topBar = topBar;
    this.tvSupport = tvSupport;
    this.tvTos = tvTos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so there is no ViewGroup to supply layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false here, so the inflater returns the welcome root itself rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    // Adding the view here instead of through the inflater keeps root pointing at the welcome
    // layout; this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after any addView, so a layout missing a view throws only once the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call to the error path
    // below, with id still holding the lookup that failed.
    missingId: {
      // The root is the container: it is cast, not looked up, and a root of another type throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.container_layout;
      // findChildViewById searches below rootView and its result takes the variable's type by
      // inference, so a view with this id but another class throws ClassCastException at the
      // assignment.
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.email;
      CustomInputText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_button;
      CustomButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.email_or_facebook;
      LinearLayout emailOrFacebook = ViewBindings.findChildViewById(rootView, id);
      if (emailOrFacebook == null) {
        break missingId;
      }

      id = R.id.fb_login;
      ImageButton fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.full_name;
      CustomInputText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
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

      id = R.id.log_in;
      LinearLayout logIn = ViewBindings.findChildViewById(rootView, id);
      if (logIn == null) {
        break missingId;
      }

      id = R.id.marketing_box;
      CheckBox marketingBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingBox == null) {
        break missingId;
      }

      id = R.id.metrics_container;
      // Found as a plain View because the field holds a binding, not the view itself.
      View metricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricsContainer == null) {
        break missingId;
      }
      // The included view is wrapped by BodyMetricsBinding.bind before the remaining lookups run.
      BodyMetricsBinding binding_metricsContainer = BodyMetricsBinding.bind(metricsContainer);

      id = R.id.next;
      CustomButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      CustomInputText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      TextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded; rootView is cast again for the
      // root field.
      return new WelcomeBinding((RelativeLayout) rootView, container, containerLayout,
          controlsContainer, email, emailButton, emailOrFacebook, fbLogin, forgotPassword, fullName,
          greeting, ivBack, ivLogo, logIn, marketingBox, binding_metricsContainer, next, password,
          topBar, tvSupport, tvTos);
    }
    // id holds the last lookup tried: if email was found but email_button is absent, the jump
    // happens at that check and the name comes from the email_button id, in the package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; views later in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
