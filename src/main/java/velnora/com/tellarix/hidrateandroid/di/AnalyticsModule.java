/*
 * Tells Dagger how to build the AnalyticsManager: a single instance per component, made from the
 * injected Context.
 */
package velnora.com.tellarix.hidrateandroid.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import velnora.com.tellarix.hidrateandroid.analytics.AnalyticsManager;

import javax.inject.Singleton;

@Module
public class AnalyticsModule {
    @Provides @Singleton
    AnalyticsManager providesAnalyticsManager(
            Context context) {
        return new AnalyticsManager(context);
    }
}
