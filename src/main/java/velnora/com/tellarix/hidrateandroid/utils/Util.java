package velnora.com.tellarix.hidrateandroid.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay;
import velnora.com.tellarix.hidrateandroid.parse.User;

public final class Util {

    private static final String SUPPORT_EMAIL = "support@vendor.example";

    private Util() {
    }

    /**
     * The share of the day's goal, 0 to 100, that should be drunk by now: it grows evenly from the
     * user's wake time to their sleep time. Past days and days without a user give 100.
     */
    public static int getGoalPercentageForDay(TellarixDay day) {
        User user = User.getCurrentUser();
        if (day == null || !day.isToday() || user == null) {
            return 100;
        }
        // Wake and sleep are kept as GMT clock times that stand for the user's local times.
        int wake = minutesOfDayGmt(user.getWakeTime());
        int sleep = minutesOfDayGmt(user.getSleepTime());
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (sleep <= wake) {
            // Sleep after midnight: the waking day runs into the next calendar day.
            sleep += 24 * 60;
            if (current < wake) {
                current += 24 * 60;
            }
        }
        if (current <= wake) {
            return 0;
        }
        if (current >= sleep) {
            return 100;
        }
        return (current - wake) * 100 / (sleep - wake);
    }

    private static int minutesOfDayGmt(Date date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * First letters of the first and last words, e.g. "Ada Lovelace" gives "AL", "Ada" gives "A".
     */
    public static String getInitials(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        String[] words = name.trim().split("\\s+");
        String initials = words[0].substring(0, 1);
        if (words.length > 1) {
            initials += words[words.length - 1].substring(0, 1);
        }
        return initials.toUpperCase();
    }

    public static void startSupportEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + SUPPORT_EMAIL));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void startInstalledAppDetailsActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Case-insensitive order with nulls last.
     */
    public static int safeCompare(String a, String b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
