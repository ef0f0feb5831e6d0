/*
 * Wraps a social_error_view layout, a ConstraintLayout root with one message TextView, in a typed
 * binding. The inflate overloads pass the new view to bind, which needs to find that TextView.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class SocialErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView socialErrorMessage;

  private SocialErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView socialErrorMessage) {
    this.rootView = rootView;
    this.socialErrorMessage = socialErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching; the view is added only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.social_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a missing-view error can only name socialErrorMessage.
      id = R.id.socialErrorMessage;
      TextView socialErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (socialErrorMessage == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new SocialErrorViewBinding((ConstraintLayout) rootView, socialErrorMessage);
    }
    // The message is "Missing required view with ID: " plus the full resource name of
    // socialErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
