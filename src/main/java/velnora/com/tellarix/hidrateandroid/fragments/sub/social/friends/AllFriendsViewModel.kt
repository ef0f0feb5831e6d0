/*
 * Loads the friends list for a sort order and accepts or denies friend requests, reporting
 * progress on a replaying state stream and one-off UI messages on a separate action stream. Each
 * operation first emits Loading and takes a new generation number, then subscribes on the io
 * scheduler; its results reach the state only through emitIfCurrent, so a slower earlier request
 * cannot overwrite a newer one. A successful accept or deny reloads the list with the last used
 * sort order. Subscriptions share one CompositeDisposable, disposed in onCleared.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends

import androidx.lifecycle.ViewModel

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.root.SocialAction

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class AllFriendsViewModel @Inject constructor(
        private val getFriendContentUseCase: GetFriendContentUseCase,
        private val socialServiceManager: SocialServiceManager
) : ViewModel() {

    /**
     * Replays the latest state to each new subscriber, so a recreated view sees the current page
     * at once.
     */
    private val state = BehaviorSubject.create<AllFriendsPageState>()
    fun state(): Observable<AllFriendsPageState> = state.hide()

    /**
     * Does not replay, so an action emitted while nobody subscribes is lost.
     */
    private val action = PublishSubject.create<SocialAction>()
    fun action(): Observable<SocialAction> = action.hide()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Used by accept and deny reloads; stays ALPHABETICAL until getFriendContent is called.
     */
    private var sortOrder = AllFriendsSortOrder.ALPHABETICAL

    /**
     * Counts started loads. Only the latest load may emit a state, and all emissions are serialized.
     */
    private var generation = 0

    /**
     * Shares the lock with emitIfCurrent, so a stale result cannot slip in between Loading and the
     * counter bump. Example: load A takes 1, load B takes 2; A's late result carries 1 and is
     * dropped.
     */
    @Synchronized
    private fun startLoading(): Int {
        state.onNext(AllFriendsPageState.Loading)
        return ++generation
    }

    @Synchronized
    private fun emitIfCurrent(gen: Int, newState: AllFriendsPageState) {
        if (gen == generation) state.onNext(newState)
    }

    fun getFriendContent(sortOrder: AllFriendsSortOrder) {
        val gen = startLoading()

        this.sortOrder = sortOrder

        compositeDisposable += getFriendContentUseCase.execute(true, sortOrder)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    emitIfCurrent(gen, AllFriendsPageState.Content(it.toList()))
                }, {
                    Timber.e(it)
                    emitIfCurrent(gen, AllFriendsPageState.Error)
                })
    }

    fun acceptFriendRequest(id: String) {
        val gen = startLoading()

        compositeDisposable += socialServiceManager.acceptFriendRequest(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    when (result) {
                        is Either.Success -> {
                            // Starts a newer generation, so this request's own gen can no longer
                            // emit and the reload's result replaces Loading.
                            getFriendContent(sortOrder)
                        }
                        is Either.Failure -> {
                            // The message is sent even when a newer load has taken over; only the
                            // state change is gated.
                            action.onNext(SocialAction.DisplayErrorMessage(R.string.unknown_error_occurred))
                            emitIfCurrent(gen, AllFriendsPageState.Error)

                            Timber.e(result.error.throwable)
                        }
                    }.exhaustive
                }, {
                    Timber.e(it)
                    emitIfCurrent(gen, AllFriendsPageState.Error)
                })
    }

    fun denyFriendRequest(id: String) {
        val gen = startLoading()

        compositeDisposable += socialServiceManager.denyFriendRequest(id)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    when (result) {
                        is Either.Success -> {
                            getFriendContent(sortOrder)
                        }
                        is Either.Failure -> {
                            action.onNext(SocialAction.DisplayErrorMessage(R.string.unknown_error_occurred))
                            emitIfCurrent(gen, AllFriendsPageState.Error)

                            Timber.e(result.error.throwable)
                        }
                    }.exhaustive
                }, {
                    Timber.e(it)
                    emitIfCurrent(gen, AllFriendsPageState.Error)
                })
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels any requests still running, so no results arrive after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
