/*
 * Inflates the body_metrics layout and holds the views it needs in public final fields, so callers
 * read each view through one object instead of repeated lookups. Both inflate overloads lead into
 * bind. bind looks each id up in a fixed order and hands all results to the private constructor,
 * which is the only way an instance is made. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming the resource, so every view field of a returned binding is
 * non-null. The root must be a LinearLayout, and that same root object is exposed both through
 * getRoot and as metricsContainer.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.views.CustomButton;

/**
 * Instances do not change after construction: every field is final and is set once by the
 * constructor.
 */
public final class BodyMetricsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is the same object as
   * metricsContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout activityLevel;

  @NonNull
  public final RelativeLayout birthday;

  @NonNull
  public final RelativeLayout breastFeeding;

  @NonNull
  public final CustomButton continueButton;

  @NonNull
  public final RelativeLayout dueContainer;

  @NonNull
  public final LinearLayout femaleSpecific;

  @NonNull
  public final RelativeLayout height;

  @NonNull
  public final ImageView ivMenuIcon1;

  @NonNull
  public final ImageView ivMenuIcon2;

  @NonNull
  public final ImageView ivMenuIcon3;

  @NonNull
  public final ImageView ivMenuIcon4;

  @NonNull
  public final ImageView ivMenuIcon5;

  @NonNull
  public final ImageView ivMenuIcon6;

  @NonNull
  public final ImageView ivMenuIcon7;

  @NonNull
  public final ImageView ivMenuIcon8;

  @NonNull
  public final View line2;

  @NonNull
  public final View line6;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout metricsContainer;

  @NonNull
  public final RelativeLayout pregnant;

  /**
   * Found under the root by id like the other views; bind throws before construction if it is
   * absent, so it is never null here.
   */
  @NonNull
  public final CheckBox sBreastfeeding;

  @NonNull
  public final CheckBox sPregnant;

  @NonNull
  public final RelativeLayout sex;

  @NonNull
  public final TextView tvMenuDesc1;

  @NonNull
  public final TextView tvMenuDesc2;

  @NonNull
  public final TextView tvMenuDesc3;

  @NonNull
  public final TextView tvMenuDesc4;

  @NonNull
  public final TextView tvMenuDesc5;

  @NonNull
  public final TextView tvMenuDesc7;

  @NonNull
  public final TextView tvMenuTitle1;

  @NonNull
  public final TextView tvMenuTitle2;

  @NonNull
  public final TextView tvMenuTitle3;

  @NonNull
  public final TextView tvMenuTitle4;

  @NonNull
  public final TextView tvMenuTitle5;

  @NonNull
  public final TextView tvMenuTitle6;

  @NonNull
  public final TextView tvMenuTitle7;

  @NonNull
  public final TextView tvMenuTitle8;

  @NonNull
  public final View vFemaleLine;

  @NonNull
  public final RelativeLayout weight;

  /**
   * Private so that instances only come from bind, after every lookup has succeeded; it does no
   * checking of its own.
   */
  private BodyMetricsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityLevel, @NonNull RelativeLayout birthday,
      @NonNull RelativeLayout breastFeeding, @NonNull CustomButton continueButton,
      @NonNull RelativeLayout dueContainer, @NonNull LinearLayout femaleSpecific,
      @NonNull RelativeLayout height, @NonNull ImageView ivMenuIcon1,
      @NonNull ImageView ivMenuIcon2, @NonNull ImageView ivMenuIcon3,
      @NonNull ImageView ivMenuIcon4, @NonNull ImageView ivMenuIcon5,
      @NonNull ImageView ivMenuIcon6, @NonNull ImageView ivMenuIcon7,
      @NonNull ImageView ivMenuIcon8, @NonNull View line2, @NonNull View line6,
      @NonNull LinearLayout metricsContainer, @NonNull RelativeLayout pregnant,
      @NonNull CheckBox sBreastfeeding, @NonNull CheckBox sPregnant, @NonNull RelativeLayout sex,
      @NonNull TextView tvMenuDesc1, @NonNull TextView tvMenuDesc2, @NonNull TextView tvMenuDesc3,
      @NonNull TextView tvMenuDesc4, @NonNull TextView tvMenuDesc5, @NonNull TextView tvMenuDesc7,
      @NonNull TextView tvMenuTitle1, @NonNull TextView tvMenuTitle2, @NonNull TextView tvMenuTitle3,
      @NonNull TextView tvMenuTitle4, @NonNull TextView tvMenuTitle5, @NonNull TextView tvMenuTitle6,
      @NonNull TextView tvMenuTitle7, @NonNull TextView tvMenuTitle8, @NonNull View vFemaleLine,
      @NonNull RelativeLayout weight) {
    // Stores references only; no view is moved, copied or checked here.
    this.rootView = rootView;
    this.activityLevel = activityLevel;
    this.birthday = birthday;
    this.breastFeeding = breastFeeding;
    this.continueButton = continueButton;
    this.dueContainer = dueContainer;
    this.femaleSpecific = femaleSpecific;
    this.height = height;
    this.ivMenuIcon1 = ivMenuIcon1;
    this.ivMenuIcon2 = ivMenuIcon2;
    this.ivMenuIcon3 = ivMenuIcon3;
    this.ivMenuIcon4 = ivMenuIcon4;
    this.ivMenuIcon5 = ivMenuIcon5;
    this.ivMenuIcon6 = ivMenuIcon6;
    this.ivMenuIcon7 = ivMenuIcon7;
    this.ivMenuIcon8 = ivMenuIcon8;
    this.line2 = line2;
    this.line6 = line6;
    this.metricsContainer = metricsContainer;
    this.pregnant = pregnant;
    this.sBreastfeeding = sBreastfeeding;
    this.sPregnant = sPregnant;
    this.sex = sex;
    this.tvMenuDesc1 = tvMenuDesc1;
    this.tvMenuDesc2 = tvMenuDesc2;
    this.tvMenuDesc3 = tvMenuDesc3;
    this.tvMenuDesc4 = tvMenuDesc4;
    this.tvMenuDesc5 = tvMenuDesc5;
    this.tvMenuDesc7 = tvMenuDesc7;
    this.tvMenuTitle1 = tvMenuTitle1;
    this.tvMenuTitle2 = tvMenuTitle2;
    this.tvMenuTitle3 = tvMenuTitle3;
    this.tvMenuTitle4 = tvMenuTitle4;
    this.tvMenuTitle5 = tvMenuTitle5;
    this.tvMenuTitle6 = tvMenuTitle6;
    this.tvMenuTitle7 = tvMenuTitle7;
    this.tvMenuTitle8 = tvMenuTitle8;
    this.vFemaleLine = vFemaleLine;
    this.weight = weight;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View return type of ViewBinding so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false; the three-argument form accepts this because it only
    // dereferences the parent when attaching.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static BodyMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // parameters and root stays the layout's own root; with true the inflater would return the
    // parent instead.
    View root = inflater.inflate(R.layout.body_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the same tree that the parent now
    // holds.
    return bind(root);
  }

  @NonNull
  public static BodyMetricsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first and breaks out of this block on null, so an early exit carries the
    // id of the first missing view down to the error path; getting through every lookup returns
    // instead. Every break follows an assignment to id, so Java treats id as definitely assigned
    // after the block.
    missingId: {
      id = R.id.activity_level;
      // findChildViewById searches under the root for this id; its generic result is cast to the
      // declared type, so a view with this id but another class would throw ClassCastException.
      RelativeLayout activityLevel = ViewBindings.findChildViewById(rootView, id);
      if (activityLevel == null) {
        break missingId;
      }

      id = R.id.birthday;
      // Example: if activity_level is found but birthday is not, id equals R.id.birthday at the
      // break, and the exception names birthday, not any later missing id.
      RelativeLayout birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.breast_feeding;
      RelativeLayout breastFeeding = ViewBindings.findChildViewById(rootView, id);
      if (breastFeeding == null) {
        break missingId;
      }

      id = R.id.continue_button;
      CustomButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.due_container;
      RelativeLayout dueContainer = ViewBindings.findChildViewById(rootView, id);
      if (dueContainer == null) {
        break missingId;
      }

      id = R.id.female_specific;
      LinearLayout femaleSpecific = ViewBindings.findChildViewById(rootView, id);
      if (femaleSpecific == null) {
        break missingId;
      }

      id = R.id.height;
      RelativeLayout height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_1;
      ImageView ivMenuIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_2;
      ImageView ivMenuIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_3;
      ImageView ivMenuIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon3 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_4;
      ImageView ivMenuIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon4 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_5;
      ImageView ivMenuIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon5 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_6;
      ImageView ivMenuIcon6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon6 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_7;
      ImageView ivMenuIcon7 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon7 == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon_8;
      ImageView ivMenuIcon8 = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon8 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      // The root itself is used here instead of a lookup. The cast sits between lookups, so a root
      // that is not a LinearLayout throws ClassCastException only if the seventeen lookups before
      // it all succeed.
      LinearLayout metricsContainer = (LinearLayout) rootView;

      id = R.id.pregnant;
      RelativeLayout pregnant = ViewBindings.findChildViewById(rootView, id);
      if (pregnant == null) {
        break missingId;
      }

      id = R.id.s_breastfeeding;
      CheckBox sBreastfeeding = ViewBindings.findChildViewById(rootView, id);
      if (sBreastfeeding == null) {
        break missingId;
      }

      id = R.id.s_pregnant;
      CheckBox sPregnant = ViewBindings.findChildViewById(rootView, id);
      if (sPregnant == null) {
        break missingId;
      }

      id = R.id.sex;
      RelativeLayout sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_1;
      TextView tvMenuDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_2;
      TextView tvMenuDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_3;
      TextView tvMenuDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_4;
      TextView tvMenuDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_5;
      TextView tvMenuDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc5 == null) {
        break missingId;
      }

      id = R.id.tv_menu_desc_7;
      TextView tvMenuDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDesc7 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_1;
      TextView tvMenuTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_2;
      TextView tvMenuTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_3;
      TextView tvMenuTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_4;
      TextView tvMenuTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_5;
      TextView tvMenuTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_6;
      TextView tvMenuTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_7;
      TextView tvMenuTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle7 == null) {
        break missingId;
      }

      id = R.id.tv_menu_title_8;
      TextView tvMenuTitle8 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle8 == null) {
        break missingId;
      }

      id = R.id.v_female_line;
      View vFemaleLine = ViewBindings.findChildViewById(rootView, id);
      if (vFemaleLine == null) {
        break missingId;
      }

      id = R.id.weight;
      RelativeLayout weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // Only reached when every lookup above returned non-null; the root is cast again for the
      // rootView parameter, so rootView and metricsContainer refer to one object.
      return new BodyMetricsBinding((LinearLayout) rootView, activityLevel, birthday, breastFeeding,
          continueButton, dueContainer, femaleSpecific, height, ivMenuIcon1, ivMenuIcon2,
          ivMenuIcon3, ivMenuIcon4, ivMenuIcon5, ivMenuIcon6, ivMenuIcon7, ivMenuIcon8, line2,
          line6, metricsContainer, pregnant, sBreastfeeding, sPregnant, sex, tvMenuDesc1,
          tvMenuDesc2, tvMenuDesc3, tvMenuDesc4, tvMenuDesc5, tvMenuDesc7, tvMenuTitle1,
          tvMenuTitle2, tvMenuTitle3, tvMenuTitle4, tvMenuTitle5, tvMenuTitle6, tvMenuTitle7,
          tvMenuTitle8, vFemaleLine, weight);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only weight is absent, every earlier lookup passes, id is R.id.weight, and the
    // message ends with id/weight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
