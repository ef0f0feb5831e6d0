/*
 * Gives typed access to the number picker and the save text view in the number_picker_dialog
 * layout. inflate produces the layout's RelativeLayout root and hands it to bind, which looks up
 * both children by id. An instance exists only when both were found, so neither field is ever
 * null.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class NumberPickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView numberPickerSave;

  private NumberPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker numberPicker, @NonNull TextView numberPickerSave) {
    this.rootView = rootView;
    this.numberPicker = numberPicker;
    this.numberPickerSave = numberPickerSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attachment happens below only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.number_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: if both views are missing, the message names numberPicker,
    // the first one checked.
    missingId: {
      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker_save;
      TextView numberPickerSave = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new NumberPickerDialogBinding((RelativeLayout) rootView, numberPicker,
          numberPickerSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
