package velnora.com.tellarix.hidrateandroid.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects an edit when the text it would leave is not a number between min and max inclusive; an
 * empty field, a lone "." and a non-negative value below a positive min stay allowed so the user can
 * keep typing.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value <= max && (value >= min || (value >= 0 && min > 0))) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // not a number: reject the edit
        }
        return "";
    }
}
