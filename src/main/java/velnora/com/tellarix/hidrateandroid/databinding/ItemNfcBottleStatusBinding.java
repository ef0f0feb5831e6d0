/*
 * Wraps the item_nfc_bottle_status layout, whose root is an NFCBottleStatusCell, in a binding with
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
import velnora.com.tellarix.hidrateandroid.views.NFCBottleStatusCell;

public final class ItemNfcBottleStatusBinding implements ViewBinding {
  @NonNull
  private final NFCBottleStatusCell rootView;

  private ItemNfcBottleStatusBinding(@NonNull NFCBottleStatusCell rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NFCBottleStatusCell getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNfcBottleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNfcBottleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the cell itself, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.item_nfc_bottle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNfcBottleStatusBinding bind(@NonNull View rootView) {
    // A cast would pass null through unchanged, so this check keeps a null root from yielding a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemNfcBottleStatusBinding((NFCBottleStatusCell) rootView);
  }
}
