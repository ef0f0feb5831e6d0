/*
 * Builds the social screen's list by zipping friend content with the user's active challenges,
 * sorting the challenges into available, mine and ended groups, and publishing the result as page
 * state. State goes through a BehaviorSubject that keeps the latest value, and one-shot events
 * such as errors and navigation go through a PublishSubject. Accepting or denying a friend request
 * reloads the list through getFriends on success. A challenge-code lookup puts back the state from
 * before loading and then emits navigation. Every subscription is added to one
 * CompositeDisposable, which onCleared disposes.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.root

import androidx.lifecycle.ViewModel
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult
import com.tellarix.networking.models.challenges.allChallenges.JoinableChallengesResponse
import com.tellarix.networking.models.challenges.allChallenges.isChallengeClosed
import com.tellarix.networking.models.challenges.allChallenges.isChallengeUpcoming
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.GetFriendContentUseCase
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.friends.AllFriendsSortOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

/**
 * Limits how many rows each challenge section shows before the extra rows move behind a see-all
 * button.
 */
private const val MAX_ACTIVE_CHALLENGES_DISPLAY = 5
private const val MAX_JOINABLE_CHALLENGES_DISPLAY = 5

class SocialViewModel
@Inject
constructor(
    private val socialServiceManager: SocialServiceManager,
    private val getFriendContentUseCase: GetFriendContentUseCase
) : ViewModel() {

    // A BehaviorSubject replays the latest state to new subscribers, and getChallengesByCode reads
    // its current value to put it back later.
    private val state: BehaviorSubject<SocialPageState> = BehaviorSubject.create()
    // A PublishSubject does not replay, so an action reaches only observers subscribed when it is
    // emitted.
    private val action: PublishSubject<SocialAction> = PublishSubject.create()

    private val compositeDisposable = CompositeDisposable()

    fun state(): Observable<SocialPageState> = state.hide()

    fun action(): Observable<SocialAction> = action.hide()

    // Passing false skips the Loading state, so the current content stays on screen while the data
    // refreshes.
    fun getFriends(showLoading: Boolean = true) {
        if (showLoading) {
            state.onNext(SocialPageState.Loading)
        }
        compositeDisposable += Single
            .zip(
                getFriendContentUseCase.execute(
                    false,
                    AllFriendsSortOrder.LEADER_BOARD
                ),
                socialServiceManager.getActiveChallenges()
            ) { friendContent, activeChallenges ->
                return@zip when {
                    // Both sources succeeded, so the full list is built.
                    activeChallenges is Either.Success && friendContent.isNotEmpty() -> {
                        Either.success(generateContent(friendContent, activeChallenges.success))
                    }
                    // Friends loaded but challenges failed: the list is still built, with an error
                    // row where the challenges would go.
                    activeChallenges is Either.Failure && friendContent.isNotEmpty() -> {
                        Either.success(generateContent(friendContent, null))
                    }
                    // Challenges loaded but there are no friends: generateContent puts a friends
                    // error row in their place.
                    activeChallenges is Either.Success && friendContent.isEmpty() -> {
                        Either.success(generateContent(friendContent, activeChallenges.success))
                    }
                    else -> {
                        // Reached only when challenges failed and there are no friends, so nothing
                        // is left to show.
                        Either.Failure(NetworkingError.BlanketError)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                // No observeOn is applied, so this callback and the state emissions run on the io
                // scheduler's thread.
                when (it) {
                    is Either.Success -> state.onNext(SocialPageState.Content(it.success))
                    is Either.Failure -> {
                        state.onNext(SocialPageState.Error)
                        Timber.e(it.error.throwable)
                    }
                }.exhaustive
            }, {
                // Handles exceptions thrown by either source or by the zip function, rather than
                // Either failures.
                state.onNext(SocialPageState.Error)
                Timber.e(it)
            })
    }

    // The list order is a leading Spacer, then the challenge section (or an error row plus
    // Spacer), then the friend items (or a friends error row). getFriends never passes null
    // challenges together with empty friends.
    private fun generateContent(
        friendContent: Collection<SocialListItem>,
        challenges: JoinableChallengesResponse?
    ): List<SocialListItem> {
        val fullListItems = mutableListOf<SocialListItem>()
        fullListItems.add(SocialListItem.Spacer)
        if (challenges != null) {
            fullListItems.addAll(generateJoinableChallenges(challenges))
        } else {
            fullListItems.add(SocialListItem.ErrorView(R.string.social_joinable_challenges_error))
            fullListItems.add(SocialListItem.Spacer)
        }
        if (friendContent.isNotEmpty()) {
            fullListItems.addAll(friendContent)
        } else {
            fullListItems.add(SocialListItem.ErrorView(R.string.social_joinable_friends_error))
        }
        return fullListItems
    }

    // region - Generate Joinable Challenges
    private fun generateJoinableChallenges(challenges: JoinableChallengesResponse): Collection<SocialListItem> {
        // Sorts each challenge into one of three groups and builds the rows for the available
        // section and the my-challenges section. Results that match neither type check are
        // dropped.
        val listItems = mutableListOf<SocialListItem>()
        // One Date is taken so every closed and upcoming check in this pass uses the same instant.
        val date = Date()
        val activeChallenges = ArrayList<ChallengesResult>()
        val upcomingChallenges = ArrayList<ChallengesResult>()
        val endedChallenges = ArrayList<ChallengesResult>()
        challenges.result.forEach {
            when {
                // Membership decides first, then joinability: a joinable challenge the user is
                // already in counts as active.
                it.type.isMetricBottleChallenge() -> {
                    when {
                        it.isUserInChallenge -> activeChallenges.add(it)
                        it.isChallengeJoinable -> upcomingChallenges.add(it)
                        !it.isChallengeJoinable -> endedChallenges.add(it)
                    }
                }
                // Here the date decides first: a closed challenge is ended even if the user is in
                // it.
                it.type.isTeamBasedDateChallenge() -> {
                    when {
                        it.isUserInChallenge && !it.isChallengeClosed(date) -> activeChallenges.add(it)
                        !it.isUserInChallenge && !it.isChallengeClosed(date) -> upcomingChallenges.add(it)
                        it.isChallengeClosed(date) -> endedChallenges.add(it)
                    }
                }
            }
        }
        // Sorted newest start first. The size guards only skip sorting lists with zero or one
        // item.
        if (activeChallenges.size > 1) {
            activeChallenges.sortByDescending { it.startDate.iso }
        }
        if (upcomingChallenges.size > 1) {
            upcomingChallenges.sortByDescending { it.startDate.iso }
        }
        if (endedChallenges.size > 1) {
            endedChallenges.sortByDescending {
                // Ended challenges sort by completion time, falling back to end date and then to
                // start date when earlier values are null.
                it.completedOn?.iso ?: it.endDate?.iso ?: it.startDate.iso
            }
        }

        if (upcomingChallenges.isNotEmpty()) {
            listItems.add(SocialListItem.Header(R.string.social_new_available_challenges))
            // The rounded bottom corner goes only on the last row, and only when every row fits.
            // With 7 upcoming, 5 rows are shown, none is rounded, and a Divider plus a see-all
            // button for 2 more follow.
            upcomingChallenges.take(MAX_JOINABLE_CHALLENGES_DISPLAY).forEachIndexed { index, result ->
                val shouldAddDivider =
                    upcomingChallenges.size <= MAX_JOINABLE_CHALLENGES_DISPLAY && index == upcomingChallenges.lastIndex
                listItems.add(
                    SocialListItem.JoinableChallenge(
                        challengeResult = result,
                        challengeUpcoming = result.isChallengeUpcoming(date),
                        shouldDisplayRoundedBottomCorner = shouldAddDivider
                    )
                )
            }
            if (upcomingChallenges.size > MAX_JOINABLE_CHALLENGES_DISPLAY) {
                listItems.add(SocialListItem.Divider)
                listItems.add(SocialListItem.JoinableSeeAllButton(upcomingChallenges.size - MAX_JOINABLE_CHALLENGES_DISPLAY))
            }
            listItems.add(SocialListItem.Spacer)
        }
        // Overflow is true at exactly 5 active challenges (>=), so the see-all button appears even
        // when all 5 fit. Any ended challenge also triggers it.
        val hasOverflow =
            activeChallenges.size >= MAX_ACTIVE_CHALLENGES_DISPLAY || endedChallenges.isNotEmpty()
        // The header is also added when only ended challenges exist; in that case no active rows
        // follow it.
        if (activeChallenges.isNotEmpty() || hasOverflow) {
            listItems.add(SocialListItem.Header(R.string.social_my_challenges))
            // Each shown active row gets the same corner flag, !hasOverflow, not just the last
            // row.
            activeChallenges.take(MAX_ACTIVE_CHALLENGES_DISPLAY).forEach { result ->
                listItems.add(
                    SocialListItem.JoinableChallenge(
                        challengeResult = result,
                        challengeUpcoming = result.isChallengeUpcoming(date),
                        shouldDisplayRoundedBottomCorner = !hasOverflow
                    )
                )
            }
            if (!hasOverflow) {
                listItems.add(SocialListItem.Spacer)
            }
        }

        if (hasOverflow) {
            // The Divider separates the button from active rows above it, so it is left out when
            // no active rows exist.
            if (activeChallenges.isNotEmpty()) {
                listItems.add(SocialListItem.Divider)
            }
            listItems.add(SocialListItem.SeeAllChallengesButton)
            listItems.add(SocialListItem.Spacer)
        }

        return listItems
    }
    // endregion

    fun acceptFriendRequest(id: String) {
        // On success getFriends(true) emits Loading again and rebuilds the whole list. On a
        // failure result, a message action is sent as well as the Error state.
        state.onNext(SocialPageState.Loading)

        compositeDisposable += socialServiceManager.acceptFriendRequest(id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> getFriends(true)
                    is Either.Failure -> {
                        action.onNext(SocialAction.DisplayErrorMessage(R.string.unknown_error_occurred))
                        state.onNext(SocialPageState.Error)
                        Timber.e(it.error.throwable)
                    }
                }.exhaustive
            }, {
                // A thrown error only sets Error and logs it; no message action is sent.
                Timber.e(it)
                state.onNext(SocialPageState.Error)
            })
    }

    // Same flow as acceptFriendRequest, using the deny call.
    fun denyFriendRequest(id: String) {
        state.onNext(SocialPageState.Loading)

        compositeDisposable += socialServiceManager.denyFriendRequest(id)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> getFriends(true)
                    is Either.Failure -> {
                        action.onNext(SocialAction.DisplayErrorMessage(R.string.unknown_error_occurred))
                        state.onNext(SocialPageState.Error)
                        Timber.e(it.error.throwable)
                    }
                }.exhaustive
            }, {
                Timber.e(it)
                state.onNext(SocialPageState.Error)
            })
    }

    fun getChallengesByCode(code: String) {
        // Captured before Loading replaces it. If no state has been emitted yet, Error is used as
        // the state to put back.
        val previousState = state.value ?: SocialPageState.Error
        state.onNext(SocialPageState.Loading)
        compositeDisposable += socialServiceManager.getChallengeDetailsByCode(code)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Failure -> {
                        // A failure result only puts back the previous state and logs; no action
                        // tells the user.
                        state.onNext(previousState) // Restore the state from before loading
                        Timber.e(it.error.throwable)
                    }
                    is Either.Success -> {
                        state.onNext(previousState) // Restore the state from before loading
                        // The state is put back first, then navigation is emitted with the id of
                        // the found challenge.
                        action.onNext(SocialAction.NavigateToChallengeDetails(it.success.result.id))
                    }
                }.exhaustive
            }, {
                state.onNext(previousState) // Restore the state from before loading
                Timber.e(it)
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any requests still running, so their callbacks no longer push into the
        // subjects after the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
