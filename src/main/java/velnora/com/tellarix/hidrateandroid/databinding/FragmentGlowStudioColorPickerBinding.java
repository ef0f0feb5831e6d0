/*
 * Binds the glow studio color picker layout, a ScrollView root, to typed fields. Two colors each
 * get a hue seek bar, a lightness seek bar, a label and a circular preview, and the merged color
 * gets a name field and an image preview. The inflate methods produce the view tree and hand it to
 * bind, which checks thirteen ids in order. bind fails with a NullPointerException naming the
 * first missing id, and otherwise returns a binding whose final references never change.
 */
package velnora.com.tellarix.hidrateandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import codes.side.andcolorpicker.hsl.HSLColorPickerSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.glowStudio.color.GlowStudioButton;

public final class FragmentGlowStudioColorPickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four seek bars share the HSLColorPickerSeekBar type from the andcolorpicker library. Their
   * ids alone tell hue from lightness, so swapping ids in the layout would swap what each field
   * controls without any error here.
   */
  @NonNull
  public final HSLColorPickerSeekBar colorOneHueSeekBar;

  @NonNull
  public final TextView colorOneLabel;

  @NonNull
  public final HSLColorPickerSeekBar colorOneLightnessSeekBar;

  /**
   * CircleImageView comes from the hdodenhof library. A plain ImageView at this id would make the
   * assignment in bind throw ClassCastException rather than return null.
   */
  @NonNull
  public final CircleImageView colorOnePreview;

  @NonNull
  public final HSLColorPickerSeekBar colorTwoHueSeekBar;

  @NonNull
  public final TextView colorTwoLabel;

  @NonNull
  public final HSLColorPickerSeekBar colorTwoLightnessSeekBar;

  @NonNull
  public final CircleImageView colorTwoPreview;

  /**
   * Found as a descendant of the ScrollView root, so this ConstraintLayout is a different object
   * from getRoot().
   */
  @NonNull
  public final ConstraintLayout glowStudioBaseLayout;

  /**
   * Typed with the project's own GlowStudioButton class. If the view at this id is of another
   * class, the generic lookup in bind fails at the assignment with ClassCastException instead of
   * reporting a missing id.
   */
  @NonNull
  public final GlowStudioButton glowStudioButtonBaseLayout;

  @NonNull
  public final TextView glowStudioMoveSlidersText;

  /**
   * Declared as EditText, so callers get its Editable text through getText rather than the plain
   * TextView contract.
   */
  @NonNull
  public final EditText mergedColorNameHeader;

  @NonNull
  public final ImageView mergedColorPreview;

  private FragmentGlowStudioColorPickerBinding(@NonNull ScrollView rootView,
      @NonNull HSLColorPickerSeekBar colorOneHueSeekBar, @NonNull TextView colorOneLabel,
      @NonNull HSLColorPickerSeekBar colorOneLightnessSeekBar,
      @NonNull CircleImageView colorOnePreview, @NonNull HSLColorPickerSeekBar colorTwoHueSeekBar,
      @NonNull TextView colorTwoLabel, @NonNull HSLColorPickerSeekBar colorTwoLightnessSeekBar,
      @NonNull CircleImageView colorTwoPreview, @NonNull ConstraintLayout glowStudioBaseLayout,
      @NonNull GlowStudioButton glowStudioButtonBaseLayout,
      @NonNull TextView glowStudioMoveSlidersText, @NonNull EditText mergedColorNameHeader,
      @NonNull ImageView mergedColorPreview) {
    this.rootView = rootView;
    this.colorOneHueSeekBar = colorOneHueSeekBar;
    this.colorOneLabel = colorOneLabel;
    this.colorOneLightnessSeekBar = colorOneLightnessSeekBar;
    this.colorOnePreview = colorOnePreview;
    this.colorTwoHueSeekBar = colorTwoHueSeekBar;
    this.colorTwoLabel = colorTwoLabel;
    this.colorTwoLightnessSeekBar = colorTwoLightnessSeekBar;
    this.colorTwoPreview = colorTwoPreview;
    this.glowStudioBaseLayout = glowStudioBaseLayout;
    this.glowStudioButtonBaseLayout = glowStudioButtonBaseLayout;
    this.glowStudioMoveSlidersText = glowStudioMoveSlidersText;
    this.mergedColorNameHeader = mergedColorNameHeader;
    this.mergedColorPreview = mergedColorPreview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root stands alone until the caller adds it to
   * a view tree.
   */
  @NonNull
  public static FragmentGlowStudioColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlowStudioColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView root itself. When attachToParent
    // is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_glow_studio_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ScrollView root with all thirteen ids beneath it. A root of another class that does
   * contain them passes every lookup and only fails on the cast in the final return.
   */
  @NonNull
  public static FragmentGlowStudioColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and lands on the throw, with id left at the
    // value that failed.
    missingId: {
      id = R.id.colorOneHueSeekBar;
      HSLColorPickerSeekBar colorOneHueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorOneHueSeekBar == null) {
        break missingId;
      }

      id = R.id.colorOneLabel;
      TextView colorOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorOneLabel == null) {
        break missingId;
      }

      id = R.id.colorOneLightnessSeekBar;
      HSLColorPickerSeekBar colorOneLightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorOneLightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.colorOnePreview;
      CircleImageView colorOnePreview = ViewBindings.findChildViewById(rootView, id);
      if (colorOnePreview == null) {
        break missingId;
      }

      id = R.id.colorTwoHueSeekBar;
      HSLColorPickerSeekBar colorTwoHueSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorTwoHueSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTwoLabel;
      TextView colorTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorTwoLabel == null) {
        break missingId;
      }

      id = R.id.colorTwoLightnessSeekBar;
      HSLColorPickerSeekBar colorTwoLightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (colorTwoLightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.colorTwoPreview;
      CircleImageView colorTwoPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorTwoPreview == null) {
        break missingId;
      }

      id = R.id.glowStudioBaseLayout;
      ConstraintLayout glowStudioBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioBaseLayout == null) {
        break missingId;
      }

      id = R.id.glowStudioButtonBaseLayout;
      GlowStudioButton glowStudioButtonBaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioButtonBaseLayout == null) {
        break missingId;
      }

      id = R.id.glowStudioMoveSlidersText;
      TextView glowStudioMoveSlidersText = ViewBindings.findChildViewById(rootView, id);
      if (glowStudioMoveSlidersText == null) {
        break missingId;
      }

      id = R.id.mergedColorNameHeader;
      EditText mergedColorNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (mergedColorNameHeader == null) {
        break missingId;
      }

      id = R.id.mergedColorPreview;
      ImageView mergedColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (mergedColorPreview == null) {
        break missingId;
      }

      // Built only after the last check passes, so none of the fields passed in is null.
      return new FragmentGlowStudioColorPickerBinding((ScrollView) rootView, colorOneHueSeekBar,
          colorOneLabel, colorOneLightnessSeekBar, colorOnePreview, colorTwoHueSeekBar,
          colorTwoLabel, colorTwoLightnessSeekBar, colorTwoPreview, glowStudioBaseLayout,
          glowStudioButtonBaseLayout, glowStudioMoveSlidersText, mergedColorNameHeader,
          mergedColorPreview);
    }
    // Example: if only mergedColorPreview is missing, the first twelve checks pass and id ends as
    // R.id.mergedColorPreview. getResourceName then gives its package:id/mergedColorPreview form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
