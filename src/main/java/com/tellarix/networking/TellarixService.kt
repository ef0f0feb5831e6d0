/*
 * Declares the app's server calls for Retrofit. Each call returns a cold Single of the raw
 * Response, and the request is sent only on subscribe. A non-2xx status arrives as a normal
 * emission that callers must check with isSuccessful; only transport or decoding failures end the
 * Single in error. Class reads take where, order and limit. Row writes address a row by the
 * objectId from an earlier create or query. Functions with no arguments identify the user by the
 * session token header alone.
 */
package com.tellarix.networking

import com.tellarix.networking.models.SoundsResponse
import com.tellarix.networking.models.awards.AwardsResponse
import com.tellarix.networking.models.batch.SipBatchBody
import com.tellarix.networking.models.challenges.allChallenges.JoinableChallengesResponse
import com.tellarix.networking.models.challenges.challengeDetail.ChallengeDetailResponse
import com.tellarix.networking.models.challenges.toggleChallenge.ChallengeActionResponse
import com.tellarix.networking.models.firmware.download.FirmwareDownloadResponse
import com.tellarix.networking.models.firmware.list.ListFirmwareResponse
import com.tellarix.networking.models.glowStudio.GlowPatternResponse
import com.tellarix.networking.models.glowStudio.GlowRequestBody
import com.tellarix.networking.models.glowStudio.GlowResponse
import com.tellarix.networking.models.glowStudio.PromotedGlowResponse
import com.tellarix.networking.models.glowStudio.TelinkGlowRequestBody
import com.tellarix.networking.models.group.GetMyGroupResponse
import com.tellarix.networking.models.group.GroupMembershipBody
import com.tellarix.networking.models.group.GroupMembershipResponse
import com.tellarix.networking.models.liquid.LiquidBody
import com.tellarix.networking.models.liquid.LiquidResponse
import com.tellarix.networking.models.parse.BatchObjectCreatedResults
import com.tellarix.networking.models.parse.BottleResponse
import com.tellarix.networking.models.parse.CalculateDayTotalResponse
import com.tellarix.networking.models.parse.DayResponse
import com.tellarix.networking.models.parse.GetUserAdsResponse
import com.tellarix.networking.models.parse.ListUpdatedDaysClearBody
import com.tellarix.networking.models.parse.ListUpdatedDaysResponse
import com.tellarix.networking.models.parse.LocationUpdateBody
import com.tellarix.networking.models.parse.LogActivityBody
import com.tellarix.networking.models.parse.LogErrorResponse
import com.tellarix.networking.models.parse.ObjectCreatedResponse
import com.tellarix.networking.models.parse.ParameterUpdateBody
import com.tellarix.networking.models.parse.SipResponse
import com.tellarix.networking.models.parse.UpdateUserFacebookBody
import com.tellarix.networking.models.parse.UpdateUserParameterResponse
import com.tellarix.networking.models.settings.UserSettingsResponse
import com.tellarix.networking.models.social.FriendRequestBody
import com.tellarix.networking.models.social.GetFriendRequestsResponse
import com.tellarix.networking.models.social.GetFriendsListResult
import com.tellarix.networking.models.social.GetMyFriendsResponse
import com.tellarix.networking.models.trophies.TrophyAnalyticsRequestBody
import com.tellarix.networking.models.user.DeleteAccountResponse
import com.tellarix.networking.models.user.RestoreAccountResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import velnora.com.tellarix.hidrateandroid.api.models.BottleRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.DayRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.LogErrorRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.UserSettingsRequestObject
import velnora.com.tellarix.hidrateandroid.api.models.WatchFriendBody
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueData
import velnora.com.tellarix.hidrateandroid.parse.UserMessageQueueResults

/**
 * The Parse REST API of the app's server. AuthInterceptor adds the application id, REST key and
 * session token headers. Objects live under classes/<Class>, users under users, several sip
 * writes go as one batch, and server logic runs as functions/<name>, whose scalar arguments are
 * sent as query parameters (Parse merges them into the function's params). Paths are relative, so
 * they resolve under the base URL's /parse/. The same list, with bodies and response models, is in
 * stubs/ENDPOINTS.md for the local server stand-in.
 */
interface TellarixService {

    // Objects: where is a Parse query serialized as JSON, order a field name ("-" for descending).

    @GET("classes/Bottle")
    fun getBottles(@Query("where") where: String, @Query("order") order: String, @Query("limit") limit: Int): Single<Response<BottleResponse>>

    /**
     * The ObjectCreatedResponse carries what the server returns for the new row, and later
     * updateBottle and deleteBottle calls address the row by that id.
     */
    @POST("classes/Bottle")
    fun insertBottle(@Body requestObject: BottleRequestObject): Single<Response<ObjectCreatedResponse>>

    /**
     * The Response<Any> body is not used, so success is judged only by the HTTP status.
     */
    @PUT("classes/Bottle/{objectId}")
    fun updateBottle(@Path("objectId") objectId: String, @Body requestObject: BottleRequestObject): Single<Response<Any>>

    /**
     * Removes the row with this objectId; as with updateBottle, only the status tells whether it
     * worked.
     */
    @DELETE("classes/Bottle/{objectId}")
    fun deleteBottle(@Path("objectId") objectId: String): Single<Response<Any>>

    /**
     * Uses the same query form as getBottles. For example, order "-createdAt" with limit 1 returns
     * only the newest Day.
     */
    @GET("classes/Day")
    fun getDays(@Query("where") where: String, @Query("order") order: String, @Query("limit") limit: Int): Single<Response<DayResponse>>

    /**
     * Takes the objectId of a Day returned by getDays.
     */
    @PUT("classes/Day/{objectId}")
    fun updateDay(@Path("objectId") objectId: String, @Body requestObject: DayRequestObject): Single<Response<Any>>

    /**
     * Reads Sip rows with the same where, order and limit rules. A limit smaller than the matching
     * set returns only the first rows in that order.
     */
    @GET("classes/Sip")
    fun getSips(@Query("where") where: String, @Query("order") order: String, @Query("limit") limit: Int): Single<Response<SipResponse>>

    /** The uuid goes as the request id, so a retried create is not saved twice. */
    @POST("classes/Sip")
    fun createSip(@Body sipRequestObject: SipRequestObject, @Header("X-Parse-Request-Id") uuid: String): Single<Response<ObjectCreatedResponse>>

    /**
     * Sends a request id as createSip does, so a retry should reuse the uuid of the first attempt,
     * and a new write should use a new uuid.
     */
    @PUT("classes/Sip/{objectId}")
    fun updateSip(@Path("objectId") objectId: String, @Body sipRequestObject: SipRequestObject, @Header("X-Parse-Request-Id") uuid: String): Single<Response<Any>>

    @DELETE("classes/Sip/{objectId}")
    fun deleteSip(@Path("objectId") objectId: String): Single<Response<Any>>

    /**
     * The same batch path and body as sipBatchInsertEndpoint, but this one ignores the reply,
     * which suits updates and deletes where only the status matters.
     */
    @POST("batch")
    fun sipBatchEndpoint(@Body body: SipBatchBody): Single<Response<Any>>

    /**
     * Decodes the batch reply as a list of per-operation results in request order, so the Nth
     * entry belongs to the Nth sip in the body.
     */
    @POST("batch")
    fun sipBatchInsertEndpoint(@Body body: SipBatchBody): Single<Response<List<BatchObjectCreatedResults>>>

    /** The session's own settings rows: the server shows each user only theirs. */
    @GET("classes/UserSettings")
    fun getUserSettings(): Single<Response<UserSettingsResponse>>

    @POST("classes/UserSettings")
    fun insertUserSettings(@Body body: UserSettingsRequestObject): Single<Response<ObjectCreatedResponse>>

    /**
     * Needs the objectId of an existing UserSettings row, for example one from getUserSettings or
     * from an earlier insert.
     */
    @PUT("classes/UserSettings/{objectId}")
    fun updateUserSettings(@Path("objectId") objectId: String, @Body body: UserSettingsRequestObject): Single<Response<Any>>

    /**
     * Reads the Parse UserMessageQueue class with where, order and limit. This is a different
     * source from the bucket file that GoogleApiService reads under the same method name.
     */
    @GET("classes/UserMessageQueue")
    fun getUserMessageQueue(@Query("where") where: String, @Query("order") order: String, @Query("limit") limit: Int): Single<Response<UserMessageQueueResults>>

    /**
     * The id in the path is the objectId of a queue row returned by getUserMessageQueue.
     */
    @PUT("classes/UserMessageQueue/{id}")
    fun updateUserMessages(@Path("id") id: String, @Body userMessageQueue: UserMessageQueueData): Single<Response<Any>>

    /**
     * Writes to the users path by objectId rather than to a class row, with the Facebook fields in
     * the body.
     */
    @PUT("users/{userId}")
    fun updateUserFacebookInformation(@Path("userId") userId: String, @Body body: UpdateUserFacebookBody): Single<Response<Any>>

    // Server logic

    @POST("functions/calculatedaytotal")
    fun calculateDayTotal(@Query("dayId") dayId: String): Single<Response<CalculateDayTotalResponse>>

    /**
     * Parse functions are called with POST even when they only read, which is why every call under
     * functions/ here is a POST.
     */
    @POST("functions/listupdateddays")
    fun listUpdatedDays(@Body body: ListUpdatedDaysClearBody): Single<Response<ListUpdatedDaysResponse>>

    @POST("functions/logerror")
    fun logError(@Body requestObject: LogErrorRequestObject): Single<Response<LogErrorResponse>>

    /**
     * logActivity, updateUserParameters and updateUserLocation share UpdateUserParameterResponse,
     * so their results are read the same way.
     */
    @POST("functions/logactivity")
    fun logActivity(@Body body: LogActivityBody): Single<Response<UpdateUserParameterResponse>>

    @POST("functions/updateuserparameters")
    fun updateUserParameters(@Body body: ParameterUpdateBody): Single<Response<UpdateUserParameterResponse>>

    @POST("functions/updateuserlocation")
    fun updateUserLocation(@Body body: LocationUpdateBody): Single<Response<UpdateUserParameterResponse>>

    /**
     * Sends no arguments; the server picks the user from the session token header.
     */
    @POST("functions/getuserads")
    fun getUserAds(): Single<Response<GetUserAdsResponse>>

    @POST("functions/getmyawards")
    fun getMyAwards(): Single<Response<AwardsResponse>>

    @POST("functions/sendanalytics")
    fun sendAnalytics(@Body body: TrophyAnalyticsRequestBody): Single<Response<Any>>

    @POST("functions/groupmembership")
    fun groupMembership(@Body body: GroupMembershipBody): Single<Response<GroupMembershipResponse>>

    @POST("functions/getmygroups")
    fun getMyGroups(): Single<Response<GetMyGroupResponse>>

    /**
     * deleteAccount and restoreAccount take no arguments and act on the session's own account, so
     * the session token must be present.
     */
    @POST("functions/deleteaccount")
    fun deleteAccount(): Single<Response<DeleteAccountResponse>>

    @POST("functions/restoreaccount")
    fun restoreAccount(): Single<Response<RestoreAccountResponse>>

    @POST("functions/getsounds")
    fun getSounds(): Single<Response<SoundsResponse>>

    @POST("functions/getliquids")
    fun getLiquids(@Body body: LiquidBody): Single<Response<LiquidResponse>>

    @POST("functions/getlistoffirmwares")
    fun getListOfFirmwares(): Single<Response<ListFirmwareResponse>>

    /**
     * Retrofit percent-encodes the fileId as a query value, so ids containing reserved characters
     * still reach the function intact.
     */
    @POST("functions/getfirmware")
    fun getFirmware(@Query("fileId") fileId: String): Single<Response<FirmwareDownloadResponse>>

    // Glow studio

    @POST("functions/saveglow")
    fun saveGlow(@Body glowBody: GlowRequestBody): Single<Response<Any>>

    /**
     * The same save as saveGlow but with TelinkGlowRequestBody; the caller chooses the call by
     * which body model it holds.
     */
    @POST("functions/savetelinkglow")
    fun saveTelinkGlow(@Body glowBody: TelinkGlowRequestBody): Single<Response<Any>>

    @POST("functions/getglows")
    fun getGlows(): Single<Response<GlowResponse>>

    @POST("functions/getpromotedglows")
    fun getPromotedGlows(): Single<Response<PromotedGlowResponse>>

    /**
     * Deletes through a server function with the id as a query value, not through a DELETE on a
     * class path.
     */
    @POST("functions/deleteglow")
    fun deleteGlow(@Query("glowId") glowId: String): Single<Response<Any>>

    /**
     * Retrofit sends the two Booleans as the strings "true" and "false". For example, small=true
     * and large=false asks only for the small pattern file.
     */
    @POST("functions/getglowpatterns")
    fun getGlowPatterns(@Query("infoDate") infoDate: String, @Query("smallPatternFile") smallPatternFile: Boolean, @Query("largePatternFile") largePatternFile: Boolean): Single<Response<GlowPatternResponse>>

    // Social

    @POST("functions/getmyfriends")
    fun getFriends(@Query("date") date: String): Single<Response<GetMyFriendsResponse>>

    /**
     * The limit is sent as a query value, so 20 goes out as limit=20.
     */
    @POST("functions/getfriendslist")
    fun getFriendsList(@Query("limit") limit: Int): Single<Response<GetFriendsListResult>>

    @POST("functions/getfriendrequests")
    fun getFriendRequests(@Query("date") date: String): Single<Response<GetFriendRequestsResponse>>

    /** Addressed by user id or by username; a null one is left out. */
    @POST("functions/sendfriendrequest")
    fun sendFriendRequest(@Query("user") userId: String?, @Query("username") username: String?): Single<Response<Any>>

    /**
     * Accepting and denying a request both go through this one function; the body tells the server
     * which to do.
     */
    @POST("functions/friend")
    fun acceptOrDenyFriendRequest(@Body body: FriendRequestBody): Single<Response<Any>>

    /**
     * Shares WatchFriendBody with unwatchFriend, so the same body built for one can undo the
     * other.
     */
    @POST("functions/watch")
    fun watchFriend(@Body body: WatchFriendBody): Single<Response<Any>>

    @POST("functions/unwatch")
    fun unwatchFriend(@Body body: WatchFriendBody): Single<Response<Any>>

    // Challenges

    @POST("functions/getjoinablechallenges")
    fun getJoinableChallenges(): Single<Response<JoinableChallengesResponse>>

    /**
     * getJoinableChallenges, getMyChallenges and getClosedChallenges all decode
     * JoinableChallengesResponse, so one parser handles the three lists.
     */
    @POST("functions/getmychallenges")
    fun getMyChallenges(): Single<Response<JoinableChallengesResponse>>

    @POST("functions/getclosedchallenges")
    fun getClosedChallenges(): Single<Response<JoinableChallengesResponse>>

    @POST("functions/getchallengedetails")
    fun getChallengeDetails(@Query("challengeId") challengeId: String): Single<Response<ChallengeDetailResponse>>

    /**
     * Returns the same detail model as getChallengeDetails, but finds the challenge by its join
     * code instead of its id.
     */
    @POST("functions/getchallengedetailsbycode")
    fun getChallengeDetailsByCode(@Query("joinCode") joinCode: String): Single<Response<ChallengeDetailResponse>>

    @POST("functions/joinchallenge")
    fun joinChallenge(@Query("challengeId") challengeId: String, @Query("teamId") teamId: String?): Single<Response<ChallengeActionResponse>>

    /**
     * Takes only the challenge id, with no team argument.
     */
    @POST("functions/leavechallenge")
    fun leaveChallenge(@Query("challengeId") challengeId: String): Single<Response<ChallengeActionResponse>>
}
