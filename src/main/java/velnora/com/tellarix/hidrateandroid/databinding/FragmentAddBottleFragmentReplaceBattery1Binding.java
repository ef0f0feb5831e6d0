/*
 * Holds the single required view of the fragment_add_bottle_fragment_replace_battery1 layout, a
 * TextView, together with the root RelativeLayout. inflate creates the layout and passes the root
 * to bind. bind finds the TextView by ID and throws a NullPointerException naming that ID when it
 * is absent.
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

public final class FragmentAddBottleFragmentReplaceBattery1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBottleReplaceBatteriesNextButton1;

  private FragmentAddBottleFragmentReplaceBattery1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView addBottleReplaceBatteriesNextButton1) {
    this.rootView = rootView;
    this.addBottleReplaceBatteriesNextButton1 = addBottleReplaceBatteriesNextButton1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_bottle_fragment_replace_battery1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentAddBottleFragmentReplaceBattery1Binding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the single break below is the only way to reach the exception.
    missingId: {
      id = R.id.add_bottle_replace_batteries_next_button_1;
      // The lookup reuses id, so the failure path reports exactly the ID that was searched for.
      TextView addBottleReplaceBatteriesNextButton1 = ViewBindings.findChildViewById(rootView, id);
      if (addBottleReplaceBatteriesNextButton1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentAddBottleFragmentReplaceBattery1Binding((RelativeLayout) rootView,
          addBottleReplaceBatteriesNextButton1);
    }
    // getResourceName resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
