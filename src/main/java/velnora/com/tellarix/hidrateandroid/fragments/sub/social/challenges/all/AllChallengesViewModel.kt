/*
 * Loads three challenge lists from the social service in parallel and turns them into one flat
 * list of rows, grouped into upcoming, active and closed sections. getAllChallenges publishes
 * Loading, zips the three Single requests on the io scheduler, turns each Either.Failure into a
 * null list, and passes the lists to generateContent, whose result is published as Content. The
 * state subject replays the latest state to new subscribers, while action only reaches current
 * subscribers. Each fetch subscription is held in compositeDisposable until onCleared disposes it.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.all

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
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.Date
import javax.inject.Inject

class AllChallengesViewModel @Inject constructor(
    private val socialServiceManager: SocialServiceManager
) : ViewModel() {

    /**
     * Has no initial value, so a subscriber that arrives before the first getAllChallenges call
     * receives nothing until Loading is pushed.
     */
    private val state = BehaviorSubject.create<AllChallengesPageState>()

    /**
     * An `Observable` which emits the `AllChallengesPageState` on subscription and whenever the
     * state changes
     */
    fun state(): Observable<AllChallengesPageState> = state.hide()

    /**
     * A PublishSubject does not replay, so an action emitted while no view is subscribed is lost.
     */
    private val action = PublishSubject.create<AllChallengesAction>()

    /**
     * An `Observable` which emits actions when the viewModel wants to tell the view to take some action
     */
    fun action(): Observable<AllChallengesAction> = action.hide()

    private val compositeDisposable = CompositeDisposable()

    /**
     * Function which fetches the challenges that can be joined, that are closed, and the ones you have joined
     * then transforms that data into `ChallengeListItem`
     */
    fun getAllChallenges(rightNow: Date = Date()) {
        // Pushed on the caller's thread before any request starts. Earlier fetches are not
        // cancelled, so when calls overlap, each result is published in the order it completes.
        state.onNext(AllChallengesPageState.Loading)

        val joinableChallenges = socialServiceManager.getJoinableChallenges()
        val closedChallenges = socialServiceManager.getClosedChallenges()
        val myChallenges = socialServiceManager.getMyChallenges()

        // zip emits only once all three Singles succeed. An Either.Failure inside a response only
        // nulls that one list, but an error signal from any Single fails the whole zip and leads
        // to the Error branch.
        val subscription = Single.zip(
            joinableChallenges,
            closedChallenges,
            myChallenges,
            Function3<
                    Either<JoinableChallengesResponse, NetworkingError>,
                    Either<JoinableChallengesResponse, NetworkingError>,
                    Either<JoinableChallengesResponse, NetworkingError>,
                    Triple<List<ChallengesResult>?, List<ChallengesResult>?, List<ChallengesResult>?>
                    > { joinable, closed, mine ->
                val joinableChallengesResult = when (joinable) {
                    is Either.Success -> {
                        // Marks these as joinable. In generateContent this means a metric-bottle
                        // item from this list never meets the completedOn rule for closed: it goes
                        // to upcoming or active.
                        joinable.success.result.map {
                            it.copy(isChallengeJoinable = true)
                        }.filter {
                            // The filter runs after the copy, so items whose type fails
                            // isChallengeParsable are dropped before any grouping.
                            it.type.isChallengeParsable()
                        }
                    }
                    is Either.Failure -> null
                }.exhaustive

                val closedChallengesResult = when (closed) {
                    is Either.Success -> {
                        closed.success.result.map {
                            it.copy(isChallengeJoinable = false)
                        }.filter {
                            it.type.isChallengeParsable()
                        }
                    }
                    is Either.Failure -> null
                }.exhaustive

                val myChallengesResult = when (mine) {
                    is Either.Success -> {
                        mine.success.result.map {
                            it.copy(isChallengeJoinable = false)
                        }.filter {
                            it.type.isChallengeParsable()
                        }
                    }
                    is Either.Failure -> null
                }.exhaustive

                // Failed lists travel as null; generateContent skips them through ?.forEach.
                Triple(joinableChallengesResult, closedChallengesResult, myChallengesResult)
            })
            .subscribeOn(Schedulers.io())
            .subscribe({
                // No observeOn is applied, so this state arrives on an io-scheduler thread. If all
                // three lists failed, Content still holds a single Spacer.
                state.onNext(AllChallengesPageState.Content(generateContent(it.first, it.second, it.third, rightNow)))
            }, {
                // Reached only on a stream error or an exception thrown while building content,
                // not on an Either.Failure.
                state.onNext(AllChallengesPageState.Error)
                Timber.e(it)
            })

        compositeDisposable += subscription
    }

    /**
     * Function which transforms all the data into the list of `ChallengeListItem` to be displayed. Only
     * adds headers when there is at least 1 challenge of that type
     */
    private fun generateContent(
        joinableChallengesResult: List<ChallengesResult>?,
        closedChallengesResult: List<ChallengesResult>?,
        myChallengesResult: List<ChallengesResult>?,
        rightNow: Date
    ): List<ChallengeListItem> {
        val content = mutableListOf<ChallengeListItem>()
        val upcoming = mutableListOf<ChallengesResult>()
        val active = mutableListOf<ChallengesResult>()
        val closed = mutableListOf<ChallengesResult>()

        // The same classification runs over all three lists, in the order mine, joinable, closed.
        // Nothing is de-duplicated, so a challenge returned by two responses is listed twice.
        // Items whose type is neither metric-bottle nor team-based-date are silently skipped.
        myChallengesResult?.forEach {
            // Upcoming is checked first. For metric-bottle challenges, closed depends on
            // completedOn and the joinable flag rather than on dates. Example: an item with
            // isChallengeJoinable false and completedOn set goes to closed, while a joinable one
            // with completedOn set goes to active.
            if (it.type.isMetricBottleChallenge()) {
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    !it.isChallengeJoinable && it.completedOn != null -> closed.add(it)
                    else -> active.add(it)
                }
            } else if (it.type.isTeamBasedDateChallenge()) {
                // Team-based-date challenges are closed by date alone, through
                // isChallengeClosed(rightNow).
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    it.isChallengeClosed(rightNow) -> closed.add(it)
                    else -> active.add(it)
                }
            }
        }

        joinableChallengesResult?.forEach {
            if (it.type.isMetricBottleChallenge()) {
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    !it.isChallengeJoinable && it.completedOn != null -> closed.add(it)
                    else -> active.add(it)
                }
            } else if (it.type.isTeamBasedDateChallenge()) {
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    it.isChallengeClosed(rightNow) -> closed.add(it)
                    else -> active.add(it)
                }
            }
        }

        closedChallengesResult?.forEach {
            if (it.type.isMetricBottleChallenge()) {
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    !it.isChallengeJoinable && it.completedOn != null -> closed.add(it)
                    else -> active.add(it)
                }
            } else if (it.type.isTeamBasedDateChallenge()) {
                when {
                    it.isChallengeUpcoming(rightNow) -> upcoming.add(it)
                    it.isChallengeClosed(rightNow) -> closed.add(it)
                    else -> active.add(it)
                }
            }
        }

        // Newest start first. The size guards only skip work, since an empty or single-item list
        // is already ordered.
        if (upcoming.size > 1) {
            upcoming.sortByDescending { it.startDate.iso }
        }

        if (active.size > 1) {
            active.sortByDescending { it.startDate.iso }
        }

        if (closed.size > 1) {
            // The closed sort key falls back from completedOn to endDate to startDate, so every
            // item has a key.
            closed.sortByDescending { it.completedOn?.iso ?: it.endDate?.iso ?: it.startDate.iso }
        }

        // The leading Spacer is always present, even when all three sections are empty.
        content.add(0, ChallengeListItem.Spacer)
        // Each non-empty section is laid out as a Header, its rows, then a trailing Spacer. An
        // empty section adds nothing.
        if (upcoming.isNotEmpty()) {
            content += ChallengeListItem.Header(message = R.string.social_upcoming_challenges)
            // shouldDisplayRoundedBottomCorner is true only for the final entry of each group.
            upcoming.forEachIndexed { index, it ->
                content += ChallengeListItem.JoinableChallenge(
                    challengeResult = it,
                    isChallengeUpcoming = it.isChallengeUpcoming(rightNow),
                    shouldDisplayRoundedBottomCorner = index == upcoming.lastIndex
                )
            }

            content += ChallengeListItem.Spacer
        }

        if (active.isNotEmpty()) {
            content += ChallengeListItem.Header(message = R.string.social_active_challenges)
            // The last active row gets the rounded bottom corner; a one-item section gives it to
            // that row.
            active.forEachIndexed { index, it ->
                content += ChallengeListItem.JoinableChallenge(
                    challengeResult = it,
                    isChallengeUpcoming = it.isChallengeUpcoming(rightNow),
                    shouldDisplayRoundedBottomCorner = index == active.lastIndex
                )
            }

            content += ChallengeListItem.Spacer
        }

        if (closed.isNotEmpty()) {
            content += ChallengeListItem.Header(message = R.string.social_closed_challenges)
            // isChallengeUpcoming is recomputed here; for rows in this section it is false,
            // because upcoming was checked before closed.
            closed.forEachIndexed { index, it ->
                content += ChallengeListItem.JoinableChallenge(
                    challengeResult = it,
                    isChallengeUpcoming = it.isChallengeUpcoming(rightNow),
                    shouldDisplayRoundedBottomCorner = index == closed.lastIndex
                )
            }

            content += ChallengeListItem.Spacer
        }

        return content
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every fetch subscription still pending, so no state is pushed after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
