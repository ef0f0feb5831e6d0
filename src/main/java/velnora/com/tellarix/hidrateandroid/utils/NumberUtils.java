/*
 * Parses locale-formatted integers, falling back to a default when parsing fails. Each shorter
 * overload fills in a default of 0 or the default locale and delegates to the next.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public final class NumberUtils {

    public static int tryParseInt(final String value) {
        return tryParseInt(value, 0);
    }

    public static int tryParseInt(final String value, final int defaultVal) {
        return tryParseInt(value, defaultVal, Locale.getDefault());
    }

    public static int tryParseInt(final String value, final int defaultVal, Locale locale) {
        Number number = tryParseNumber(value, locale);
        // intValue drops any fraction: "3.7" in a US locale returns 3.
        return number != null ? number.intValue() : defaultVal;
    }

    private static Number tryParseNumber(String value, Locale locale) {
        // Input that fails the Strings.notEmpty check is never parsed and yields the default.
        if (Strings.notEmpty(value)) {
            try {
                // parse reads the leading number only, so "12abc" gives 12. ParseException is
                // thrown only when no number begins the text.
                return NumberFormat.getNumberInstance(locale).parse(value);
            } catch (final ParseException e) {
                Log.e("BEER_MARKIT", e.getMessage());
            }
        }
        return null;
    }
}
