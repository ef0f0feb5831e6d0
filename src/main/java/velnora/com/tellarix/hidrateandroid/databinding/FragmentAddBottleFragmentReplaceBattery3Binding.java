/*
 * Binds the fragment_add_bottle_fragment_replace_battery3 layout, exposing its RelativeLayout root
 * and one required TextView. The inflate overloads produce the root and send it to bind. bind
 * checks the TextView and throws a NullPointerException with its resource name if the view is not
 * in the layout.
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

public final class FragmentAddBottleFragmentReplaceBattery3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBottleReplaceBatteriesNextButton3;

  private FragmentAddBottleFragmentReplaceBattery3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBottleReplaceBatteriesNextButton3) {
    this.rootView = rootView;
    this.addBottleReplaceBatteriesNextButton3 = addBottleReplaceBatteriesNextButton3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and no container LayoutParams apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below, so bind is given the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_replace_battery3, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery3Binding bind(@NonNull View rootView) {
    int id;
    // break leaves this labelled block and falls through to the exception; the successful path
    // returns from inside it.
    missingId: {
      id = R.id.add_bottle_replace_batteries_next_button_3;
      // The lookup uses the id variable, which keeps the searched ID available for the error
      // message.
      TextView addBottleReplaceBatteriesNextButton3 = ViewBindings.findChildViewById(rootView, id);
      if (addBottleReplaceBatteriesNextButton3 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentAddBottleFragmentReplaceBattery3Binding((RelativeLayout) rootView,
          addBottleReplaceBatteriesNextButton3);
    }
    // Resolves the missing ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
