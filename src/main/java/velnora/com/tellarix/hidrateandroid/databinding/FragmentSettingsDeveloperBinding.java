/*
 * Gives typed access to the fragment_settings_developer layout: a ScrollView root holding a
 * RadioGroup and two radio buttons. Both inflate overloads end in bind, which looks up the two
 * buttons and then the group, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class FragmentSettingsDeveloperBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RadioButton radioButtonProd;

  @NonNull
  public final RadioButton radioButtonStag;

  @NonNull
  public final RadioGroup radioGroupGoal;

  private FragmentSettingsDeveloperBinding(@NonNull ScrollView rootView,
      @NonNull RadioButton radioButtonProd, @NonNull RadioButton radioButtonStag,
      @NonNull RadioGroup radioGroupGoal) {
    this.rootView = rootView;
    this.radioButtonProd = radioButtonProd;
    this.radioButtonStag = radioButtonStag;
    this.radioGroupGoal = radioGroupGoal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeveloperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order is radioButtonProd, radioButtonStag, radioGroupGoal, so if both buttons are missing
    // the error names radioButtonProd.
    missingId: {
      id = R.id.radioButtonProd;
      RadioButton radioButtonProd = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonProd == null) {
        break missingId;
      }

      id = R.id.radioButtonStag;
      RadioButton radioButtonStag = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonStag == null) {
        break missingId;
      }

      id = R.id.radioGroupGoal;
      // The group is bound as its own field apart from the buttons; this class does not check that
      // the buttons sit inside it.
      RadioGroup radioGroupGoal = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGoal == null) {
        break missingId;
      }

      return new FragmentSettingsDeveloperBinding((ScrollView) rootView, radioButtonProd,
          radioButtonStag, radioGroupGoal);
    }
    // Only a break arrives here; for example, with radioGroupGoal absent, both buttons are found,
    // id ends as R.id.radioGroupGoal, and the message ends in <package>:id/radioGroupGoal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
