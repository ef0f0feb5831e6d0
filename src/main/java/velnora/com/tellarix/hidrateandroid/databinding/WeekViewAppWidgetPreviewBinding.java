/*
 * Holds typed references for the week_view_app_widget_preview layout: a LinearLayout root kept
 * both as rootView and as container, plus seven image views and seven text views found under it.
 * inflate loads the layout and passes its root to bind, which can also wrap an existing view. bind
 * searches the fourteen ids in order and stops at the first one missing, reporting its resource
 * name in a NullPointerException. Unlike the root cast in the other bindings, the cast to
 * container happens between the image and text lookups.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;

public final class WeekViewAppWidgetPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final ImageView circle3;

  @NonNull
  public final ImageView circle4;

  @NonNull
  public final ImageView circle5;

  @NonNull
  public final ImageView circle6;

  @NonNull
  public final ImageView circle7;

  /**
   * This is the root view itself, not a child, so container and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dayCircleText1;

  @NonNull
  public final TextView dayCircleText2;

  @NonNull
  public final TextView dayCircleText3;

  @NonNull
  public final TextView dayCircleText4;

  @NonNull
  public final TextView dayCircleText5;

  @NonNull
  public final TextView dayCircleText6;

  @NonNull
  public final TextView dayCircleText7;

  /**
   * The constructor is private and called only from bind after every lookup has returned non-null.
   */
  private WeekViewAppWidgetPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circle1, @NonNull ImageView circle2, @NonNull ImageView circle3,
      @NonNull ImageView circle4, @NonNull ImageView circle5, @NonNull ImageView circle6,
      @NonNull ImageView circle7, @NonNull LinearLayout container, @NonNull TextView dayCircleText1,
      @NonNull TextView dayCircleText2, @NonNull TextView dayCircleText3,
      @NonNull TextView dayCircleText4, @NonNull TextView dayCircleText5,
      @NonNull TextView dayCircleText6, @NonNull TextView dayCircleText7) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.circle7 = circle7;
    this.container = container;
    this.dayCircleText1 = dayCircleText1;
    this.dayCircleText2 = dayCircleText2;
    this.dayCircleText3 = dayCircleText3;
    this.dayCircleText4 = dayCircleText4;
    this.dayCircleText5 = dayCircleText5;
    this.dayCircleText6 = dayCircleText6;
    this.dayCircleText7 = dayCircleText7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same object as container.
    return rootView;
  }

  @NonNull
  public static WeekViewAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekViewAppWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is never done by the
    // inflater and is left to addView below.
    View root = inflater.inflate(R.layout.week_view_app_widget_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView runs on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required id makes this throw, so the caller never holds a half-built binding.
    return bind(root);
  }

  @NonNull
  public static WeekViewAppWidgetPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.circle_1;
      // findChildViewById returns null when nothing below rootView has this id. A match of another
      // view class throws ClassCastException when it is assigned.
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      ImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle_4;
      ImageView circle4 = ViewBindings.findChildViewById(rootView, id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.circle_5;
      ImageView circle5 = ViewBindings.findChildViewById(rootView, id);
      if (circle5 == null) {
        break missingId;
      }

      id = R.id.circle_6;
      ImageView circle6 = ViewBindings.findChildViewById(rootView, id);
      if (circle6 == null) {
        break missingId;
      }

      id = R.id.circle_7;
      ImageView circle7 = ViewBindings.findChildViewById(rootView, id);
      if (circle7 == null) {
        break missingId;
      }

      // The cast runs only after all seven circles are found, so a missing circle is reported
      // before a non-LinearLayout root would cause ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.day_circle_text_1;
      // The text views are looked up after the circles and the root cast. When day_circle_text_4
      // and day_circle_text_6 are both absent, day_circle_text_4 is the one reported.
      TextView dayCircleText1 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText1 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_2;
      TextView dayCircleText2 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText2 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_3;
      TextView dayCircleText3 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText3 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_4;
      TextView dayCircleText4 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText4 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_5;
      TextView dayCircleText5 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText5 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_6;
      TextView dayCircleText6 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText6 == null) {
        break missingId;
      }

      id = R.id.day_circle_text_7;
      TextView dayCircleText7 = ViewBindings.findChildViewById(rootView, id);
      if (dayCircleText7 == null) {
        break missingId;
      }

      // The root is passed twice here, as rootView and as container, and both fields end up
      // holding the same object.
      return new WeekViewAppWidgetPreviewBinding((LinearLayout) rootView, circle1, circle2, circle3,
          circle4, circle5, circle6, circle7, container, dayCircleText1, dayCircleText2,
          dayCircleText3, dayCircleText4, dayCircleText5, dayCircleText6, dayCircleText7);
    }
    // id keeps the value set just before the failing lookup. getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This throws an unchecked exception instead of returning null, so a caller gets either every
    // view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
