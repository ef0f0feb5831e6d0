/*
 * Inflates the dialog_bottle_more layout and binds its action buttons and a label to final fields
 * under a LinearLayout root. The inflate overloads hand the root to bind, which looks up nine
 * children in a fixed order: cancel, change_liquid, change_name, change_size, guide, recal_label,
 * recalibrate, remove and update. The first child not found ends the lookups and is reported by
 * resource name in a NullPointerException, so no holder is ever built with a missing view.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogBottleMoreBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind sets it by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button changeLiquid;

  @NonNull
  public final Button changeName;

  @NonNull
  public final Button changeSize;

  @NonNull
  public final Button guide;

  /**
   * The only non-Button child; it is looked up as a TextView between guide and recalibrate.
   */
  @NonNull
  public final TextView recalLabel;

  @NonNull
  public final Button recalibrate;

  @NonNull
  public final Button remove;

  @NonNull
  public final Button update;

  private DialogBottleMoreBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button changeLiquid, @NonNull Button changeName, @NonNull Button changeSize,
      @NonNull Button guide, @NonNull TextView recalLabel, @NonNull Button recalibrate,
      @NonNull Button remove, @NonNull Button update) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.changeLiquid = changeLiquid;
    this.changeName = changeName;
    this.changeSize = changeSize;
    this.guide = guide;
    this.recalLabel = recalLabel;
    this.recalibrate = recalibrate;
    this.remove = remove;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottleMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottleMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root rather than the
    // parent; attaching, when requested, is done by addView below.
    View root = inflater.inflate(R.layout.dialog_bottle_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottleMoreBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so after a break it names the view that was not found;
    // the lookup order decides which view is reported when several are missing.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.change_liquid;
      Button changeLiquid = ViewBindings.findChildViewById(rootView, id);
      if (changeLiquid == null) {
        break missingId;
      }

      id = R.id.change_name;
      Button changeName = ViewBindings.findChildViewById(rootView, id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.change_size;
      Button changeSize = ViewBindings.findChildViewById(rootView, id);
      if (changeSize == null) {
        break missingId;
      }

      id = R.id.guide;
      Button guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // A missing recal_label breaks here with id set to R.id.recal_label, so recalibrate, remove
      // and update are never looked up.
      id = R.id.recal_label;
      TextView recalLabel = ViewBindings.findChildViewById(rootView, id);
      if (recalLabel == null) {
        break missingId;
      }

      id = R.id.recalibrate;
      Button recalibrate = ViewBindings.findChildViewById(rootView, id);
      if (recalibrate == null) {
        break missingId;
      }

      id = R.id.remove;
      Button remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found, so a missing
      // child is reported before a wrong root type could fail with ClassCastException.
      return new DialogBottleMoreBinding((LinearLayout) rootView, cancel, changeLiquid, changeName,
          changeSize, guide, recalLabel, recalibrate, remove, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with only update missing, the first eight lookups succeed, id is R.id.update,
    // and the message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
