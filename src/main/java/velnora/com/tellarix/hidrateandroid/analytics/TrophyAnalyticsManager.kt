/*
 * Sends trophy analytics events to the Tellarix service. Each public track method maps to one
 * TrophyAnalyticsEvent and passes it to a shared private sender, which posts the event value on
 * the IO scheduler and logs failures with Timber. Pending requests are held in one
 * CompositeDisposable that is cleared when an observed lifecycle reaches ON_STOP. That cleanup
 * only happens if the instance is registered as a lifecycle observer. Because the class is a
 * singleton, all callers share the same disposable.
 */
package velnora.com.tellarix.hidrateandroid.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tellarix.networking.TellarixService
import com.tellarix.networking.models.trophies.TrophyAnalyticsEvent
import com.tellarix.networking.models.trophies.TrophyAnalyticsRequestBody
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class TrophyAnalyticsManager @Inject constructor(private val tellarixService: TellarixService) : LifecycleObserver {
    /**
     * clear() disposes the current subscriptions but leaves the container usable, so events
     * tracked after a stop are still sent.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        compositeDisposable.clear()
    }

    private fun trackEvent(trophyAnalyticsEvent: TrophyAnalyticsEvent) {
        // A successful send is ignored and an error is only logged; the caller never sees a
        // failure.
        compositeDisposable += tellarixService.sendAnalytics(TrophyAnalyticsRequestBody(trophyAnalyticsEvent.event))
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    fun trackAppOpenEvent() {
        trackEvent(TrophyAnalyticsEvent.APP_OPEN)
    }

    fun trackPrivacyPolicyEvent() {
        trackEvent(TrophyAnalyticsEvent.PRIVACY_POLICY)
    }

    fun trackWidgetAddEvent() {
        trackEvent(TrophyAnalyticsEvent.WIDGET_ADD)
    }

    fun trackTermsOfServiceEvent() {
        trackEvent(TrophyAnalyticsEvent.READ_TOS)
    }

    fun trackWatchAddEvent() {
        trackEvent(TrophyAnalyticsEvent.WATCH_ADD)
    }

    fun trackAdsClicked() {
        trackEvent(TrophyAnalyticsEvent.CLICKED_ADS)
    }

    fun trackAdjustWater() {
        trackEvent(TrophyAnalyticsEvent.ADJUST_WATER)
    }

    fun trackDeleteWater() {
        trackEvent(TrophyAnalyticsEvent.DELETE_WATER)
    }

    fun trackPastAddEvent() {
        trackEvent(TrophyAnalyticsEvent.PAST_ADD)
    }

    fun trackMadeItGlowEvent() {
        trackEvent(TrophyAnalyticsEvent.MADE_GLOW)
    }

    /**
     * Maps color ids 1 through 6 to the matching MADE_GLOW variant. For example, colorId 3 sends
     * MADE_GLOW_THREE, while 0 or 7 sends nothing and only logs a Throwable.
     */
    fun trackDefaultGlowEvent(colorId: Int) {
        when (colorId) {
            1 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_ONE)
            2 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_TWO)
            3 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_THREE)
            4 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_FOUR)
            5 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_FIVE)
            6 ->
                trackEvent(TrophyAnalyticsEvent.MADE_GLOW_SIX)
            else -> {
                Timber.e(
                    Throwable(
                        "Trying to log default glow with unknown color id $colorId"
                    )
                )
            }
        }
    }
}
