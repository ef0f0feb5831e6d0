// Stand-in for andColorPicker's IntegerHSLColor (codes.side:andcolorpicker, not served): a colour as
// whole-number HSL, hue 0-360, saturation and lightness 0-100.
package codes.side.andcolorpicker.model

class IntegerHSLColor {
    var intH = 0
    var intS = 100
    var intL = 50

    fun setFrom(other: IntegerHSLColor) {
        intH = other.intH
        intS = other.intS
        intL = other.intL
    }
}
