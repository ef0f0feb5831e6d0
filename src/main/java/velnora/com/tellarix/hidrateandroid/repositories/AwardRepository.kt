/*
 * Fetches the trophy list from the service and republishes it to observers through a subject that
 * keeps the latest value. Callers start a load with getAwards and read results through awards. Any
 * failure publishes an empty list, and the ON_DESTROY lifecycle event disposes pending requests.
 */
package velnora.com.tellarix.hidrateandroid.repositories

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tellarix.exhaustive
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.networking.models.awards.ParseTrophy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AwardRepository @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager
) : LifecycleObserver {

    /**
     * Keeps the latest list, so a subscriber that arrives after a load still gets it. Nothing is
     * emitted until the first getAwards request finishes.
     */
    private val awardsPublishSubject: BehaviorSubject<List<ParseTrophy>> = BehaviorSubject.create()

    /**
     * hide() exposes the subject only as an Observable, so callers cannot push values into it.
     */
    fun awards(): Observable<List<ParseTrophy>> = awardsPublishSubject.hide()

    private val compositeDisposable = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onStop() {
        dispose()
    }

    /**
     * Each call starts a new request. Results from repeated calls all go to the same subject, in
     * the order they complete.
     */
    fun getAwards() {
        compositeDisposable += tellarixServiceManager.getAwards()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    when (response) {
                        is com.tellarix.networking.Either.Success -> {
                            awardsPublishSubject.onNext(response.success.trophies)
                        }
                        is com.tellarix.networking.Either.Failure -> {
                            Timber.e(response.error.throwable)
                            // Failures become an empty list, so observers always get a value and
                            // the subject never ends with an error.
                            awardsPublishSubject.onNext(emptyList())
                        }
                    }.exhaustive
                },
                {
                    Timber.e(it)
                    awardsPublishSubject.onNext(emptyList())
                }
            )
    }

    /**
     * Disposing a CompositeDisposable is permanent, so the subscription of any later getAwards
     * call is disposed as soon as it is added.
     */
    fun dispose() {
        compositeDisposable.dispose()
    }
}
