/*
 * Holds the single next button of R.layout.fragment_add_bottle_fragment_tight together with its
 * RelativeLayout root. inflate builds the tree and passes it to bind, which also accepts a tree
 * built elsewhere.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentAddBottleFragmentTightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBottleTightNextButton;

  private FragmentAddBottleFragmentTightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBottleTightNextButton) {
    this.rootView = rootView;
    this.addBottleTightNextButton = addBottleTightNextButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentTightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentTightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching happens in addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_tight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBottleFragmentTightBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error below.
    int id;
    // With only one required view, reaching the constructor means the next button was found.
    // Otherwise id still holds its id for the message.
    missingId: {
      id = R.id.add_bottle_tight_next_button;
      TextView addBottleTightNextButton = ViewBindings.findChildViewById(rootView, id);
      if (addBottleTightNextButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentAddBottleFragmentTightBinding((RelativeLayout) rootView,
          addBottleTightNextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
