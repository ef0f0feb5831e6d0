/*
 * Binds the views of the no_bottle_tooltip layout, which is inflated straight into a
 * caller-supplied parent instead of producing a standalone root. inflate adds the layout's
 * contents to parent and then binds against parent itself, so getRoot returns that parent. bind
 * finds the two buttons, the container and the row by id and throws if any of them is absent.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomSmallOutlineButton;

public final class NoBottleTooltipBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class because the root is whichever view the caller
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomSmallOutlineButton addBottle;

  @NonNull
  public final CustomSmallOutlineButton buyBottle;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout row;

  private NoBottleTooltipBinding(@NonNull View rootView,
      @NonNull CustomSmallOutlineButton addBottle, @NonNull CustomSmallOutlineButton buyBottle,
      @NonNull RelativeLayout container, @NonNull LinearLayout row) {
    this.rootView = rootView;
    this.addBottle = addBottle;
    this.buyBottle = buyBottle;
    this.container = container;
    this.row = row;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoBottleTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // for them. Calling this again on the same parent adds the views a second time.
    inflater.inflate(R.layout.no_bottle_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static NoBottleTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If add_bottle and buy_bottle are found but container is not, id is R.id.container when the
    // block exits and row is never looked up.
    missingId: {
      id = R.id.add_bottle;
      CustomSmallOutlineButton addBottle = ViewBindings.findChildViewById(rootView, id);
      if (addBottle == null) {
        break missingId;
      }

      id = R.id.buy_bottle;
      CustomSmallOutlineButton buyBottle = ViewBindings.findChildViewById(rootView, id);
      if (buyBottle == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // No cast is needed here, unlike the other bindings, since the root is kept as a View.
      return new NoBottleTooltipBinding(rootView, addBottle, buyBottle, container, row);
    }
    // The resource name, not the raw integer, goes into the message so the failing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
