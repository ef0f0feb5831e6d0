/*
 * Refreshes stored hydration scores for premium users by recalculating only days whose score was
 * last computed on that same calendar day and at least an hour ago. updateLast14Days loads the
 * recent days from the day repository itself, while updateDays filters a list the caller supplies.
 * Each chosen day goes through the sip repository's recalculation on the io scheduler. The updated
 * day is then posted as a sticky DayDataUpdatedEvent on the main thread. Every subscription is
 * added to the caller's CompositeDisposable, so clearing it cancels pending work.
 */
package velnora.com.tellarix.hidrateandroid.fragments

import android.content.Context
import com.tellarix.iap.BillingRepository
import com.tellarix.persistence.DayRepository
import com.tellarix.persistence.SipRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.bus.events.DayDataUpdatedEvent
import velnora.com.tellarix.hidrateandroid.history.calendar.util.toLocalDateTime
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.greenrobot.eventbus.EventBus

@Singleton
class UpdateHydrationScoreUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dayRepository: DayRepository,
    private val sipRepository: SipRepository,
    private val billingRepository: BillingRepository
) {

    companion object {
        /**
         * Applies the same test as getDaysThatNeedUpdate to a single day, but catches exceptions.
         * Example: a score last calculated at 09:10 on the day itself gives 0 whole hours at
         * 10:05, so false, and 1 at 10:10, so true.
         */
        fun TellarixDay.needsHydrationScoreRefresh(): Boolean {
            return try {
                val now = LocalDateTime.now()
                val outsideADAndFinished = this.dateTime
                val outsideADAndLastCalculated = this.lastCalculated
                // A day whose score was never calculated has a null lastCalculated and needs no
                // refresh.
                outsideADAndLastCalculated != null && outsideADAndLastCalculated.toLocalDateTime().let {
                    it.year == outsideADAndFinished.year &&
                            it.dayOfYear == outsideADAndFinished.dayOfYear &&
                            it.until(now, ChronoUnit.HOURS) >= 1
                }
            } catch (e: Exception) {
                // Any failure, such as in the date conversion, is printed and treated as no
                // refresh needed.
                e.printStackTrace()
                false
            }
        }
    }

    // A day needs a refresh when its score was last calculated on that same day
    // and at least an hour has passed since then.
    private fun getDaysThatNeedUpdate(
        days: List<TellarixDay>
    ): List<TellarixDay> {
        val today = LocalDateTime.now()
        return days.filter { day ->
            day.lastCalculated?.let {
                val dayDate = day.dateTime
                val outsideADAndLastCalculated = day.lastCalculated
                val editTime = outsideADAndLastCalculated.toLocalDateTime()

                // Year and dayOfYear are checked together so that the same day number in another
                // year does not match.
                editTime.year == dayDate.year &&
                        editTime.dayOfYear == dayDate.dayOfYear &&
                        editTime.until(today, ChronoUnit.HOURS) >= 1
            } ?: false
        }
    }

    fun updateLast14Days(compositeDisposable: CompositeDisposable) {
        // Non-premium users get no subscription at all, so nothing is added to the disposable.
        if (!billingRepository.ifUserHasPremium) return

        compositeDisposable.add(
            dayRepository.getLast14Days()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ days ->
                    getDaysThatNeedUpdate(days).forEach { day ->
                        compositeDisposable.add(
                            sipRepository.recalculateHydrationScore(day)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { (tellarixDay, _) ->
                                    EventBus.getDefault().postSticky(DayDataUpdatedEvent(tellarixDay))
                                }
                        )
                    }
                }, { e -> e.printStackTrace() })
        )
    }

    /**
     * The filtering runs on the calling thread; only the recalculations move to io.
     */
    fun updateDays(compositeDisposable: CompositeDisposable, days: List<TellarixDay>) {
        if (!billingRepository.ifUserHasPremium) return

        getDaysThatNeedUpdate(days).forEach { day ->
            compositeDisposable.add(
                sipRepository.recalculateHydrationScore(day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (tellarixDay, _) ->
                        EventBus.getDefault().postSticky(DayDataUpdatedEvent(tellarixDay))
                    }
            )
        }
    }
}
