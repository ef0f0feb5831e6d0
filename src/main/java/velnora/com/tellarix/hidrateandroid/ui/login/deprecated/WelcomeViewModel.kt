/*
 * Serves the welcome flow in two ways: it restores the account through the service manager, and it
 * fills a new `User` with sign-up values and defaults. `restoreAccount` runs the request on the IO
 * scheduler and reports only success or failure through a `PublishSubject` that the screen
 * observes through `effect()`. All subscriptions are collected and disposed in `onCleared`.
 * `setupParseUserAccount` only writes fields onto the given user. It does not save the user; its
 * Boolean result tells the caller whether the fields were filled.
 */
package velnora.com.tellarix.hidrateandroid.ui.login.deprecated

import androidx.lifecycle.ViewModel
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.TellarixServiceManager
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.Strings
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class WelcomeViewModel @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager
): ViewModel() {

    /**
     * Holds the restore subscriptions so `onCleared` can cancel any that are still running.
     */
    private val compositeDisposable = CompositeDisposable()

    sealed class WelcomeEffect {
        object RestoreAccountSuccess: WelcomeEffect()
        object RestoreAccountFailure: WelcomeEffect()
    }

    /**
     * A `PublishSubject` keeps no history, so an effect emitted while nobody is subscribed is
     * lost. `hide()` stops callers from pushing their own effects.
     */
    private val effect: PublishSubject<WelcomeEffect> = PublishSubject.create()
    fun effect(): Observable<WelcomeEffect> = effect.hide()

    fun restoreAccount() {
        // A `Failure` result and an error in the stream both map to `RestoreAccountFailure`. No
        // `observeOn` is applied, so effects arrive on the thread where the request completes.
        compositeDisposable += tellarixServiceManager
            .restoreAccount()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    when (result) {
                        is Either.Success -> effect.onNext(WelcomeEffect.RestoreAccountSuccess)
                        is Either.Failure -> effect.onNext(WelcomeEffect.RestoreAccountFailure)
                    }.exhaustive
                },
                { effect.onNext(WelcomeEffect.RestoreAccountFailure) }
            )
    }

    fun setupParseUserAccount(user: User,
                              email: String?,
                              username: String?,
                              password: String?,
                              name: String?,
                              gender: String?,
                              height: Double?,
                              weight: Double?,
                              activityLevel: Int?,
                              birthday: Date?,
                              pregnancyDate: Date?,
                              isBreastFeeding: Boolean?,
                              isMarketingEnabled: Boolean?): Boolean {

        // If the check on email and password fails, the method returns false before any field of
        // the user is written.
        val requiredComplete = Strings.notEmpty(email) && Strings.notEmpty(password)
        if (!requiredComplete) {
            return false
        }
        val locale = Locale.getDefault().isO3Country
        // The unit system comes from the three-letter country code: "USA" or "MMR" gives imperial
        // units, and any other country, for example "DEU", gives metric. The result is applied to
        // all five unit flags below.
        val isUsingMetric = !locale.equals(Locale.US.isO3Country, ignoreCase = true) && !(locale.equals("MMR", ignoreCase = true))

        user.email = email
        user.username = username
        user.setPassword(password)
        user.name = name
        user.gender = gender
        user.height = height
        user.weight = weight
        user.birthday = birthday
        // Missing values fall back to defaults: activity level 0, breastfeeding false, and
        // marketing (spam value) false.
        user.activityLevel = activityLevel ?: 0
        user.pregnancyDueDate = pregnancyDate
        user.isBreastfeeding = isBreastFeeding ?: false
        user.setPushNotificationCount(0)
        user.setAppNotificationCount(8)
        user.setLightNotificationCount(8)
        user.setSipGlow(true)
        user.setSpamValue(isMarketingEnabled ?: false)
        user.isHeightInMetric = isUsingMetric
        user.isWeightInMetric = isUsingMetric
        user.isFluidInMetric = isUsingMetric
        user.isElevationInMetric = isUsingMetric
        user.isTemperatureInMetric = isUsingMetric

        // Resets the calendar to epoch 0 in GMT, which is 1970-01-01 00:00 GMT.
        val today = Calendar.getInstance()
        today.timeZone = TimeZone.getTimeZone("GMT")
        today.timeInMillis = 0

        // The device zone is captured only to store its id. It is not applied to the calendar, so
        // wake and sleep times stay GMT clock times.
        val zone = TimeZone.getDefault()
        // Setting the hour to 7 gives 07:00 GMT on the epoch day, which is 25,200,000 ms. Setting
        // it to 22 later gives 79,200,000 ms.
        today.set(Calendar.HOUR_OF_DAY, 7)
        user.wakeTime = today.time

        today.set(Calendar.HOUR_OF_DAY, 22)
        user.sleepTime = today.time

        user.timeZone = zone.id

        // True only means the fields were set; persisting the user is left to the caller.
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels a restore that is still pending, so no effect is emitted after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
