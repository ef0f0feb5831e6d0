// Stand-in for Zendesk's StringUtils (com.zendesk:support, not served): capitalize upper-cases the
// first letter and leaves an empty (or null) string as it is.
package com.zendesk.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
