/*
 * Keeps a Withings access token and user id in a private preferences file named withings and uses
 * them to pull today's step count. showWithingsLogin opens the browser sign-in. The returned code
 * goes to authorizeWithingsUserWithCode, which has the backend exchange it, stores the result,
 * sets and saves the current user's withingsId and calls syncWithings. syncWithings posts a
 * getactivity request through post and passes today's steps to LogActivityUtils.logSteps.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness.Withings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.tellarix.networking.ServerConfig
import com.tellarix.networking.managers.TellarixServiceManager
import io.reactivex.disposables.CompositeDisposable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import timber.log.Timber
import velnora.com.tellarix.hidrateandroid.fragments.UpdateGoalUseCase
import velnora.com.tellarix.hidrateandroid.objects.ActivitySource
import velnora.com.tellarix.hidrateandroid.objects.ActivityType
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.DateTimeUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.LogActivityUtils
import java.io.IOException
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Withings sign-in (the authorization-code grant: the code comes back in the redirect, see
 * FitnessUtils.checkIfCameFromWithings), the stored token, and today's steps.
 */
@Singleton
class WithingsUtils @Inject constructor(
    private val tellarixServiceManager: TellarixServiceManager,
    private val updateGoalUseCase: UpdateGoalUseCase,
) {
    data class WithingsCredentials(val accessToken: String, val userId: String)

    private val client = OkHttpClient()
    private val compositeDisposable = CompositeDisposable()

    fun getWithingsCredentials(context: Context): WithingsCredentials? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
        val userId = preferences.getString(KEY_USER_ID, null)
        return if (accessToken.isNullOrEmpty() || userId.isNullOrEmpty()) null else WithingsCredentials(accessToken, userId)
    }

    fun showWithingsLogin(activity: Activity) {
        // Opens even when a token is stored. response_type=code returns a one-time code instead of
        // a token, and state carries the fixed value withings.
        val uri = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("scope", "user.activity")
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("state", "withings")
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Trades the code from the redirect for a token on the app's backend (the withingstoken cloud
     * function, which holds the client secret), links the Withings user to the app user and syncs.
     */
    fun authorizeWithingsUserWithCode(activity: Activity, code: String?) {
        // A null or empty code ends the call without any request to the backend.
        if (code.isNullOrEmpty()) return
        // redirect_uri must equal the one sent at sign-in, as OAuth 2 requires for a code
        // exchange.
        val params = hashMapOf<String, Any>("code" to code, "redirect_uri" to REDIRECT_URI)
        // On an error the callback only logs; nothing is stored and no sync runs.
        ParseCloud.callFunctionInBackground("withingstoken", params, FunctionCallback<Map<String, Any?>> { body, e ->
            if (e != null) { Timber.e(e); return@FunctionCallback }
            // A key missing from the answer becomes the text null here, which
            // getWithingsCredentials counts as a stored value.
            val accessToken = body["access_token"].toString()
            val userId = body["userid"].toString()
            // apply() updates the in-memory preferences at once, so syncWithings below already
            // reads the new token.
            activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_USER_ID, userId)
                .apply()
            User.getCurrentUser()?.let { user ->
                user.withingsId = userId
                DataService.saveUser(activity, user)
            }
            syncWithings(activity)
        })
    }

    /**
     * Logs today's Withings step count as Withings activity.
     */
    fun syncWithings(activity: Activity) {
        val credentials = getWithingsCredentials(activity) ?: return
        // Used as both start and end date so the request covers one day, and matched below against
        // each entry's date field.
        val today = DateTimeUtils.getYYYYMMDDStringFromDate(Date())
        val form = FormBody.Builder()
            .add("action", "getactivity")
            .add("startdateymd", today)
            .add("enddateymd", today)
            .add("data_fields", "steps")
            .build()
        post("v2/measure", form, credentials.accessToken) { body ->
            val activities = body.optJSONArray("activities") ?: return@post
            for (i in 0 until activities.length()) {
                val day = activities.getJSONObject(i)
                // Only an entry whose date equals today's string is logged. optInt gives 0 when
                // steps is absent, so such a day logs 0 steps.
                if (day.optString("date") == today) {
                    LogActivityUtils.logSteps(
                        activity.applicationContext, ActivityType.ACTIVITY_STEPS, ActivitySource.WITHINGS,
                        day.optInt("steps"), updateGoalUseCase, tellarixServiceManager, compositeDisposable
                    )
                }
            }
        }
    }

    /**
     * Withings answers HTTP 200 with its own status; 0 is success, and onBody gets the "body".
     */
    private fun post(path: String, form: FormBody, accessToken: String?, onBody: (JSONObject) -> Unit) {
        // path is appended to the withings base from ServerConfig.thirdPartyUrl, e.g. v2/measure;
        // the Authorization header is added only when a token is given.
        val request = Request.Builder()
            .url(ServerConfig.thirdPartyUrl("withings", API_URL) + path)
            .apply { if (accessToken != null) header("Authorization", "Bearer $accessToken") }
            .post(form)
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.e(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response once read. A missing body becomes an empty string,
                    // which JSONObject rejects, so that case lands in the catch below.
                    val json = JSONObject(response.use { it.body?.string().orEmpty() })
                    // A missing status reads as -1 and counts as refused, like any non-zero
                    // status: status 0 with a body reaches onBody, while status 401 is only
                    // logged.
                    if (json.optInt("status", -1) == 0) {
                        onBody(json.getJSONObject("body"))
                    } else {
                        Timber.w("Withings %s refused: status %d", path, json.optInt("status", -1))
                    }
                } catch (e: Exception) {
                    // Parse errors, a missing body object and any exception thrown by onBody all
                    // end here and are only logged.
                    Timber.e(e)
                }
            }
        })
    }

    companion object {
        private const val PREFERENCES = "withings"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_USER_ID = "user_id"
        private const val AUTHORIZE_URL = "https://account.withings.com/oauth2_user/authorize2"
        private const val API_URL = "https://wbsapi.withings.net/"
        private const val CLIENT_ID = "YOUR_WITHINGS_CLIENT_ID"
        // The redirect must name withings: FitnessUtils recognises the return by it.
        private const val REDIRECT_URI = "tellarix://withings"

        @JvmStatic
        fun clearWithingsCredentials(context: Context) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
        }
    }
}
