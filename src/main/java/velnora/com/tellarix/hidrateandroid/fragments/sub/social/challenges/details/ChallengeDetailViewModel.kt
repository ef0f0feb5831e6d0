/*
 * Loads one challenge's details, turns them into list items according to the challenge's
 * structure, and reports the outcome to observers as page states and one-off actions. `state`
 * replays the latest page state to new subscribers, while `action` delivers events only to
 * subscribers present at the time. Join and leave each emit Loading, call the service, and then
 * reload the details whether the call succeeded or failed. The item list is one shared instance:
 * it is rebuilt by generateContent and edited in place by the leaderboard toggle, both under its
 * lock. All subscriptions are kept in one container that is disposed in onCleared.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details

import androidx.lifecycle.ViewModel
import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResult
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailTypeStructure
import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.generator.ChallengeDetailMetricGenerator
import velnora.com.tellarix.hidrateandroid.fragments.sub.social.challenges.details.generator.ChallengeDetailTeamGenerator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class ChallengeDetailViewModel @Inject constructor(private val socialServiceManager: SocialServiceManager) : ViewModel() {

    /**
     * A BehaviorSubject, so a view that subscribes again gets the most recent state straight away.
     */
    private val state: BehaviorSubject<ChallengeDetailPageState> = BehaviorSubject.create()
    /**
     * A PublishSubject, so an action emitted while nothing is subscribed is lost.
     */
    private val action: PublishSubject<ChallengeDetailAction> = PublishSubject.create()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Backing list for `content`. Every Content state also holds this same instance, so later
     * in-place edits show through all of them.
     */
    private val contentList: MutableList<ChallengeDetailListItem> = mutableListOf()
    /**
     * Kept so the leaderboard toggle can emit Content again without fetching the details.
     */
    private var challengeName: String = ""

    val content: List<ChallengeDetailListItem> = contentList

    fun state(): Observable<ChallengeDetailPageState> = state.hide()

    fun action(): Observable<ChallengeDetailAction> = action.hide()

    fun getChallengeDetails(challengeId: String) {
        state.onNext(ChallengeDetailPageState.Loading)
        // A Failure is rethrown inside map so that it reaches the error callback below. No
        // observeOn is applied, so the callbacks run on the thread the source emits on.
        compositeDisposable += socialServiceManager.getChallengeDetails(challengeId)
            .subscribeOn(Schedulers.io())
            .map { response ->
                return@map when (response) {
                    is Either.Success -> generateContent(response.success) to
                            response.success.result.name.orEmpty()
                    is Either.Failure -> throw response.error.throwable
                }.exhaustive
            }
            .subscribe({
                challengeName = it.second
                // An empty list, for example from an Unknown structure, is shown as Error rather
                // than as an empty page.
                if (it.first.isEmpty()) state.onNext(ChallengeDetailPageState.Error)
                else {
                    state.onNext(ChallengeDetailPageState.Content(it.first, challengeName))
                    // Scrolling to the top happens only after content is loaded successfully.
                    action.onNext(ChallengeDetailAction.ScrollToTop)
                }
            }, {
                Timber.e(it)
                state.onNext(ChallengeDetailPageState.Error)
            })
    }

    private fun generateContent(response: ChallengeDetailResponse): List<ChallengeDetailListItem> {
        // generateContent runs on the io scheduler, while the toggle may run on another thread, so
        // both take this same lock.
        synchronized(contentList) {
            contentList.clear()
            when (response.result.type.structure) {
                ChallengeDetailTypeStructure.Cooperative -> contentList.addAll(
                    ChallengeDetailMetricGenerator
                        .generateContent(response)
                )
                ChallengeDetailTypeStructure.Team -> contentList.addAll(
                    ChallengeDetailTeamGenerator
                        .generateContent(response)
                )
                // Leaderboard challenges use the same generator as Team challenges.
                ChallengeDetailTypeStructure.Leaderboard -> contentList.addAll(
                    ChallengeDetailTeamGenerator
                        .generateContent(response)
                )
                ChallengeDetailTypeStructure.Unknown -> {
                    Timber.e(Throwable("Challenge detail structure was unknown"))
                    // This leaves the list empty, which the check in getChallengeDetails turns
                    // into Error.
                    contentList.addAll(emptyList())
                }
            }.exhaustive
        }
        // Returns the shared list itself, not a snapshot of it.
        return contentList
    }

    fun joinChallenge(teamId: String?, challengeId: String) {
        state.onNext(ChallengeDetailPageState.Loading)
        compositeDisposable += socialServiceManager.joinChallenge(teamId, challengeId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> {
                        getChallengeDetails(challengeId)
                        // The reload replaces the Loading state. RefreshList is sent so other
                        // screens can update their lists too.
                        action.onNext(ChallengeDetailAction.RefreshList)
                    }
                    is Either.Failure -> {
                        Timber.e(it.error.throwable)
                        action.onNext(ChallengeDetailAction.DisplayError(R.string.generic_error))
                        // The details are reloaded even after a failure, so the page does not stay
                        // on Loading.
                        getChallengeDetails(challengeId)
                    }
                }.exhaustive
            }, {
                Timber.e(it)
                action.onNext(ChallengeDetailAction.DisplayError(R.string.generic_error))
                getChallengeDetails(challengeId)
            })
    }

    fun leaveChallenge(challengeId: String) {
        state.onNext(ChallengeDetailPageState.Loading)
        compositeDisposable += socialServiceManager.leaveChallenge(challengeId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                when (it) {
                    is Either.Success -> {
                        getChallengeDetails(challengeId)
                        action.onNext(ChallengeDetailAction.RefreshList)
                    }
                    is Either.Failure -> {
                        Timber.e(it.error.throwable)
                        action.onNext(ChallengeDetailAction.DisplayError(R.string.generic_error))
                        getChallengeDetails(challengeId)
                    }
                }.exhaustive
            }, {
                Timber.e(it)
                action.onNext(ChallengeDetailAction.DisplayError(R.string.generic_error))
                // The same pattern as in joinChallenge: show an error, then reload.
                getChallengeDetails(challengeId)
            })
    }

    fun showTeamPromptOrJoinChallenge(challengeDetail: ChallengeDetailResult) {
        // The team picker opens only when the user has no team and the challenge is not
        // Cooperative. For example, a Cooperative challenge with no team calls joinChallenge(null,
        // id), and a Team challenge whose team id is "t1" calls joinChallenge("t1", id).
        if (challengeDetail.userChallengeTeam?.id == null
            && challengeDetail.type.structure != ChallengeDetailTypeStructure.Cooperative
        ) {
            action.onNext(ChallengeDetailAction.LaunchTeamSelectionBottomSheet(challengeDetail.teams.orEmpty()))
        } else challengeDetail.userChallengeTeam?.id.let {
            joinChallenge(it, challengeDetail.id)
        }
    }

    // Expands or collapses the overflow row shown directly below the matching leaderboard team.
    fun toggleDetailsSectionForLeaderBoardItem(id: String) = synchronized(contentList) {
        // Returns -1 when no leaderboard row has this team id. The range check below then skips
        // the whole change.
        val targetIndex = contentList.indexOfFirst { listItem ->
            listItem is ChallengeDetailListItem.TeamLeaderboardItem && listItem.team.id == id
        }

        if (targetIndex >= 0 && targetIndex <= contentList.size) {
            // An overflow row right after the team row means that team is expanded. For example, a
            // team at index 3 with an overflow row at index 4 is collapsed by deselecting index 3
            // and removing index 4.
            if (contentList.getOrNull(targetIndex + 1) is ChallengeDetailListItem.TeamLeaderboardOverflowItem) {
                (contentList[targetIndex] as ChallengeDetailListItem.TeamLeaderboardItem).let {
                    contentList[targetIndex] = it.copy(selected = false)
                }
                contentList.removeAt(targetIndex + 1)
                // Emits the same list instance again, now edited.
                state.onNext(ChallengeDetailPageState.Content(contentList, challengeName))
            } else {
                (contentList[targetIndex] as ChallengeDetailListItem.TeamLeaderboardItem).let {
                    // Expanding marks the row as selected and inserts its overflow row at
                    // targetIndex + 1.
                    contentList[targetIndex] = it.copy(selected = true)
                    contentList.add(
                        targetIndex + 1,
                        ChallengeDetailListItem.TeamLeaderboardOverflowItem(it.team, it.isUserOnTeam)
                    )
                }
                state.onNext(ChallengeDetailPageState.Content(contentList, challengeName))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still running, so its callbacks do not fire after the
        // ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
