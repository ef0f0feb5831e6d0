package velnora.com.tellarix.hidrateandroid.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the Parse server writes them (ISO 8601 in UTC, e.g. "2024-03-05T14:07:00.000Z") and the
 * day keys ("yyyy-MM-dd", in the device's zone) that name a user's days.
 */
public final class DateTimeUtils {

    public static final String PARSE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private DateTimeUtils() {
    }

    private static SimpleDateFormat parseFormat() {
        SimpleDateFormat format = new SimpleDateFormat(PARSE_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    // Parse server dates

    public static Date parseParseDateString(final String iso) {
        if (Strings.isEmpty(iso)) {
            return null;
        }
        try {
            return parseFormat().parse(iso);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatParseDate(final Date date) {
        return date == null ? null : parseFormat().format(date);
    }

    /**
     * The local database keeps dates in the server's form.
     */
    public static String formatDateTimeDB(final Date date) {
        return formatParseDate(date);
    }

    public static Date parseDateTimeDB(final String value) {
        return parseParseDateString(value);
    }

    public static Date parseDb(final String value) {
        return parseParseDateString(value);
    }

    public static String formatReadableDateTimeDB(final Date date) {
        return stringWithFormattedDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    // Formatting in the device's zone

    public static String stringWithFormattedDate(final Date date, final String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatDate(final Date date, final String pattern) {
        return stringWithFormattedDate(date, pattern);
    }

    /**
     * Formats a server date; an unreadable one gives "".
     */
    public static String formatDate(final String iso, final String pattern) {
        Date date = parseParseDateString(iso);
        return date == null ? "" : stringWithFormattedDate(date, pattern);
    }

    /**
     * The day key of the given moment, e.g. "2024-03-05".
     */
    public static String getYYYYMMDDStringFromDate(final Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date);
    }

    public static String mdyDateFormat(final Date date) {
        return date == null ? "" : stringWithFormattedDate(date, "MM/dd/yyyy");
    }

    public static String localeFormattedTime(final Context context, final Date date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * A challenge's start or end with its time, e.g. "Mar 5, 2:07 PM"; "" without a date.
     */
    public static String getChallengeDetailString(final String iso) {
        return formatDate(iso, "MMM d, h:mm a");
    }

    public static String getChallengeDetailStringSimplified(final String iso) {
        return formatDate(iso, "MMM d, yyyy");
    }

    public static String getChallengeDetailString(final Date date) {
        return date == null ? "" : formatDate(date, "MMM d, h:mm a");
    }

    public static String getChallengeDetailStringSimplified(final Date date) {
        return date == null ? "" : formatDate(date, "MMM d, yyyy");
    }

    /**
     * A time of day as the reminder settings show it, e.g. "7:30 AM".
     */
    public static Date parseTime(final String time) {
        try {
            return new SimpleDateFormat("h:mm a", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    // Comparisons

    public static boolean isDateInThePast(final Date date) {
        return date.before(new Date());
    }

    public static boolean isDateInFuture(final Date date) {
        return date != null && date.after(new Date());
    }

    public static boolean isSameDay(final Date a, final Date b) {
        if (a == null || b == null) {
            return false;
        }
        return getYYYYMMDDStringFromDate(a).equals(getYYYYMMDDStringFromDate(b));
    }

    /**
     * Whole days from start to end, counted between local midnights, so 23:00 to 01:00 the next
     * day is 1.
     */
    public static long getNumberOfDaysBetween(final Date start, final Date end) {
        return TimeUnit.MILLISECONDS.toDays(startOfDayUtcMillis(end) - startOfDayUtcMillis(start));
    }

    public static int getNumberOfDaysSince(final Date date) {
        return date == null ? 0 : (int) getNumberOfDaysBetween(date, new Date());
    }

    /**
     * Takes a server date or a day key; an unreadable one gives 0.
     */
    public static int getNumberOfDaysSince(final String value) {
        Date date = parseParseDateString(value);
        if (date == null && value != null) {
            try {
                date = new SimpleDateFormat(DAY_FORMAT, Locale.US).parse(value);
            } catch (ParseException e) {
                date = null;
            }
        }
        return getNumberOfDaysSince(date);
    }

    /**
     * The local calendar day of the date as midnight UTC, so a day always counts 24 hours, also
     * across a daylight-saving change.
     */
    private static long startOfDayUtcMillis(final Date date) {
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
