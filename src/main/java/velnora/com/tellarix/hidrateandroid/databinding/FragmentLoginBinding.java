/*
 * Binds fragment_login, a scrollable form with email and password inputs, a login button and two
 * text views for a forgotten password and support. inflate creates the tree and passes its root to
 * bind, which looks up the five controls in a fixed order and stops with an exception at the first
 * absent ID. The binding only holds references; no listeners or input handling are attached here.
 */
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
import velnora.com.tellarix.hidrateandroid.views.CustomButton;
import velnora.com.tellarix.hidrateandroid.views.CustomInputText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnLogin;

  @NonNull
  public final CustomInputText email;

  @NonNull
  public final CustomInputText password;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSupport;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnLogin,
      @NonNull CustomInputText email, @NonNull CustomInputText password,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.email = email;
    this.password = password;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new ScrollView instead of the parent; attaching is done by hand
    // below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still set. For example, if tv_support is
    // absent, the first four lookups succeed and the message names tv_support.
    missingId: {
      id = R.id.btn_login;
      CustomButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.email;
      // The generic lookup result is cast on assignment, so a view of another class under this ID
      // fails with ClassCastException rather than returning null.
      CustomInputText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      CustomInputText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ScrollView throws ClassCastException after all five
      // lookups succeed.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogin, email, password,
          tvForgotPassword, tvSupport);
    }
    // Converts the failed numeric ID to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
