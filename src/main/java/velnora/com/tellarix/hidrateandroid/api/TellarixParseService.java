/*
 * Declares the HTTP calls the app makes to a Parse-style REST backend, as a Retrofit interface
 * whose shared retrofit and gson fields set the base URL, HTTP client and JSON conversion.
 * Retrofit turns each annotated method into a request under the base URL. Calling a method only
 * builds an unexecuted Call, which the caller must execute or enqueue. Every method sends the
 * application id and REST key headers, and most also send the session token. Request bodies are
 * written as JSON and replies read into the models package types. Class queries pass their filter
 * as a where string in the query, with optional order and limit.
 */
package velnora.com.tellarix.hidrateandroid.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import velnora.com.tellarix.hidrateandroid.api.models.BottleGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.BottleRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.CreateResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.DayGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.DayRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.FriendshipRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.GroupInfoResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.GroupJoinRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.LocationGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.LocationRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.SaveResponseObject;
import velnora.com.tellarix.hidrateandroid.api.models.SaveUserRequest;
import velnora.com.tellarix.hidrateandroid.api.models.SipGetResponseWrapper;
import velnora.com.tellarix.hidrateandroid.api.models.SipRequestObject;
import velnora.com.tellarix.hidrateandroid.api.models.WatchingRequestObject;
import com.tellarix.networking.ServerConfig;
import velnora.com.tellarix.hidrateandroid.models.TellarixApplication;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An interface to interact with the parse api
 */
public interface TellarixParseService {
    /**
     * Header names sent on every call. Retrofit leaves out a header whose argument is null, so
     * passing a null session token sends the request without one.
     */
    String PARSE_APP_ID_HEADER = "X-Parse-Application-Id";
    String PARSE_REST_KEY_HEADER = "X-Parse-REST-API-Key";
    String PARSE_SESSION_TOKEN_HEADER = "X-Parse-Session-Token";

    /**
     * Default Gson settings leave null fields of request objects out of the JSON body, and read
     * declared Number fields in replies as lazily parsed numbers.
     */
    Gson gson = new GsonBuilder()
            .create();

    /**
     * Interface fields are static, so this is built once, when the interface is first used.
     * TellarixApplication.okHttpClient must be non-null by then or Retrofit throws. The base URL
     * must keep its trailing slash, and the relative paths below must not start with "/", or they
     * stop resolving under "parse/".
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ServerConfig.parseUrl("https://www.bottle-service.example/parse/"))
            .client(TellarixApplication.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    // User Stuff
    @POST("users")
    Call<CreateResponseObject> createUser(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Body SaveUserRequest body);

    /**
     * Asks a server function whether an account with the given email exists, and sends no session
     * token. The email travels as a query parameter. The reply is read as an untyped map, in which
     * Gson gives JSON numbers as Double and nested objects as maps.
     */
    @POST("functions/userexists/")
    Call<Map<String, Object>> doesUserExist(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                               @Query("email") String email);
    /**
     * Updates the user whose object id fills the {user} segment. Retrofit URL-encodes the id, so
     * it must be the bare id and not a path.
     */
    @PUT("users/{user}")
    Call<SaveResponseObject> updateUser(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                              @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("user") String userId,
                                              @Body SaveUserRequest body);

    // Bottle Stuff
    @GET("classes/Bottle/")
    Call<BottleGetResponseWrapper> getBottles(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                    @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("where") String where);
    /**
     * Creates a bottle from the request body. This path has no trailing slash while the Bottle
     * query path above has one, and each is sent exactly as written.
     */
    @POST("classes/Bottle")
    Call<CreateResponseObject> createBottle(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Body BottleRequestObject body);

    /**
     * Given the default Gson, only the body's non-null fields are sent to the bottle named by
     * bottleId.
     */
    @PUT("classes/Bottle/{bottleId}")
    Call<SaveResponseObject> updateBottle(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                            @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("bottleId") String bottleId,
                                                @Body BottleRequestObject body);

    /**
     * Deletes the bottle with the given id. The call has no body, and the reply is read as a save
     * response.
     */
    @DELETE("classes/Bottle/{bottleId}")
    Call<SaveResponseObject> deleteBottle(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("bottleId") String bottleId);

    // Location Stuff
    @GET("classes/Location/")
    Call<LocationGetResponseWrapper> getLocation(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                    @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("where") String where);

    /**
     * Creates a location record. Locations have only this route and the where query above; there
     * is no update or delete route for them here.
     */
    @POST("classes/Location")
    Call<CreateResponseObject> createLocation(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                              @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Body LocationRequestObject body);

    // Watching Stuff
    @POST("classes/Watching")
    Call<CreateResponseObject> createWatching(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                              @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Body WatchingRequestObject body);

    /**
     * Updates the watching record whose id fills the path, using the same request type as
     * creation.
     */
    @PUT("classes/Watching/{watchingId}")
    Call<SaveResponseObject> updateWatching(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                              @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("watchingId") String watchingId,
                                              @Body WatchingRequestObject body);

    /**
     * Deletes a watching record by id, with no body.
     */
    @DELETE("classes/Watching/{watchingId}")
    Call<SaveResponseObject> deleteWatching(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("watchingId") String watchingId);

    // Friendship Stuff
    @POST("classes/Friendship")
    Call<CreateResponseObject> createFriendship(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Body FriendshipRequestObject body);

    /**
     * Updates a friendship by id with the same request type used to create one.
     */
    @PUT("classes/Friendship/{friendshipId}")
    Call<SaveResponseObject> updateFriendship(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                  @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("friendshipId") String friendshipId,
                                                  @Body FriendshipRequestObject body);

    /**
     * Deletes a friendship by id, with no body.
     */
    @DELETE("classes/Friendship/{friendshipId}")
    Call<SaveResponseObject> deleteFriendship(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("friendshipId") String friendshipId);

    // Day Stuff
    @GET("classes/Day/")
    Call<DayGetResponseWrapper> getDays(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                        @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("where") String where, @Query("order") String order, @Query("limit") int limit);
    /**
     * Updates a day by id. Days have a query route and this update route, but no create or delete
     * route here.
     */
    @PUT("classes/Day/{dayId}")
    Call<SaveResponseObject> updateDay(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Path("dayId") String dayId,
                                              @Body DayRequestObject body);

    // Sip Stuff
    @POST("classes/Sip")
    Call<CreateResponseObject> createSip(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Header("X-Parse-Request-Id") String requestId, @Body SipRequestObject body);

    /**
     * Queries sips with a where filter, an order string and a limit. Limit is a primitive int, so
     * it is always sent, while a null where or order is left out of the URL.
     */
    @GET("classes/Sip/")
    Call<SipGetResponseWrapper> getSips(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                        @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("where") String where, @Query("order") String order, @Query("limit") int limit);

    /**
     * Runs the same sip query with no order parameter, so no order is sent and the ordering is
     * left to the server.
     */
    @GET("classes/Sip/")
    Call<SipGetResponseWrapper> getSipsForDay(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                        @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("where") String where, @Query("limit") int limit);
    
    @PUT("classes/Sip/{sipId}")
    Call<SaveResponseObject> updateSip(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Header("X-Parse-Request-Id") String requestId, @Path("sipId") String dayId,
                                              @Body SipRequestObject body);

    /**
     * Deletes a sip by id and again sends the caller's X-Parse-Request-Id header. A null request
     * id leaves that header off.
     */
    @DELETE("classes/Sip/{sipId}")
    Call<SaveResponseObject> deleteSip(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Header("X-Parse-Request-Id") String requestId, @Path("sipId") String sipId);

    // Group Stuff
    @POST("functions/groupinfo/")
    Call<GroupInfoResponseWrapper> getGroupInfo(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                          @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("groupId") String groupId);

    /**
     * Calls the group membership function with joinGroup and groupId as query parameters plus a
     * JSON body. The reply is read with the same wrapper type as the group info call.
     */
    @POST("functions/groupmembership/")
    Call<GroupInfoResponseWrapper> joinGroup(@Header(PARSE_APP_ID_HEADER) String parseAppId, @Header(PARSE_REST_KEY_HEADER) String parseRestKey,
                                                @Header(PARSE_SESSION_TOKEN_HEADER) String sessionToken, @Query("joinGroup") String joinGroup, @Query("groupId") String groupId,
                                             @Body GroupJoinRequestObject groupJoinRequestObject);
}
