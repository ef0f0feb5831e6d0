/*
 * Binds the switch and label of the reminder_switch layout together with its RelativeLayout root.
 * Either inflate overload inflates the layout and passes the root to bind. bind finds the two
 * children by id and reuses the root as reminderSwitchLayout. It either returns an instance with
 * every field set or throws, naming the first missing id.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class ReminderSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch categoryGlowSwitch;

  @NonNull
  public final TextView categoryTextView;

  /**
   * Refers to the same RelativeLayout as rootView, so changes through either field affect one
   * view.
   */
  @NonNull
  public final RelativeLayout reminderSwitchLayout;

  private ReminderSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch categoryGlowSwitch, @NonNull TextView categoryTextView,
      @NonNull RelativeLayout reminderSwitchLayout) {
    this.rootView = rootView;
    this.categoryGlowSwitch = categoryGlowSwitch;
    this.categoryTextView = categoryTextView;
    this.reminderSwitchLayout = reminderSwitchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent may be null; with true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.reminder_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If categoryGlowSwitch is found but categoryTextView is not, id ends as
      // R.id.categoryTextView and that name goes into the exception.
      id = R.id.categoryGlowSwitch;
      Switch categoryGlowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (categoryGlowSwitch == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // Taken from the root rather than by id, after both lookups succeed. It adds no new failure
      // path except a ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout reminderSwitchLayout = (RelativeLayout) rootView;

      return new ReminderSwitchBinding((RelativeLayout) rootView, categoryGlowSwitch,
          categoryTextView, reminderSwitchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
