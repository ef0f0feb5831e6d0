/*
 * View binding for a single progress row in the add-bottle flow, holding its description text, an
 * image, and a loading spinner. inflate builds the row layout and hands its root to bind, and bind
 * can also be called on a row that is already inflated. bind looks up three child views by ID and
 * throws a NullPointerException naming the first one that is missing, so a returned binding always
 * has all fields set. The row's root layout is exposed twice, as the root and as
 * addBottleProgressItem.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class AddBottleProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBottleProgressItem;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ContentLoadingProgressBar itemProgressSpinner;

  private AddBottleProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBottleProgressItem, @NonNull TextView description,
      @NonNull ImageView itemImageView,
      @NonNull ContentLoadingProgressBar itemProgressSpinner) {
    this.rootView = rootView;
    this.addBottleProgressItem = addBottleProgressItem;
    this.description = description;
    this.itemImageView = itemImageView;
    this.itemProgressSpinner = itemProgressSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBottleProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBottleProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself, which bind needs in
    // order to search the row's children.
    View root = inflater.inflate(R.layout.add_bottle_progress_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBottleProgressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a layout whose root is not a LinearLayout fails
      // with ClassCastException before any ID is checked.
      LinearLayout addBottleProgressItem = (LinearLayout) rootView;

      // From here on, id records the view being searched for, so that the error path can name it
      // if the search returns null.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.item_progress_spinner;
      ContentLoadingProgressBar itemProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressSpinner == null) {
        break missingId;
      }

      return new AddBottleProgressItemBinding((LinearLayout) rootView, addBottleProgressItem,
          description, itemImageView, itemProgressSpinner);
    }
    // Reached only through a break; it resolves the last ID tried to its resource name, for
    // example the name of item_image_view when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
