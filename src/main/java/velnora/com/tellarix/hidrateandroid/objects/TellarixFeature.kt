/*
 * Holds one feature flag and tests whether it matches a permission for a group.
 */
package velnora.com.tellarix.hidrateandroid.objects

data class TellarixFeature (val id: String,
                      val name: String,
                      val description: String,
                      val groupIds: List<String>,
                      val released: Boolean) {

    /**
     * Recomputed on every read; a name with no matching TellarixPermission constant maps to
     * UNKNOWN.
     */
    private val feature: TellarixPermission
        get() = try {
            TellarixPermission.valueOf(name)
        } catch (e: IllegalArgumentException) {
            TellarixPermission.UNKNOWN
        }

    fun hasPermission(groupId: String, permission: TellarixPermission): Boolean {
        return this.feature == permission && this.groupIds.contains(groupId)
    }
}
