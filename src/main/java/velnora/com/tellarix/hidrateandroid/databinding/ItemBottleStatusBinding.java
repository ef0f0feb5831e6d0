/*
 * Wraps the item_bottle_status layout, whose root is itself a BottleStatusCell, in a binding with
 * no child fields. inflate builds the tree and passes it to bind, which casts the root; getRoot
 * then returns that cell.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.BottleStatusCell;

public final class ItemBottleStatusBinding implements ViewBinding {
  @NonNull
  private final BottleStatusCell rootView;

  private ItemBottleStatusBinding(@NonNull BottleStatusCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BottleStatusCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the cell itself,
    // which the cast in bind requires.
    View root = inflater.inflate(R.layout.item_bottle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottleStatusBinding bind(@NonNull View rootView) {
    // A cast would let null through, so this check stops a null root from producing a binding
    // whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a BottleStatusCell fails here with ClassCastException.
    return new ItemBottleStatusBinding((BottleStatusCell) rootView);
  }
}
