/*
 * Keeps a Fitbit access token and user id in a private preferences file named fitbit for the
 * water-log calls. showFitbitLoginIfNeeded opens the browser sign-in; saveFitBitToken stores the
 * returned values, sets and saves the current user's fitbitId, then runs syncFitbit. The login,
 * sync and adjust calls each read getFitbitCredentials first and stop when it gives null.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tellarix.networking.Either
import com.tellarix.networking.ServerConfig
import com.tellarix.networking.managers.FitBitServiceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fitbit sign-in (the implicit grant: the token comes back in the redirect, see
 * FitnessUtils.checkIfCameFromFitbitLogin), the stored token, and the water log calls.
 */
@Singleton
class FitbitUtils @Inject constructor(
    private val fitBitServiceManager: FitBitServiceManager,
) {
    data class FitbitCredentials(val accessToken: String, val userId: String)

    private val compositeDisposable = CompositeDisposable()

    fun getFitbitCredentials(context: Context): FitbitCredentials? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
        val userId = preferences.getString(KEY_USER_ID, null)
        /**
         * A token without a user id, or the reverse, counts as signed out and gives null.
         */
        return if (accessToken.isNullOrEmpty() || userId.isNullOrEmpty()) null else FitbitCredentials(accessToken, userId)
    }

    fun clearFitbitCredentials(context: Context) {
        // clear() removes every key in the fitbit file; the fitbitId already saved on the user is
        // not touched here.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /**
     * Keeps the token, links the Fitbit user to the app user and syncs.
     */
    fun saveFitBitToken(activity: Activity, accessToken: String, userId: String) {
        // apply() writes to disk later but updates the in-memory preferences at once, so the
        // getFitbitCredentials call inside syncFitbit below already sees the new token.
        activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_USER_ID, userId)
            .apply()
        // With no signed-in app user the token is still stored and the sync still runs; only the
        // link to the user is skipped.
        User.getCurrentUser()?.let { user ->
            user.fitbitId = userId
            DataService.saveUser(activity, user)
        }
        syncFitbit(activity)
    }

    /**
     * Opens the Fitbit sign-in page unless a token is already stored.
     */
    fun showFitbitLoginIfNeeded(activity: Activity) {
        // Any stored token stops the page from opening, whether or not Fitbit still accepts it.
        if (getFitbitCredentials(activity) != null) return
        // response_type=token asks for the token itself in the redirect rather than a code, only
        // the nutrition scope is requested, and expires_in carries TOKEN_LIFETIME_SECONDS.
        val uri = Uri.parse(AUTHORIZE_URL).buildUpon()
            .appendQueryParameter("response_type", "token")
            .appendQueryParameter("client_id", CLIENT_ID)
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("scope", "nutrition")
            .appendQueryParameter("expires_in", TOKEN_LIFETIME_SECONDS)
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Reads today's Fitbit water log. A refused token (no log can be read) is not cleared here:
     * an empty day reads the same way.
     */
    fun syncFitbit(activity: Activity) {
        val credentials = getFitbitCredentials(activity) ?: return
        // No observeOn follows the io scheduler; both callbacks only log, so they touch no view.
        compositeDisposable.add(
            fitBitServiceManager.fetchSips(credentials.accessToken)
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    when (result) {
                        is Either.Success -> Timber.d("Fitbit water log: %d entries today", result.success.size)
                        is Either.Failure -> Timber.d("Fitbit water log: nothing read today")
                    }
                }, { Timber.e(it) })
        )
    }

    /**
     * Sets the amount (ml) of the Fitbit water log entry that was made for a sip.
     */
    fun adjustFitbitSip(fitbitLogId: String?, amount: Float, context: Context?) {
        // A null or empty log id, or a null context, ends the call before any request is made.
        if (fitbitLogId.isNullOrEmpty() || context == null) return
        val credentials = getFitbitCredentials(context) ?: return
        // Example: log id 123 gives the thirdPartyUrl base plus user/-/foods/log/water/123.json,
        // where - stands for the token's own user. amount goes out through Float.toString, so 250f
        // is sent as 250.0.
        val request = Request.Builder()
            .url(ServerConfig.thirdPartyUrl("fitbit", API_URL) + "user/-/foods/log/water/$fitbitLogId.json")
            .header("Authorization", "Bearer ${credentials.accessToken}")
            .post(FormBody.Builder().add("amount", amount.toString()).add("unit", "ml").build())
            .build()
        // A new client is built for each call; enqueue returns at once and the callbacks run on
        // OkHttp's threads.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.e(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after logging; any status code is only logged and
                // nothing reaches the caller.
                response.use { Timber.d("Fitbit water log %s adjusted: %d", fitbitLogId, it.code) }
            }
        })
    }

    companion object {
        private const val PREFERENCES = "fitbit"
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_USER_ID = "user_id"
        private const val AUTHORIZE_URL = "https://www.fitbit.com/oauth2/authorize"
        private const val API_URL = "https://api.fitbit.com/1/"
        private const val CLIENT_ID = "YOUR_FITBIT_CLIENT_ID"
        // The redirect must name fitbit: FitnessUtils recognises the return by it.
        private const val REDIRECT_URI = "tellarix://fitbit"
        private const val TOKEN_LIFETIME_SECONDS = "31536000"
    }
}
