/*
 * Wraps a social_header_item layout, a ConstraintLayout root with one header TextView, in a typed
 * binding. The inflate overloads pass the new view to bind, which must find that TextView.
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

public final class SocialHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView socialItemHeader;

  private SocialHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView socialItemHeader) {
    this.rootView = rootView;
    this.socialItemHeader = socialItemHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but the view is added only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.social_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.socialItemHeader;
      TextView socialItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (socialItemHeader == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another type throws ClassCastException.
      return new SocialHeaderItemBinding((ConstraintLayout) rootView, socialItemHeader);
    }
    // Only socialItemHeader can be missing here, so the message always ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
