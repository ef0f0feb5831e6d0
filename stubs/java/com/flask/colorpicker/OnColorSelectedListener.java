// Stand-in for QuadFlask colorpicker's OnColorSelectedListener (com.github.QuadFlask:colorpicker, not
// served): told the colour picked on the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
