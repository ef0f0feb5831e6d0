package velnora.com.tellarix.hidrateandroid.helpers;

import org.joda.time.DateTime;

public class DateHelper {

    public static boolean currentTimeIsGreaterThan(int secondsToCompare) {
        // newDate = current time; today = start of the current day ("0:00:00")
        DateTime newDate = new DateTime();
        DateTime today = newDate.withTimeAtStartOfDay();


        // True once now passes local midnight plus secondsToCompare; for example, 3600 means after
        // 1:00 today.
        return today.plusSeconds(secondsToCompare).isBeforeNow();
    }
}
