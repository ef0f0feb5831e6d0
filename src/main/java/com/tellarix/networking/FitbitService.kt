package com.tellarix.networking

import com.tellarix.networking.models.fitbit.FitBitWaterAddResponse
import com.tellarix.networking.models.fitbit.FitBitWaterGetResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Fitbit Web API water log of one Fitbit user. token is the whole Authorization value
 * ("Bearer <access token>"); dates are yyyy-MM-dd, amounts in the user's water unit.
 */
interface FitbitService {

    @POST("user/{fitbitId}/foods/log/water.json")
    fun saveWater(
        @Path("fitbitId") fitbitId: String,
        @Query("date") dateString: String,
        @Query("amount") amountString: String,
        @Header("Authorization") token: String
    ): Single<Response<FitBitWaterAddResponse>>

    @GET("user/{fitbitId}/foods/log/water/date/{date}.json")
    fun getWater(
        @Path("fitbitId") fitbitId: String,
        @Path("date") dateString: String,
        @Header("Authorization") token: String
    ): Single<Response<FitBitWaterGetResponse>>
}
