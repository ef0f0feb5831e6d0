/*
 * Callback interface that is notified after a glow has been saved.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.list

interface GlowStudioInteractor {
    fun glowSaved()
}
