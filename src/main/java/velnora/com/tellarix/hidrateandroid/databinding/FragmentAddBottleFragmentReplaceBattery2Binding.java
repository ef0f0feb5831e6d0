/*
 * Binds the fragment_add_bottle_fragment_replace_battery2 layout: a RelativeLayout root and one
 * required TextView. Both inflate overloads go through bind. bind either returns the holder or
 * throws a NullPointerException naming the ID of the TextView when it is missing.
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

public final class FragmentAddBottleFragmentReplaceBattery2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBottleReplaceBatteriesNextButton2;

  private FragmentAddBottleFragmentReplaceBattery2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBottleReplaceBatteriesNextButton2) {
    this.rootView = rootView;
    this.addBottleReplaceBatteriesNextButton2 = addBottleReplaceBatteriesNextButton2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves placing the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is handled by the flag below.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_replace_battery2, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery2Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early through break skips the return and goes straight to the
    // exception.
    missingId: {
      id = R.id.add_bottle_replace_batteries_next_button_2;
      // id is passed to the lookup so that the failure path reports the very ID that was searched.
      TextView addBottleReplaceBatteriesNextButton2 = ViewBindings.findChildViewById(rootView, id);
      if (addBottleReplaceBatteriesNextButton2 == null) {
        break missingId;
      }

      // Reached only with a non-null TextView; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentAddBottleFragmentReplaceBattery2Binding((RelativeLayout) rootView,
          addBottleReplaceBatteriesNextButton2);
    }
    // The numeric ID becomes a readable resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
