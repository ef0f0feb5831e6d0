/*
 * Converts raw key-value maps into typed feature records and answers whether any record grants a
 * permission to a group; read builds the response and hasPermission delegates to each feature's
 * own check.
 */
package velnora.com.tellarix.hidrateandroid.objects

import timber.log.Timber

data class TellarixAvailableFeaturesResponse (val features: List<TellarixFeature> = listOf()) {

    fun hasPermission(groupId: String, feature: TellarixPermission) : Boolean {
        return this.features.any { it.hasPermission(groupId, feature) }
    }

    object ResponseReader {

        fun read(list: ArrayList<HashMap<String, Any>>): TellarixAvailableFeaturesResponse {
            var response = TellarixAvailableFeaturesResponse(listOf())
            // One entry with a missing key or a wrong type aborts the whole mapping, so the result
            // is then the empty response, not a partial list.
            try {
                response = TellarixAvailableFeaturesResponse(list.map {
                    TellarixFeature(
                        id = it["id"] as String,
                        name = it["name"] as String,
                        description = it["description"] as String,
                        groupIds = it["groupIds"] as List<String>,
                        released = it["released"] as Boolean)
                })
            } catch (e: Exception) {
                Timber.e(e)
            }
            return response
        }
    }
}
