/*
 * Wraps the Tellarix social and challenge endpoints as RxJava Singles that emit an Either of the
 * parsed response or a NetworkingError. Every endpoint method composes the service Single with a
 * new NetworkResponseTransformer, built from the application context, the injected intent and the
 * parse-error adapter. getActiveChallenges subscribes to the three challenge-list calls together
 * and merges what they return into one list. joinChallenge and leaveChallenge also turn a success
 * that carries a team-join failure code into a failure. The class holds only injected dependencies
 * and keeps no mutable state between calls.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent
import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.challenges.allChallenges.ChallengesResult
import com.tellarix.networking.models.challenges.allChallenges.JoinableChallengesResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.social.FriendRequestBody
import com.tellarix.networking.models.social.GetFriendRequestsResponse
import com.tellarix.networking.models.social.GetFriendsListResult
import com.tellarix.networking.models.social.GetMyFriendsResponse
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.api.models.WatchFriendBody
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides one shared instance. The context, intent and adapter are never read here except to
 * build a NetworkResponseTransformer for each request.
 */
@Singleton
class SocialServiceManager @Inject constructor(
    private val tellarixService: TellarixService,
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>,
) {

    /**
     * The date string is passed to the service as given, with no format check.
     */
    fun getMyFriends(date: String): Single<Either<GetMyFriendsResponse, NetworkingError>> =
        tellarixService.getFriends(date)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * The limit is passed to the service unchecked, so range handling rests with the server.
     */
    fun getFriendsList(limit: Int): Single<Either<GetFriendsListResult, NetworkingError>> =
        tellarixService.getFriendsList(limit)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Pending requests from date (yyyy-MM-dd) on, incoming and outgoing.
     */
    fun getFriendRequests(date: String): Single<Either<GetFriendRequestsResponse, NetworkingError>> =
        tellarixService.getFriendRequests(date)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Addressed by user id or by username, whichever is given.
     */
    fun sendFriendRequest(userId: String?, username: String?): Single<Either<Any, NetworkingError>> =
        tellarixService.sendFriendRequest(userId, username)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Accept and deny use the same endpoint. The boolean in FriendRequestBody selects the action:
     * true accepts here and false denies in denyFriendRequest.
     */
    fun acceptFriendRequest(friendId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.acceptOrDenyFriendRequest(FriendRequestBody(friendId, true))
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Same request as acceptFriendRequest, with the flag set to false.
     */
    fun denyFriendRequest(friendId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.acceptOrDenyFriendRequest(FriendRequestBody(friendId, false))
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * zip waits for all three Singles and emits once. A source that emits Either.Failure is
     * skipped, so the merge can succeed from one list alone. A source that signals an Rx error
     * instead fails the whole zip.
     */
    fun getActiveChallenges(): Single<Either<JoinableChallengesResponse, NetworkingError>> =
        Single.zip(
            getJoinableChallenges(),
            getMyChallenges(),
            getClosedChallenges()
        )
        { joinableChallengesResponse, myChallengesResponse, closedChallenges ->
            val result = mutableListOf<ChallengesResult>()
            // Joinable entries are flagged isChallengeJoinable before the unparsable types are
            // filtered out.
            if (joinableChallengesResponse is Either.Success) {
                result += joinableChallengesResponse.success
                    .result.map { challengesResult -> challengesResult.copy(isChallengeJoinable = true) }
                    .filter { challengesResult -> challengesResult.type.isChallengeParsable() }
            }
            // Entries are added in the order joinable, mine, closed, with no deduplication. A
            // challenge returned by both the joinable and the mine calls appears twice, each copy
            // carrying only its own flag.
            if (myChallengesResponse is Either.Success) {
                result += myChallengesResponse.success
                    .result.map { challengesResult -> challengesResult.copy(isUserInChallenge = true) }
                    .filter { challengesResult -> challengesResult.type.isChallengeParsable() }
            }
            // Closed challenges get no flag and no filter here. Their unparsable types are dropped
            // by the filter below.
            if (closedChallenges is Either.Success) {
                result += closedChallenges.success.result
            }
            // The emptiness check runs before the final filter. If only unparsable closed
            // challenges came back, the result is a success with an empty list, not a failure.
            if (result.isNotEmpty()) {
                // For the joinable and mine entries, which were already filtered, this only
                // repeats the check. Its effect falls on the closed entries.
                val responseResult = result.filter { challenge -> challenge.type.isChallengeParsable() }
                return@zip Either.success(JoinableChallengesResponse(responseResult))
            }
            // Reached when all three calls failed or all returned empty lists. The individual
            // errors are discarded in favour of BlanketError.
            return@zip Either.Failure(NetworkingError.BlanketError)
        }

    /**
     * One of the three sources for getActiveChallenges, and also callable on its own without the
     * flags added there.
     */
    fun getJoinableChallenges(): Single<Either<JoinableChallengesResponse, NetworkingError>> =
        tellarixService.getJoinableChallenges()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Returns the raw closed list. getActiveChallenges applies the parsability filter to it.
     */
    fun getClosedChallenges(): Single<Either<JoinableChallengesResponse, NetworkingError>> =
        tellarixService.getClosedChallenges()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * The challenges the user belongs to. getActiveChallenges marks them isUserInChallenge.
     */
    fun getMyChallenges(): Single<Either<JoinableChallengesResponse, NetworkingError>> =
        tellarixService.getMyChallenges()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Looks up a challenge by its id. getChallengeDetailsByCode reaches the same response type
     * through a join code.
     */
    fun getChallengeDetails(challengeId: String): Single<Either<ChallengeDetailResponse, NetworkingError>> =
        tellarixService.getChallengeDetails(challengeId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * Resolves a challenge from a join code rather than an id.
     */
    fun getChallengeDetailsByCode(joinCode: String): Single<Either<ChallengeDetailResponse, NetworkingError>> =
        tellarixService.getChallengeDetailsByCode(joinCode)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )

    /**
     * This method takes teamId first, but the service call takes challengeId first. A null teamId
     * is forwarded as null.
     */
    fun joinChallenge(teamId: String?, challengeId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.joinChallenge(challengeId, teamId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )
            .map {
                // A transport or parse failure passes through with its original error. A success
                // whose result has a non-null teamJoinFailureCode becomes BlanketError, and the
                // code's value is not kept.
                return@map when (it) {
                    is Either.Failure -> Either.failure(it.error)
                    is Either.Success -> {
                        if (it.success.result.teamJoinFailureCode != null) {
                            Either.failure(NetworkingError.BlanketError)
                        } else it
                    }
                }
            }

    /**
     * Leaving runs the same failure-code check as joining.
     */
    fun leaveChallenge(challengeId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.leaveChallenge(challengeId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )
            .map {
                // As in joinChallenge, a non-null teamJoinFailureCode in an otherwise successful
                // response is reported as BlanketError.
                return@map when (it) {
                    is Either.Failure -> Either.failure(it.error)
                    is Either.Success -> {
                        if (it.success.result.teamJoinFailureCode != null) {
                            Either.failure(NetworkingError.BlanketError)
                        } else it
                    }
                }
            }

    /**
     * The user id is wrapped in WatchFriendBody, and unwatchFriend uses the same body type.
     */
    fun watchFriend(userId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.watchFriend(WatchFriendBody(userId))
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )
            .map {
                // Adds no extra check. Each branch is rebuilt as a new Either holding the same
                // error or payload.
                return@map when (it) {
                    is Either.Failure -> Either.failure(it.error)
                    is Either.Success -> {
                        Either.success(it.success)
                    }
                }
            }

    /**
     * Mirrors watchFriend against the unwatch endpoint.
     */
    fun unwatchFriend(userId: String): Single<Either<Any, NetworkingError>> =
        tellarixService.unwatchFriend(WatchFriendBody(userId))
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter,
                )
            )
            .map {
                // Same pass-through as watchFriend: the error or payload is rewrapped unchanged.
                return@map when (it) {
                    is Either.Failure -> Either.failure(it.error)
                    is Either.Success -> {
                        Either.success(it.success)
                    }
                }
            }


}
