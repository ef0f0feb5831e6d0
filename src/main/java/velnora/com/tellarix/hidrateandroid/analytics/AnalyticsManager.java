/*
 * Logs events to Firebase Analytics through one static FirebaseAnalytics reference, which every
 * constructor call sets from the given Context. The instance methods and the static addEvent share
 * that field, so addEvent works only after at least one AnalyticsManager has been constructed;
 * before that the field is null.
 */
package velnora.com.tellarix.hidrateandroid.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import velnora.com.tellarix.hidrateandroid.models.AnalyticsEvent;

public class AnalyticsManager {
    private static FirebaseAnalytics firebaseAnalytics;

    public AnalyticsManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void addAnalyticsEvent(AnalyticsEvent event) {
        firebaseAnalytics.logEvent(event.event, null);
    }

    public void addEventWithBundle(String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static void addEvent(AnalyticsEvent event) {
        firebaseAnalytics.logEvent(event.event, null);
    }

    public void addScreenLoadEvent(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }
}
