/*
 * Toggles the user's link to each fitness integration. Each connectWith method checks whether the
 * service is linked now, then either unlinks it or starts linking it. Starting a link also calls
 * trackWatchAddEvent. The injected User is changed in place and saved through
 * DataService.saveUser, except in connectWithGarmin, which keeps its state in SharedPreferences.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.models

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import velnora.com.tellarix.hidrateandroid.analytics.TrophyAnalyticsManager
import velnora.com.tellarix.hidrateandroid.parse.User
import velnora.com.tellarix.hidrateandroid.utils.DataService
import velnora.com.tellarix.hidrateandroid.utils.SharedPreferencesUtil
import velnora.com.tellarix.hidrateandroid.utils.fitness.FitbitUtils
import velnora.com.tellarix.hidrateandroid.utils.fitness.GarminHelper
import velnora.com.tellarix.hidrateandroid.utils.fitness.GoogleFitHelper
import velnora.com.tellarix.hidrateandroid.utils.fitness.Withings.WithingsUtils
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class IntegrationUseCase @Inject constructor(
        @ApplicationContext private val applicationContext: Context,
        private val user:User,
        private val googleFitHelper:GoogleFitHelper,
        private var garminHelper: GarminHelper? = null,
        var withingsUtils: WithingsUtils? = null,
        var trophyAnalyticsManager: TrophyAnalyticsManager? = null
) {
    /**
     * This method uses the trophyAnalyticsManager argument, not the field. The service counts as
     * linked only if stored credentials exist and user.fitbitId is non-empty, so credentials with
     * an empty fitbitId lead to the login again. Unlinking clears the credentials but neither
     * changes nor saves fitbitId.
     */
    fun connectWithFitbit(context: Activity, fitbitUtils: FitbitUtils, trophyAnalyticsManager: TrophyAnalyticsManager) {
        if (fitbitUtils.getFitbitCredentials(context) != null && !TextUtils.isEmpty(user.fitbitId)) {
            fitbitUtils.clearFitbitCredentials(context)
        } else {
            fitbitUtils.showFitbitLoginIfNeeded(context)
            trophyAnalyticsManager.trackWatchAddEvent()
        }
    }

    fun connectWithGoogleFit(activity: FragmentActivity) {
        // The flag simply flips. updateSteps runs only when the user is connecting, and the user
        // is saved in both cases.
        if(!user.connectedToGoogleFit()){
            googleFitHelper.updateSteps(activity)
            user.setConnectedToGoogleFit(true)
            trophyAnalyticsManager?.trackWatchAddEvent()
        } else {
            user.setConnectedToGoogleFit(false)
        }

        DataService.saveUser(applicationContext, user)
    }

    fun connectWithGarmin(activity: FragmentActivity){
        // Any exception in this block, including from the preference calls, is logged and not
        // rethrown.
        try {
            val isGarminConnected = SharedPreferencesUtil.getIsGarminConnected(activity)
            if(!isGarminConnected) {
                // A null garminHelper skips initialize, but the preference is still set to true.
                garminHelper?.initialize(activity)
                SharedPreferencesUtil.setIsGarminConnected(activity, true)
                trophyAnalyticsManager!!.trackWatchAddEvent()
            } else {
                SharedPreferencesUtil.setIsGarminConnected(activity, false)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun connectWithWithings(activity: FragmentActivity) {
        // Unlinking requires both stored credentials and connectedToWithings. withingsId is then
        // set to the empty string, and the user is saved before the credentials are cleared.
        if (withingsUtils?.getWithingsCredentials(activity) != null && user.connectedToWithings()) {
            user.withingsId = ""
            DataService.saveUser(applicationContext, user)
            WithingsUtils.clearWithingsCredentials(activity)
        } else {
            withingsUtils?.showWithingsLogin(activity)
            trophyAnalyticsManager?.trackWatchAddEvent()
        }
        // This save runs on both branches, so after an unlink the user is saved twice.
        DataService.saveUser(activity as Context, user)
    }

}
