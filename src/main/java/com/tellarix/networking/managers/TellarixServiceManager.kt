/*
 * Builds request bodies from sip, bottle and day objects or plain arguments, sends them through
 * TellarixService, and returns each call as a Single of Either composed through a new
 * NetworkResponseTransformer. Every transformer is built from the same three injected values: the
 * application context, the intent and the Parse error adapter. The class keeps no mutable state
 * between calls, so methods can be called in any order and from any caller. Some methods return a
 * failure Single at once, without a network call, when a needed object id or current user is
 * missing.
 */
package com.tellarix.networking.managers

import android.content.Context
import android.content.Intent

import com.tellarix.networking.Either
import com.tellarix.networking.TellarixService
import com.tellarix.networking.NetworkResponseTransformer
import com.tellarix.networking.NetworkingError
import com.tellarix.networking.models.GenericParseError
import com.tellarix.networking.models.SoundsResponse
import com.tellarix.networking.models.awards.AwardsResponse
import com.tellarix.networking.models.batch.SipBatchBody
import com.tellarix.networking.models.batch.SipBatchRequest
import com.tellarix.networking.models.group.GetMyGroupResponse
import com.tellarix.networking.models.group.GroupMembershipBody
import com.tellarix.networking.models.group.GroupMembershipResponse
import com.tellarix.networking.models.parse.BatchObjectCreatedResults
import com.tellarix.networking.models.parse.CalculateDayTotalResponse
import com.tellarix.networking.models.parse.GetUserAdsResponse
import com.tellarix.networking.models.parse.ListUpdatedDaysClearBody
import com.tellarix.networking.models.parse.ListUpdatedDaysResponse
import com.tellarix.networking.models.parse.LocationUpdateBody
import com.tellarix.networking.models.parse.LogActivityBody
import com.tellarix.networking.models.parse.LogErrorResponse
import com.tellarix.networking.models.parse.ObjectCreatedResponse
import com.tellarix.networking.models.parse.ParameterUpdateBody
import com.tellarix.networking.models.parse.UpdateUserParameterResponse
import com.tellarix.networking.models.parse.UserTime
import com.tellarix.networking.models.user.DeleteAccountResponse
import com.tellarix.networking.models.user.RestoreAccountResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.api.models.LogDayTotalError
import velnora.com.tellarix.hidrateandroid.api.models.LogErrorRequestObject
import velnora.com.tellarix.hidrateandroid.parse.TellarixBottle
import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.parse.UserConstraint
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueData
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueResults

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Wraps TellarixService, and every call is composed through NetworkResponseTransformer with the
 * same context, intent and Parse error adapter. Methods without onErrorReturn pass any error that
 * chain emits on to the subscriber. Methods with onErrorReturn turn it into BlanketError.
 */
@Singleton
class TellarixServiceManager @Inject constructor(
    private val tellarixService: TellarixService,
    @ApplicationContext val applicationContext: Context,
    val intent: Intent,
    private val genericParseJsonAdapter: JsonAdapter<GenericParseError>
) {

    /**
     * Builds one PUT batch entry per sip, each addressed by that sip's objectId and carrying its
     * sipRequestObject, and sends them together in one request. For sips with ids "a1" and "b2"
     * the body holds two entries, "/parse/classes/Sip/a1" and "/parse/classes/Sip/b2". An empty
     * list still sends a body with zero entries. Errors are not mapped here, so any error the
     * chain emits reaches the subscriber.
     */
    fun updateSips(sips: List<TellarixSip>): Single<Either<Any, NetworkingError>> {
        val requests: List<SipBatchRequest> = sips.map {
            SipBatchRequest("PUT", "/parse/classes/Sip/" + it.objectId, it.sipRequestObject)
        }
        val body = SipBatchBody(requests)
        return tellarixService.sipBatchEndpoint(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Same batch shape as updateSips, but each entry is a DELETE with no request object. Any error
     * from the chain is mapped to BlanketError, so subscribers only ever see a success value.
     */
    fun deleteSips(sips: List<TellarixSip>): Single<Either<Any, NetworkingError>> {
        val requests: List<SipBatchRequest> = sips.map {
            SipBatchRequest("DELETE", "/parse/classes/Sip/" + it.objectId)
        }
        val body = SipBatchBody(requests)
        return tellarixService.sipBatchEndpoint(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                // The throwable is dropped without logging, so the cause is lost once it is
                // mapped.
                Either.failure(NetworkingError.BlanketError)
            }
    }

    fun deleteSip(sip: TellarixSip): Single<Either<Any, NetworkingError>> {
        // With a null objectId the method returns a ready failure Single and never calls the
        // service. The elvis return also narrows objectId to non-null for the call below.
        val objectId = sip.objectId ?: return Single.just(Either.failure(NetworkingError.BlanketError))

        return tellarixService.deleteSip(objectId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                Either.failure(NetworkingError.BlanketError)
            }
    }

    /**
     * The call returns an ObjectCreatedResponse instead of Any. No onErrorReturn is attached, so
     * transport errors reach the subscriber as errors.
     */
    fun insertBottle(bottle: TellarixBottle): Single<Either<ObjectCreatedResponse, NetworkingError>> {
        val requestObject = bottle.requestObject
        return tellarixService.insertBottle(requestObject)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Passes the day's objectId and requestObject unchanged, with no null check in this method.
     * Errors from the chain become a BlanketError failure.
     */
    fun updateDay(day: TellarixDay): Single<Either<Any, NetworkingError>> {
        val objectId = day.objectId
        val requestObject = day.requestObject

        return tellarixService.updateDay(objectId, requestObject)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                Either.Failure(NetworkingError.BlanketError)
            }
    }

    /**
     * Mirrors updateDay for bottles, but leaves errors unmapped.
     */
    fun updateBottle(bottle: TellarixBottle): Single<Either<Any, NetworkingError>> {
        val objectId = bottle.objectId
        val requestObject = bottle.requestObject

        return tellarixService.updateBottle(objectId, requestObject)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Deletes by the bottle's objectId alone and sends no body. Errors are not mapped.
     */
    fun deleteBottle(bottle: TellarixBottle): Single<Either<Any, NetworkingError>> {
        return tellarixService.deleteBottle(bottle.objectId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Takes no arguments and builds no body. Only the transformer is applied.
     */
    fun getSounds(): Single<Either<SoundsResponse, NetworkingError>> {
        return tellarixService.getSounds()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * A new random UUID is generated on every call, so calling again for the same sip sends a
     * different UUID along with the same request object.
     */
    fun createSip(sip: TellarixSip): Single<Either<ObjectCreatedResponse, NetworkingError>> {
        val sipRequestObject = sip.sipRequestObject
        val uuid = UUID.randomUUID().toString()

        return tellarixService.createSip(sipRequestObject, uuid)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                Either.Failure(NetworkingError.BlanketError)
            }
    }

    /**
     * Each entry is a POST to the class path with no objectId, so sips that do not exist yet can
     * be sent. This uses sipBatchInsertEndpoint, whose result is a list of
     * BatchObjectCreatedResults rather than Any.
     */
    fun insertSips(sips: List<TellarixSip>): Single<Either<List<BatchObjectCreatedResults>, NetworkingError>> {
        val requests = sips.map {
            SipBatchRequest("POST", "/parse/classes/Sip", it.sipRequestObject)
        }
        val body = SipBatchBody(requests)
        return tellarixService.sipBatchInsertEndpoint(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                // The stack trace is printed before the error is turned into a BlanketError
                // failure, so the cause stays visible in output.
                it.printStackTrace()
                Either.failure(NetworkingError.BlanketError)
            }
    }

    fun updateSip(sip: TellarixSip): Single<Either<Any, NetworkingError>> {
        // Like deleteSip, a missing objectId short-circuits to a failure without any network call.
        val objectId = sip.objectId ?: return Single.just(Either.failure(NetworkingError.BlanketError))
        val sipRequestObject = sip.sipRequestObject
        // A fresh UUID is made on each call, just as in createSip.
        val uuid = UUID.randomUUID().toString()
        return tellarixService.updateSip(objectId, sipRequestObject, uuid)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                Either.Failure(NetworkingError.BlanketError)
            }
    }

    /**
     * Fetches without parameters, and errors are not mapped.
     */
    fun getUserAds(): Single<Either<GetUserAdsResponse, NetworkingError>> {
        return tellarixService.getUserAds()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * The day id is forwarded unchanged.
     */
    fun calculateDayTotal(dayId: String): Single<Either<CalculateDayTotalResponse, NetworkingError>> {
        return tellarixService.calculateDayTotal(dayId)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
            .onErrorReturn {
                // The error is logged through Timber before being replaced, which keeps the cause
                // that the BlanketError failure would otherwise hide.
                Timber.e(it)
                Either.Failure(NetworkingError.BlanketError)
            }
    }

    fun getAwards(): Single<Either<AwardsResponse, NetworkingError>> {
        return tellarixService.getMyAwards()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Sends a membership body with the flag set to true. leaveGroup uses the same endpoint with
     * false, so the flag alone decides whether the group is joined or left.
     */
    fun joinGroup(groupId: String): Single<Either<GroupMembershipResponse, NetworkingError>> {
        val body = GroupMembershipBody(true, groupId)

        return tellarixService.groupMembership(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Identical to joinGroup except that the flag is false.
     */
    fun leaveGroup(groupId: String): Single<Either<GroupMembershipResponse, NetworkingError>> {
        val body = GroupMembershipBody(false, groupId)

        return tellarixService.groupMembership(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    fun getMyGroups(): Single<Either<GetMyGroupResponse, NetworkingError>> {
        return tellarixService.getMyGroups()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Calls the service without arguments. restoreAccount below has the same shape, and neither
     * maps errors.
     */
    fun deleteAccount(): Single<Either<DeleteAccountResponse, NetworkingError>> {
        return tellarixService.deleteAccount()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    fun restoreAccount(): Single<Either<RestoreAccountResponse, NetworkingError>> {
        return tellarixService.restoreAccount()
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    fun logError(
        date: String,
        serverTotal: Float,
        localTotal: Float
    ): Single<Either<LogErrorResponse, NetworkingError>> {
        // The error type is the fixed string "DAY_TOTAL_MISMATCH", and the two totals are wrapped
        // as given, with no comparison or rounding. For example, serverTotal 2000f and localTotal
        // 1800f become LogDayTotalError(2000f, 1800f).
        val requestObject = LogErrorRequestObject(
            "DAY_TOTAL_MISMATCH",
            date,
            LogDayTotalError(serverTotal, localTotal)
        )
        return tellarixService.logError(requestObject)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Every parameter except timeZone defaults to null, so callers name only what changed. For
     * example, updateUserParameters(timeZone = "UTC", weight = 70.0) builds a body in which all
     * other fields are null.
     */
    fun updateUserParameters(
        activityLevel: Int? = null,
        breastfeeding: Boolean? = null,
        gender: String? = null,
        goal: Double? = null,
        height: Double? = null,
        pregnancyDueDate: String? = null,
        isPregnant: Boolean? = null,
        timeZone: String,
        weight: Double? = null,
        wake: UserTime? = null,
        sleep: UserTime? = null
    ): Single<Either<UpdateUserParameterResponse, NetworkingError>> {
        // Arguments are passed by position, in the same order as the parameters. goal, height and
        // weight are all Double, so reordering either list would swap those values without any
        // compile error.
        val body = ParameterUpdateBody(
            activityLevel,
            breastfeeding,
            gender,
            goal,
            height,
            pregnancyDueDate,
            isPregnant,
            timeZone,
            weight,
            wake,
            sleep
        )

        return tellarixService.updateUserParameters(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Shares its response type with updateUserParameters.
     */
    fun updateUserLocation(
        latitude: Float,
        longitude: Float,
        altitude: Float,
        variable: Float,
        dateKey: String,
        timestamp: String,
        timezone: String
    ): Single<Either<UpdateUserParameterResponse, NetworkingError>> {
        // Positional again: latitude, longitude, altitude and variable are four adjacent Floats,
        // and dateKey, timestamp and timezone are three adjacent Strings. The compiler would not
        // catch a swapped order.
        val body = LocationUpdateBody(
            latitude,
            longitude,
            altitude,
            variable,
            dateKey,
            timestamp,
            timezone
        )
        return tellarixService.updateUserLocation(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    /**
     * Returns the same UpdateUserParameterResponse type as the parameter and location updates.
     */
    fun logActivity(
        activity: String,
        source: String,
        variable: Int,
        dateKey: String,
        timestamp: String
    ): Single<Either<UpdateUserParameterResponse, NetworkingError>> {
        // activity, source, dateKey and timestamp are all Strings, so their positional order must
        // match LogActivityBody's constructor.
        val body = LogActivityBody(
            activity,
            source,
            variable,
            dateKey,
            timestamp
        )
        return tellarixService.logActivity(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    fun listUpdatedDays(clear: Boolean):
        Single<Either<ListUpdatedDaysResponse, NetworkingError>> {
        // The caller's clear flag is the only field in the body.
        val body = ListUpdatedDaysClearBody(clear)

        return tellarixService.listUpdatedDays(body)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }

    fun getUserMessagesQueue():
        Single<Either<UserMessageQueueResults, NetworkingError>> {
        // The try only catches exceptions thrown while building the Single, such as from
        // getCurrentUser or JSON serialization. Errors the returned Single emits later are not
        // caught here and reach the subscriber.
        return try {
            val currentUser = User.getCurrentUser()
            if (currentUser == null) {
                // Without a signed-in user, no request is made and a failure is returned at once.
                Single.just(Either.failure(NetworkingError.BlanketError))
            } else {
                // A new Moshi instance and adapter are built on every call rather than reused.
                val moshi = Moshi.Builder().build()
                val adapter = moshi.adapter(UserConstraint::class.java)
                val constraint = UserConstraint(objectId = currentUser.userId)

                // Parse "where" query restricting results to the current user
                val where = "{\"user\":${adapter.toJson(constraint)}}"
                tellarixService.getUserMessageQueue(where, "-updatedAt", 1)
                    .compose(
                        NetworkResponseTransformer(
                            applicationContext,
                            intent,
                            genericParseJsonAdapter
                        )
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception thrown during setup is printed and then reported as BlanketError
            // instead of propagating to the caller.
            Single.just(Either.failure(NetworkingError.BlanketError))
        }
    }

    /**
     * Sends the id and queue data unchanged. No error mapping is applied.
     */
    fun updateUserMessagesQueue(
        id: String,
        userMessageQueue: UserMessageQueueData
    ): Single<Either<Any, NetworkingError>> {
        return tellarixService.updateUserMessages(id, userMessageQueue)
            .compose(
                NetworkResponseTransformer(
                    applicationContext,
                    intent,
                    genericParseJsonAdapter
                )
            )
    }
}
