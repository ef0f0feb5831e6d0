/*
 * Inflates the dialog_height layout and binds its unit radio buttons and group, feet and inches
 * number pickers, unit labels, title and ok button to final fields. The inflate overloads pass the
 * root to bind, which looks up nine children in a fixed order: centimeters, feet, ft_in, ft_units,
 * in_units, inches, ok, title_text and unit_group. The first child it cannot find stops the
 * process and is named in the thrown exception; otherwise every field is set exactly once and the
 * holder is returned with the root LinearLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class DialogHeightBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind sets it by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton centimeters;

  @NonNull
  public final NumberPicker feet;

  @NonNull
  public final RadioButton ftIn;

  @NonNull
  public final TextView ftUnits;

  @NonNull
  public final TextView inUnits;

  @NonNull
  public final NumberPicker inches;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView titleText;

  /**
   * Looked up last, after the two radio buttons, so if it is absent every other child has already
   * been found.
   */
  @NonNull
  public final RadioGroup unitGroup;

  private DialogHeightBinding(@NonNull LinearLayout rootView, @NonNull RadioButton centimeters,
      @NonNull NumberPicker feet, @NonNull RadioButton ftIn, @NonNull TextView ftUnits,
      @NonNull TextView inUnits, @NonNull NumberPicker inches, @NonNull Button ok,
      @NonNull TextView titleText, @NonNull RadioGroup unitGroup) {
    this.rootView = rootView;
    this.centimeters = centimeters;
    this.feet = feet;
    this.ftIn = ftIn;
    this.ftUnits = ftUnits;
    this.inUnits = inUnits;
    this.inches = inches;
    this.ok = ok;
    this.titleText = titleText;
    this.unitGroup = unitGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by the addView call so
    // bind always receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeightBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it holds the id of the first missing view in the
    // order of the checks below.
    int id;
    missingId: {
      id = R.id.centimeters;
      RadioButton centimeters = ViewBindings.findChildViewById(rootView, id);
      if (centimeters == null) {
        break missingId;
      }

      id = R.id.feet;
      // Number pickers and radio buttons are looked up by id like the text views; the result is
      // assigned to the declared type without a check, so a view of another type with this id
      // would fail at this assignment.
      NumberPicker feet = ViewBindings.findChildViewById(rootView, id);
      if (feet == null) {
        break missingId;
      }

      id = R.id.ft_in;
      RadioButton ftIn = ViewBindings.findChildViewById(rootView, id);
      if (ftIn == null) {
        break missingId;
      }

      id = R.id.ft_units;
      TextView ftUnits = ViewBindings.findChildViewById(rootView, id);
      if (ftUnits == null) {
        break missingId;
      }

      id = R.id.in_units;
      TextView inUnits = ViewBindings.findChildViewById(rootView, id);
      if (inUnits == null) {
        break missingId;
      }

      // If inches is missing, the block breaks with id set to R.id.inches, and ok, title_text and
      // unit_group are skipped.
      id = R.id.inches;
      NumberPicker inches = ViewBindings.findChildViewById(rootView, id);
      if (inches == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.unit_group;
      RadioGroup unitGroup = ViewBindings.findChildViewById(rootView, id);
      if (unitGroup == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all nine lookups succeed, so a missing child is
      // reported before a wrong root type could cause ClassCastException.
      return new DialogHeightBinding((LinearLayout) rootView, centimeters, feet, ftIn, ftUnits,
          inUnits, inches, ok, titleText, unitGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with feet missing, centimeters has been found, id is R.id.feet, and that
    // resource name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
