/*
 * Binds fragment_loading_state, a RelativeLayout holding a loading indicator and a ViewStub for
 * content that is inflated later. inflate builds the tree, bind resolves both children in order,
 * and the private constructor stores them. Neither method inflates the stub, so the content views
 * are absent until something calls inflate on it.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentLoadingStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar pbLoading;

  /**
   * Holds the stub itself: once ViewStub.inflate runs, the stub removes itself from the hierarchy
   * and the inflated view takes its place, so the content is reached through the view that inflate
   * returns, not through this field.
   */
  @NonNull
  public final ViewStub vsContent;

  private FragmentLoadingStateBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentLoadingProgressBar pbLoading, @NonNull ViewStub vsContent) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.vsContent = vsContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingStateBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding that ID, so the message names the indicator or
    // the stub, whichever was missing first.
    missingId: {
      id = R.id.pb_loading;
      ContentLoadingProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.vs_content;
      ViewStub vsContent = ViewBindings.findChildViewById(rootView, id);
      if (vsContent == null) {
        break missingId;
      }

      // Unchecked cast: a root other than a RelativeLayout throws ClassCastException after both
      // lookups succeed.
      return new FragmentLoadingStateBinding((RelativeLayout) rootView, pbLoading, vsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
