/*
 * Answers feature checks. isEnabled reads a Parse boolean under the entry's key, falls back to the
 * entry's default, and lets the group owner's testing flag override the result. isInGroup matches
 * ids against the owner's cached list. Both read that owner's state at call time.
 */
package velnora.com.tellarix

import com.parse.ParseConfig
import javax.inject.Inject

/**
 * Checks Parse boolean configs and the user's cached group membership;
 * members of the internal testing group get every boolean config enabled.
 */
class GenericConfigCheck @Inject constructor(
    private val parseConfig: ParseConfig,
    private val groupManagerLifecycleOwner: GroupManagerLifecycleOwner,
) {
    private val isInInternalTestingGroup: Boolean
        get() = groupManagerLifecycleOwner.isInInternalTestingGroup

    fun isInGroup(id: String): Boolean {
        // Returns false for any id while no groups are cached, for example before group loading
        // succeeds.
        return groupManagerLifecycleOwner.cachedGroups.any { it == id }
    }

    fun hasPermission(permission: String): Boolean {
        return false
    }

    fun isEnabled(genericParseBooleanConfig: GenericParseBooleanConfig): Boolean {
        val config = parseConfig.getBoolean(genericParseBooleanConfig.key, genericParseBooleanConfig.defaultValue)
        return isInInternalTestingGroup || config
    }

    companion object {
        /**
         * Static and mutable, so every instance and caller shares this map.
         */
        var features: Map<String, List<String>> = emptyMap()

        fun setAvailableFeatures(features: Map<String, List<String>>) {
            GenericConfigCheck.features = features
        }

        const val hidePremium = false
    }

}
