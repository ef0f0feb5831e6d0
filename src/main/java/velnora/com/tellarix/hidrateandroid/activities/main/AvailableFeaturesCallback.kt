/*
 * Stores the server's feature list in GenericConfigCheck as a map from feature name to group ids,
 * and logs any Parse failure.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

import com.parse.ParseException
import velnora.com.tellarix.GenericConfigCheck
import velnora.com.tellarix.hidrateandroid.objects.TellarixAvailableFeaturesResponse
import velnora.com.tellarix.hidrateandroid.parse.DataCallback
import timber.log.Timber

internal class AvailableFeaturesCallback :
    DataCallback<TellarixAvailableFeaturesResponse>() {
    override fun onSuccess(result: TellarixAvailableFeaturesResponse?) {
        // If two features share a name, associate keeps the later one's group ids. A null result
        // or a null feature list skips the update.
        val featureMap =
            result?.features?.associate { feature -> feature.name to feature.groupIds }
        if (featureMap != null) {
            GenericConfigCheck.setAvailableFeatures(featureMap)
        }
    }

    override fun onFailure(e: ParseException) {
        Timber.e(e)
    }
}
