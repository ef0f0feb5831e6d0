/*
 * Binds the history_calendar_bottom_sheet layout, a FrameLayout root that holds a ComposeView.
 * Both inflate overloads end in bind. bind casts the root, looks up the ComposeView by id and
 * throws a NullPointerException naming historyCalendarComposeView if it is absent.
 * historyCalendarBaseLayout and rootView are the same FrameLayout.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class HistoryCalendarBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout historyCalendarBaseLayout;

  /**
   * Nothing here sets its content; the composable UI is supplied through ComposeView.setContent by
   * the code using this binding.
   */
  @NonNull
  public final ComposeView historyCalendarComposeView;

  private HistoryCalendarBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout historyCalendarBaseLayout,
      @NonNull ComposeView historyCalendarComposeView) {
    this.rootView = rootView;
    this.historyCalendarBaseLayout = historyCalendarBaseLayout;
    this.historyCalendarComposeView = historyCalendarComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCalendarBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.history_calendar_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCalendarBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout historyCalendarBaseLayout = (FrameLayout) rootView;

      id = R.id.historyCalendarComposeView;
      ComposeView historyCalendarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (historyCalendarComposeView == null) {
        break missingId;
      }

      return new HistoryCalendarBottomSheetBinding((FrameLayout) rootView,
          historyCalendarBaseLayout, historyCalendarComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
