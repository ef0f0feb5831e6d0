/*
 * Finds integrations the user record marks as connected but that have no stored credentials on
 * this device. It builds a reconnect prompt naming them, or returns null when none are missing.
 */
package velnora.com.tellarix.hidrateandroid.utils.fitness

import android.content.Context
import android.text.TextUtils

import dagger.hilt.android.qualifiers.ApplicationContext

import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ThirdPartyIntegrationIntegrityCheckUseCase @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val user: User,
    private val fitbitUtils: FitbitUtils,
    private val withingsUtils: WithingsUtils
) {
    fun checkAppIntegrity(): String? {
        val list = mutableListOf<String>()
        // A non-empty fitbitId counts as connected to Fitbit.
        if (!TextUtils.isEmpty(user.fitbitId) && fitbitUtils.getFitbitCredentials(applicationContext) == null) {
            list.add("Fitbit")
        }
        if (user.connectedToWithings() && withingsUtils.getWithingsCredentials(applicationContext) == null) {
            list.add("Withings")
        }
        // Names are joined with ", ", so both missing gives "Looks like Fitbit, Withings are no
        // longer linked…", and one gives "… is …".
        return if (list.isNotEmpty()) {
            "Looks like ${list.joinToString { it }}${if (list.size == 1) " is " else " are "}no longer linked. Would you like to reconnect?"
        } else null
    }
}
