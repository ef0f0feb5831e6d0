/*
 * Builds settings rows by inflating a row layout against a given LinearLayout, setting its label,
 * and wiring its click either to open a fragment through MainActivity or to a listener the caller
 * supplies. Every builder writes the new row into one shared field and then returns that field, so
 * each call replaces the previous row and the returned view is the caller's only handle to it. The
 * optional chevron and bottom divider are applied after the row is prepared. The image variants
 * inflate a separate layout with its own image and chevron ids.
 */
package velnora.com.tellarix.hidrateandroid.objects;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import velnora.com.tellarix.hidrateandroid.R;
import velnora.com.tellarix.hidrateandroid.activities.main.MainActivity;

/**
 * Helper class for generating new settings item with different click actions.
 */
public class SettingsItemLayoutGenerator {
  /**
   * Supplies the layout inflater, and shows the target fragment when a row is clicked.
   */
  private MainActivity mActivity;
  /**
   * Passed to inflate only for layout params; rows are never attached to it here.
   */
  private LinearLayout mParent;
  /**
   * Holds the row most recently built; every builder call overwrites it.
   */
  private RelativeLayout mSettingsItemLayout;

  public SettingsItemLayoutGenerator(MainActivity act, LinearLayout parent) {
    mActivity = act;
    mParent = parent;
  }

  private void prepareLayout(final String text, final Fragment target) {
    // attachToRoot is false, so the row is not added to mParent; the caller must add the returned
    // view itself.
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);
    // target is captured now and opened on each click with showSubFragment(target, true).
    mSettingsItemLayout.setOnClickListener(view -> {
      mActivity.showSubFragment(target, true);
    });
  }

  private void prepareLayout(final String text, final View.OnClickListener onClickListener) {
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);
    mSettingsItemLayout.setOnClickListener(onClickListener);
  }

  public RelativeLayout makeMeALayout(Context context, String text, Fragment target, boolean showRightArrow, boolean showBottomDivider) {
    prepareLayout(text, target);
    if (showRightArrow) {
      ImageView iv = mSettingsItemLayout.findViewById(R.id.settings_item_chevron);
      iv.setImageResource(R.drawable.ic_chevron_right);
      TypedValue outValue = new TypedValue();
      // Resolves the theme's text_color attribute so the chevron is tinted to match the text;
      // outValue.data holds the resolved color.
      context.getTheme().resolveAttribute(R.attr.text_color, outValue, true);
      iv.setColorFilter(outValue.data, PorterDuff.Mode.MULTIPLY);
    }
    // A false flag uses GONE rather than INVISIBLE, so the hidden divider takes no space.
    mSettingsItemLayout.findViewById(R.id.bottom_divider).setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

    return mSettingsItemLayout;
  }

  public RelativeLayout makeMeALayout(Context context, String text, View.OnClickListener onClickListener, boolean showRightArrow) {
    prepareLayout(text, onClickListener);

    return mSettingsItemLayout;
  }

  /**
   * Same as the listener overload above, but also sets the bottom divider's visibility.
   */
  public RelativeLayout makeMeALayout(Context context, String text, View.OnClickListener onClickListener, boolean showRightArrow, boolean showBottomDivider) {
    prepareLayout(text, onClickListener);
    mSettingsItemLayout.findViewById(R.id.bottom_divider).setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

    return mSettingsItemLayout;
  }

  /**
   * Inflates the image row directly instead of going through prepareLayout, so no click listener
   * is set on this row; ImageId is a drawable resource id.
   */
  public RelativeLayout makeMeALayoutWithImage(Context context, String text, int ImageId, boolean showRightArrow) {
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item_with_image, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);

    ImageView imageView = mSettingsItemLayout.findViewById(R.id.settings_item_image);
    imageView.setImageResource(ImageId);

    if (showRightArrow) {
      ImageView iv = mSettingsItemLayout.findViewById(R.id.settings_item_with_image_chevron);
      iv.setImageResource(R.drawable.ic_chevron_right);
      // Here the chevron tint comes from MainActivity's icon filter helper, not from the theme
      // lookup used for plain rows.
      iv.setColorFilter(MainActivity.Companion.getIconFilter(context), PorterDuff.Mode.MULTIPLY);
    }

    return mSettingsItemLayout;
  }

  public RelativeLayout makeMeALayoutWithImage(Context context, String text, int ImageId, boolean showRightArrow, boolean showBottomDivider) {
    mSettingsItemLayout = (RelativeLayout) mActivity.getLayoutInflater().inflate(R.layout.settings_item_with_image, mParent, false);
    TextView textView = mSettingsItemLayout.findViewById(R.id.settings_item_text);
    textView.setText(text);

    ImageView imageView = mSettingsItemLayout.findViewById(R.id.settings_item_image);
    imageView.setImageResource(ImageId);

    if (showRightArrow) {
      ImageView iv = mSettingsItemLayout.findViewById(R.id.settings_item_with_image_chevron);
      iv.setImageResource(R.drawable.ic_chevron_right);
      iv.setColorFilter(MainActivity.Companion.getIconFilter(context), PorterDuff.Mode.MULTIPLY);
    }

    // As with plain rows, a false flag collapses the divider with GONE.
    mSettingsItemLayout.findViewById(R.id.bottom_divider).setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

    return mSettingsItemLayout;
  }


}
