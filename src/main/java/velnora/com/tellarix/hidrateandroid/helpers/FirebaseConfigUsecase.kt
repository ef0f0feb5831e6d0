/*
 * Configures Firebase Remote Config and reads string values from it, such as which premium splash
 * variant to show. Call initializeConfig before reading, so the XML defaults answer
 * getConfigString until fetched values are activated.
 */
package velnora.com.tellarix.hidrateandroid.helpers

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import velnora.com.tellarix.hidrateandroid.R

object FirebaseConfigUsecase {

    const val SPLASH_VARIANT_KEY = "premium_splash_version"
    const val SPLASH_VARIANT_A = "VARIANT_A"
    const val SPLASH_VARIANT_B = "VARIANT_B"
    const val SPLASH_VARIANT_C = "BASELINE"

    private val remoteConfig: FirebaseRemoteConfig
        get() = Firebase.remoteConfig

    fun initializeConfig()
    {
        val configSettings = remoteConfigSettings {
            // This is 86,400 seconds, so values are fetched from the server at most once a day.
            minimumFetchIntervalInSeconds = 60 * 60 * 24
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {

            }
    }

    fun getConfigString(key: String) : String
    {
        return remoteConfig.getString(key)
    }
}
