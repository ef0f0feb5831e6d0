/*
 * Loads and shows one social challenge's details and lets the user join or leave it. A screen
 * calls initialize with a challenge, and the view model fetches the server detail for its id,
 * folds that detail into a copy of the challenge and publishes Content. It publishes Error for a
 * null challenge or any exception. Join and leave first publish Loading and call the service. On
 * success they patch isUserInChallenge and participantCount locally, rerun initialize with the patched
 * copy, and then emit an UpdateChallenge action so the social screens can mirror the change.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.challenges.challengeDetails

import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tellarix.exhaustive
import com.tellarix.networking.Either
import com.tellarix.networking.managers.SocialServiceManager
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResult

import velnora.com.tellarix.hidrateandroid.R
import velnora.com.tellarix.hidrateandroid.coroutine_extensions.IoDispatcher
import velnora.com.tellarix.hidrateandroid.extensions.showAlertDialog
import velnora.com.tellarix.hidrateandroid.fragments.social.SocialViewModel
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils
import velnora.com.tellarix.hidrateandroid.fragments.social.challenges.ChallengeUtils.Challenge
import velnora.com.tellarix.hidrateandroid.parse.User

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

import timber.log.Timber

class ChallengeDetailsViewModel @Inject constructor(
    val application: Application,
    val user: User,
    private val socialServiceManager: SocialServiceManager,
    @IoDispatcher val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Starts as Loading, so observers see a spinner until initialize or a join/leave call
     * publishes something else.
     */
    private val _state: MutableStateFlow<ChallengeDetailsState> =
        MutableStateFlow(ChallengeDetailsState.Loading)
    /**
     * Returns _state itself, so a new collector immediately receives the latest state and no
     * extra flow is started per call.
     */
    fun getState(): StateFlow<ChallengeDetailsState> = _state

    /**
     * A SharedFlow with no replay: emit suspends until current subscribers take the value, and
     * with no subscribers the value is dropped.
     */
    private val _action: MutableSharedFlow<SocialViewModel.SocialAction> = MutableSharedFlow()
    val action: SharedFlow<SocialViewModel.SocialAction> = _action

    private val _effect: MutableSharedFlow<SocialViewModel.SocialEffect> = MutableSharedFlow()
    val effect: SharedFlow<SocialViewModel.SocialEffect> = _effect

    /**
     * JoinError comes only from a failed join; a failed fetch, a failed leave or a null challenge
     * all map to Error.
     */
    sealed class ChallengeDetailsState {
        data object Loading : ChallengeDetailsState()
        data object Error : ChallengeDetailsState()
        data object JoinError: ChallengeDetailsState()
        data class Content(
            val challenge: Challenge,
            val details: ChallengeDetailResult
        ) : ChallengeDetailsState()
    }

    /**
     * Starts a collector on action at construction, so the action flow has a subscriber from the
     * outset.
     */
    init {
        collectActions()
    }

    suspend fun initialize(challenge: Challenge?) {
        try {
            // If we couldn't get a valid challenge, show an error
            if (challenge == null) {
                setState(ChallengeDetailsState.Error)
                return
            }
            // Get the details for the challenge
            val detail = Singles.zip(
                Single.just(false),
                socialServiceManager.getChallengeDetails(challenge.id)
            )
                .subscribeOn(Schedulers.io())
                .await()
            // Wrapping the pair in flowOf and taking first returns that same pair; the
            // destructuring keeps only the response.
            val (_, response) = flowOf(detail).first()
            val details = when (response) {
                is Either.Failure -> {
                    // A failed response leaves details null, so the !! below throws a
                    // NullPointerException, which the catch turns into Error.
                    null
                }
                is Either.Success -> response.success.result
            }
            // The fetched detail is stored on the challenge copy and also passed separately into
            // Content.
            val alteredChallenge = challenge.copy(details = details)
            // Display the challenge details
            setState(ChallengeDetailsState.Content(alteredChallenge, details!!))
        } catch (e: Exception) {
            Timber.e(e)
            setState(ChallengeDetailsState.Error)
        }
    }

    /**
     * Only the confirm button has a callback, and it starts the leave flow; cancel just closes the
     * dialog.
     */
    fun showLeaveChallengeConfirmationDialog(context: Context, challenge: Challenge) {
        context.showAlertDialog(
            R.string.confirm,
            null,
            R.string.challenge_detail_leave_confirmation_message_alt,
            null,
            R.string.confirm,
            null,
            R.string.settings_cancel,
            {
                // The dialog callback cannot suspend, so the leave runs in viewModelScope and is
                // cancelled if the view model is cleared.
                viewModelScope.launch {
                    leaveChallenge(challenge)
                }
            },
            null,
            null,
            true
        )
    }

    /**
     * Takes an optional teamId that is passed straight to the service. The Loading state is
     * published before the network call.
     */
    suspend fun joinChallenge(challenge: Challenge, teamId: String?) {
        setState(ChallengeDetailsState.Loading)
        val joinChallenge = Singles.zip(
            Single.just(false),
            socialServiceManager.joinChallenge(teamId, challenge.id)
        )
            .subscribeOn(Schedulers.io())
            .await()
        val (_, responseType) = flowOf(joinChallenge).first()
        when (responseType) {
            is Either.Failure -> {
                // No action is emitted on failure, so other screens keep their old copy of the
                // challenge.
                setState(ChallengeDetailsState.JoinError)
            }
            is Either.Success -> {
                // Update the challenge locally
                val details = challenge
                    .copy(
                        isUserInChallenge = true,
                        challenge = challenge.challenge?.copy(
                            participantCount = (challenge.challenge?.participantCount ?: 0) + 1
                        )
                    )
                // initialize refetches the details with the patched copy; if that refetch fails
                // the state becomes Error, but the action below is still emitted. Example: a
                // participantCount of 4 becomes 5, a null count becomes 1, and a null inner
                // challenge stays null.
                initialize(details)
                // Also emit the updated challenge as an action
                setAction(
                    SocialViewModel.SocialAction.UpdateChallenge(
                        challenge.copy(
                            challenge = challenge.challenge?.copy(participantCount = (challenge.challenge?.participantCount ?: 0) + 1),
                            isUserInChallenge = true
                        )
                    )
                )
            }
        }.exhaustive
    }

    private suspend fun leaveChallenge(challenge: Challenge) {
        setState(ChallengeDetailsState.Loading)
        val leaveChallenge = Singles.zip(
            Single.just(false),
            socialServiceManager.leaveChallenge(challenge.id)
        )
            .subscribeOn(Schedulers.io())
            .await()
        val (_, responseType) = flowOf(leaveChallenge).first()
        // On success, canLeave is recomputed: UPCOMING gives true, ACTIVE gives true unless the
        // type is BATTLE, and any other status gives false.
        when (responseType) {
            is Either.Failure -> {
                // A failed leave uses the generic Error state, not JoinError.
                setState(ChallengeDetailsState.Error)
            }
            is Either.Success -> {
                // The user can leave the challenge if it is upcoming
                // or it is active (and not a battle)
                val canLeave =
                    (challenge.status == ChallengeUtils.ChallengeStatus.UPCOMING ||
                            (challenge.status == ChallengeUtils.ChallengeStatus.ACTIVE && challenge.type != ChallengeUtils.ChallengeType.BATTLE))
                // Update the challenge locally
                val details = challenge
                    .copy(
                        isUserInChallenge = false,
                        challenge = challenge.challenge?.copy(
                            participantCount = (challenge.challenge?.participantCount ?: 1) - 1
                        )
                    )
                // Example: a participantCount of 5 becomes 4, and a null count becomes 0. The same
                // patched values are sent in the UpdateChallenge action.
                initialize(details)
                // Also emit the updated challenge as an action
                setAction(
                    SocialViewModel.SocialAction.UpdateChallenge(challenge.copy(
                        challenge = challenge.challenge?.copy(
                            participantCount = (challenge.challenge?.participantCount ?: 1) - 1
                        ),
                        isUserInChallenge = false
                    ))
                )
            }
        }.exhaustive
    }

    /**
     * Emits inside a launched coroutine, so the new state lands when that coroutine runs, not
     * necessarily before setState returns.
     */
    private fun setState(state: ChallengeDetailsState) {
        viewModelScope.launch {
            _state.emit(state)
        }
    }

    /**
     * Public so callers outside this class can also push social actions through the same flow.
     */
    fun setAction(action: SocialViewModel.SocialAction) {
        viewModelScope.launch {
            _action.emit(action)
        }
    }

    fun setEffect(effect: SocialViewModel.SocialEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * The collector runs on the injected dispatcher and ignores every action it receives.
     */
    private fun collectActions() {
        viewModelScope.launch(dispatcher, CoroutineStart.UNDISPATCHED) {
            action.collect { }
        }
    }
}
