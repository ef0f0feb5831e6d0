/*
 * Saves a bottle after the user picks a size, reporting progress through two Rx streams.
 * insertBottle sets the size and default name, then calls the server first and writes to the local
 * database only if the server call succeeds. The update flag chooses between updating and
 * creating. The state stream carries Loading/Content, and the action stream carries one-shot
 * success or error events. All subscriptions share one CompositeDisposable, which is disposed when
 * the ViewModel is cleared.
 */
package velnora.com.tellarix.hidrateandroid.tapToTrack

import android.content.Context
import androidx.lifecycle.ViewModel
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.TellarixServiceManager
import com.tellarix.persistence.BottleRepository
import com.tellarix.persistence.TellarixDatabase
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.User
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class TapToTrackSizeSelectionViewModel @Inject constructor(
    val bottleRepository: BottleRepository,
    private val tellarixServiceManager: TellarixServiceManager,
    private val tellarixDatabase: TellarixDatabase
) : ViewModel() {

    /**
     * Holds both network-then-database chains so that onCleared can stop any that are still
     * running.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Starts empty and replays only the latest state, so subscribers see nothing until
     * insertBottle first emits Loading.
     */
    private val state: BehaviorSubject<TapToTrackSizeSelectionState> = BehaviorSubject.create()
    fun state(): Observable<TapToTrackSizeSelectionState> = state.hide()

    /**
     * Events are not replayed, so a subscriber attached after an emission misses it.
     */
    private val action: PublishSubject<TapToTrackSizeSelectionAction> = PublishSubject.create()
    fun action(): Observable<TapToTrackSizeSelectionAction> = action.hide()

    fun insertBottle(bottle: TellarixBottle, size: Int, update: Boolean, userId: String, context: Context) {
        // Emitted on the caller's thread before any work; on success it is never reset to Content,
        // and only the action fires.
        state.onNext(TapToTrackSizeSelectionState.Loading)
        bottle.bottleSize = size.toString()
        // This DAO read and setDefaultName run synchronously on the caller's thread, because
        // subscribeOn below only moves the Rx chain.
        val allForUser = tellarixDatabase.bottleDao().getAllForUser(userId)
        // When there is no current user, the metric flag is false.
        bottle.setDefaultName(context, allForUser, User.getCurrentUser()?.isFluidInMetric == true)
        if (update) {
            // Update on the server first, then mirror the change in the local database
            compositeDisposable += tellarixServiceManager.updateBottle(bottle)
                .flatMap { either -> when (either) {
                    is Either.Success -> bottleRepository.updateBottle(bottle).map { result ->
                        when (result) {
                            is Either.Success -> Either.success(result.success)
                            is Either.Failure -> Either.failure(NetworkingError.BlanketError)
                        }
                    }
                    is Either.Failure -> Single.just(either)
                } }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                    when (result) {
                        is Either.Success -> action.onNext(TapToTrackSizeSelectionAction.BottleInsertedSuccessfully(update))
                        is Either.Failure -> {
                            // Failure resets the state to Content so the screen leaves Loading,
                            // and then emits the error event; these emissions happen on the io
                            // thread, since there is no observeOn.
                            state.onNext(TapToTrackSizeSelectionState.Content)
                            action.onNext(TapToTrackSizeSelectionAction.BottleError)
                        }
                    }
                }, {
                    // Errors thrown in either step are logged and handled like an Either.Failure.
                    Timber.e(it)
                    state.onNext(TapToTrackSizeSelectionState.Content)
                    action.onNext(TapToTrackSizeSelectionAction.BottleError)
                }
            )
        } else {
            // Create on the server first, then store locally with the returned object id
            compositeDisposable += tellarixServiceManager.insertBottle(bottle)
                .flatMap { either -> when (either) {
                    is Either.Success -> {
                        // The server's objectId is copied onto the bottle before the local insert,
                        // so the stored row carries it.
                        bottle.objectId = either.success.objectId
                        // A returned row id of 0 or less, such as -1, becomes BlanketError; 5
                        // passes as success.
                        bottleRepository.insertBottle(bottle).map { id -> if (id > 0) Either.success(id) else Either.failure(NetworkingError.BlanketError)}
                    }
                    is Either.Failure -> Single.just(either)
                }}
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->
                        when (result) {
                            is Either.Success -> action.onNext(TapToTrackSizeSelectionAction.BottleInsertedSuccessfully(update))
                            is Either.Failure -> {
                                state.onNext(TapToTrackSizeSelectionState.Content)
                                action.onNext(TapToTrackSizeSelectionAction.BottleError)
                            }
                        }
                    }, {
                    Timber.e(it)
                    state.onNext(TapToTrackSizeSelectionState.Content)
                    action.onNext(TapToTrackSizeSelectionAction.BottleError)
                    }
                )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending chains, so no state or action is emitted after the ViewModel
        // is cleared.
        compositeDisposable.dispose()
    }
}
