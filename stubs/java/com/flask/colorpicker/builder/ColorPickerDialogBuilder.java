// Stand-in for QuadFlask colorpicker's ColorPickerDialogBuilder (com.github.QuadFlask:colorpicker, not
// served): an AlertDialog holding a ColorPickerView and, when asked, a lightness slider below it.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder mBuilder;
    private final ColorPickerView mPickerView;
    private boolean mLightnessSlider;

    private ColorPickerDialogBuilder(Context context) {
        mBuilder = new AlertDialog.Builder(context);
        mPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder lightnessSliderOnly() {
        mLightnessSlider = true;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        mPickerView.setInitialColor(color);
        return this;
    }

    /** The stand-in draws every wheel as rings. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        mPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        mPickerView.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(int textId, ColorPickerClickListener listener) {
        mBuilder.setPositiveButton(textId, (dialog, which) -> {
            int color = mPickerView.getSelectedColor();
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog build() {
        Context context = mBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mPickerView);
        if (mLightnessSlider) {
            // A plain SeekBar from 0 to 100 takes the place of the library's own lightness slider
            // view, which paints the current colour's lightness gradient behind its handle.
            SeekBar lightness = new SeekBar(context);
            lightness.setMax(100);
            lightness.setProgress(Math.round(mPickerView.getLightness() * 100));
            lightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mPickerView.setLightness(progress / 100f);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(lightness);
        }
        mBuilder.setView(layout);
        return mBuilder.create();
    }
}
