/*
 * Inflates the dialog_personal_setting layout and binds its ok button, the number picker with id
 * sex and the title text to final fields. The inflate overloads pass the root to bind, which looks
 * up ok, sex and title_text in that order. A missing child stops the lookups and its resource name
 * goes into a NullPointerException; otherwise the holder is built around the root LinearLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogPersonalSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind sets it by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ok;

  @NonNull
  public final NumberPicker sex;

  @NonNull
  public final TextView titleText;

  private DialogPersonalSettingBinding(@NonNull LinearLayout rootView, @NonNull Button ok,
      @NonNull NumberPicker sex, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ok = ok;
    this.sex = sex;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view returned is the layout root rather than the parent; the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalSettingBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break leaves it set to the missing view's id.
    int id;
    missingId: {
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The sex lookup runs only after ok is found, so a missing ok is reported even if this view
      // is also absent.
      id = R.id.sex;
      NumberPicker sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any ClassCastException.
      return new DialogPersonalSettingBinding((LinearLayout) rootView, ok, sex, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with ok and sex present but title_text absent, id is R.id.title_text and its
    // resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
