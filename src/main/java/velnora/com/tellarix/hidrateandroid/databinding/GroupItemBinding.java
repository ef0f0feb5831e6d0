/*
 * Wraps the group_item layout: a RelativeLayout root and a category text view inside it. inflate
 * builds the tree and calls bind. bind requires the text view and throws a NullPointerException
 * naming its id when it is absent. The reminderSwitchLayout field is the root itself, not a
 * separate child.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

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

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final RelativeLayout reminderSwitchLayout;

  private GroupItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryTextView,
      @NonNull RelativeLayout reminderSwitchLayout) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.reminderSwitchLayout = reminderSwitchLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // Assigned from the root by cast, since findChildViewById does not match the root itself. A
      // root that is not a RelativeLayout throws ClassCastException here, after the text view
      // check has already passed.
      RelativeLayout reminderSwitchLayout = (RelativeLayout) rootView;

      return new GroupItemBinding((RelativeLayout) rootView, categoryTextView,
          reminderSwitchLayout);
    }
    // The only way here is a missing categoryTextView, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
