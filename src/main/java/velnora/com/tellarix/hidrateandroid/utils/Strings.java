/*
 * Static helpers only. The private constructor keeps the class from being instantiated, and
 * notEmpty is the negation of isEmpty, so the two never disagree.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import android.text.TextUtils;

/**
 * Null-safe string helpers: a null is empty, equal only to another null, and prints as "".
 */
public final class Strings {

    private Strings() {
    }

    public static boolean isEmpty(final CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean notEmpty(final CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean equals(final CharSequence a, final CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(final String a, final String b) {
        // Case is ignored only between two non-null strings; a non-null a never equals a null b.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String toString(final Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
