/*
 * Wraps the fragment_add_bottle_fragment_replace_battery4 layout, made of a RelativeLayout root
 * and one required TextView. Inflation always ends in bind. bind looks up the TextView and either
 * builds the holder or throws a NullPointerException naming that view's ID.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.annotation.SuppressLint;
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

public final class FragmentAddBottleFragmentReplaceBattery4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBottleReplaceBatteriesNextButton4;

  private FragmentAddBottleFragmentReplaceBattery4Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBottleReplaceBatteriesNextButton4) {
    this.rootView = rootView;
    this.addBottleReplaceBatteriesNextButton4 = addBottleReplaceBatteriesNextButton4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery4Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery4Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams, and attaching happens afterwards under the flag.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_replace_battery4, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery4Binding bind(@NonNull View rootView) {
    int id;
    // The early break exits this block, so falling out of it always means the view was not found.
    missingId: {
      id = R.id.add_bottle_replace_batteries_next_button_4;
      // Passing id keeps the searched ID in one variable for use on the failure path.
      TextView addBottleReplaceBatteriesNextButton4 = ViewBindings.findChildViewById(rootView, id);
      if (addBottleReplaceBatteriesNextButton4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentAddBottleFragmentReplaceBattery4Binding((RelativeLayout) rootView,
          addBottleReplaceBatteriesNextButton4);
    }
    // The message carries the ID's resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
