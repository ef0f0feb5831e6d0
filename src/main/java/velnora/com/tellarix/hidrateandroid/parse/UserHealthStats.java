package velnora.com.tellarix.hidrateandroid.parse;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * Parse subclass for the "UserHealthStats" class, one row per user.
 */
@ParseClassName("UserHealthStats")
public class UserHealthStats extends ParseObject {
    public static final String KEY_STREAK = "streak";

    public void setStreak(int streak) {
        put(KEY_STREAK, streak);
    }
}
