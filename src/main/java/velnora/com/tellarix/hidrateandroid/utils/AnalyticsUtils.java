/*
 * Sends each event to Parse Analytics in the background and also records it in the app's
 * AnalyticsManager.
 */
package velnora.com.tellarix.hidrateandroid.utils;

import com.parse.ParseAnalytics;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;
import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;

public class AnalyticsUtils {
    public static void trackEvent(AnalyticsEvent analyticsEvent){
        ParseAnalytics.trackEventInBackground(analyticsEvent.event);
        AnalyticsManager.addEvent(analyticsEvent);
    }
}
