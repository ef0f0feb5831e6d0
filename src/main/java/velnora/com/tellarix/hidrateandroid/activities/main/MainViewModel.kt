/*
 * Turns a tapped bottle serial number into main-screen actions. A new bottle opens size selection;
 * a known bottle gets one sip of its full size logged and its stored location refreshed. Results
 * go out as MainAction values through a single PublishSubject that the screen reads via action().
 * Every subscription runs on the io scheduler with no observeOn, so actions are emitted from a
 * background thread. All subscriptions are held in one CompositeDisposable that onCleared
 * disposes.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import androidx.lifecycle.ViewModel
import com.tellarix.exhaustive
import com.tellarix.location.LocationRepository
import com.tellarix.networking.Either
import com.tellarix.persistence.BottleRepository
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.activities.main.MainAction.SelectHomeTab
import velnora.com.tellarix.hidrateandroid.activities.main.MainAction.SetLastUsedBottle
import velnora.com.tellarix.hidrateandroid.activities.main.MainAction.ShowSubFragment
import velnora.com.tellarix.hidrateandroid.activities.main.MainAction.ShowToast
import velnora.com.tellarix.hidrateandroid.activities.main.MainResultActionFragment.TapToTrackSizeSelection
import velnora.com.tellarix.hidrateandroid.fragments.AddUpdateSipUseCase
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.tapToTrack.BottleExistUseCase
import velnora.com.tellarix.hidrateandroid.utils.DataService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

class MainViewModel @Inject constructor(
    private val bottleExistUseCase: BottleExistUseCase,
    private val addUpdateSipUseCase: AddUpdateSipUseCase,
    private val bottleRepository: BottleRepository,
    private val locationRepository: LocationRepository
) : ViewModel() {

    /**
     * A PublishSubject replays nothing, so actions emitted while no observer is subscribed are
     * lost.
     */
    private val action = PublishSubject.create<MainAction>()

    /**
     * hide() gives observers a read-only stream, so only this class can emit.
     */
    fun action(): Observable<MainAction> = action.hide()

    private val compositeDisposable = CompositeDisposable()

    fun handleIncomingTapToTrackIntent(bottleSerialNumber: String, displayHomeFragment: Boolean) {
        // Check whether the tapped bottle is new or already known
        compositeDisposable += bottleExistUseCase.handleIncomingIntent(bottleSerialNumber)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A bottle not seen before needs a size before any sip can be logged, so no water
                // is added on this path.
                if (it.newBottle) {
                    if (displayHomeFragment) {
                        action.onNext(SelectHomeTab)
                    }
                    // The home tab is selected before the sub-fragment is shown, so the
                    // sub-fragment opens over the home tab rather than the current one.
                    action.onNext(
                        ShowSubFragment(
                            TapToTrackSizeSelection(tellarixBottle = it.bottle),
                            true
                        )
                    )
                } else {
                    // A known bottle skips size selection and logs water straight away.
                    action.onNext(SelectHomeTab)
                    addManualWaterForTapToTrackBottle(it.bottle)
                }
            }, {
                // A failed lookup is only logged; the user still lands on the home tab.
                Timber.e(it)
                action.onNext(SelectHomeTab)
            })
    }

    private fun addManualWaterForTapToTrackBottle(bottle: TellarixBottle) {
        val bottleSize = bottle.bottleSize
        // The stored size is text. For example, "500" becomes 500f, while null or "abc" becomes
        // null and no sip is added.
        val bottleSizeFloat = bottleSize?.toFloatOrNull()
        // This is emitted before the size check, so a bottle with no usable size still becomes the
        // last used bottle.
        action.onNext(
            SetLastUsedBottle(
                bottle = bottle
            )
        )
        val currentDate = Calendar.getInstance().time
        // Formatted date string for the current day, passed alongside the full Date.
        val dateString = DataService.DATE_STRING_FORMAT.format(currentDate.time)
        if (bottleSizeFloat != null) {
            // One tap adds the bottle's whole size as a single sip, with no hydration impact
            // given.
            val singleAddManualWater = addUpdateSipUseCase.addSip(
                sipSize = bottleSizeFloat,
                sipHydrationImpact = null,
                parseFormattedDayDate = dateString,
                sipDate = currentDate,
                bottleSerialNumber = bottle.serialNumber,
                sync = true
            ).subscribeOn(Schedulers.io()).subscribe({
                action.onNext(ShowToast(R.string.tap_to_track_water_added))
            }, {
                action.onNext(ShowToast(R.string.social_something_went_wrong))
                Timber.e(it)
            })
            compositeDisposable += singleAddManualWater

            // The location is read once, before the chain starts. If it is null, the coordinates
            // keep their old values, but lastSynced is still set.
            val lastKnownLocation = locationRepository.lastKnownLocation()
            // Every tap update location on the bottle
            val singleUpdateLocation = bottleRepository.getBottle(bottle.serialNumber).flatMap { updatedBottle ->
                lastKnownLocation?.let {
                    updatedBottle.longitude = it.longitude.toString()
                    updatedBottle.latitude = it.latitude.toString()
                }
                updatedBottle.lastSynced = Date()
                bottleRepository.updateBottle(updatedBottle)
            }.subscribeOn(Schedulers.io()).subscribe({ either ->
                when (either) {
                    is Either.Success -> {
                    }
                    is Either.Failure -> {
                        // A failed update only writes a log entry; the user is not told.
                        Timber.e(Throwable("Error while updating location for bottle"))
                    }
                }.exhaustive
            }, {
                Timber.e(it)
            })
            compositeDisposable += singleUpdateLocation
        } else {
            Timber.e(Throwable("Trying to add sip for bottle with null size"))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any lookups, sip writes and location updates still running when the view model
        // is cleared.
        compositeDisposable.dispose()
    }
}
