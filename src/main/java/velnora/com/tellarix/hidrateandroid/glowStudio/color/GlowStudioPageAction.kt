/*
 * One-off results of saving a glow, either a failure or a success.
 */
package velnora.com.tellarix.hidrateandroid.glowStudio.color

sealed class GlowStudioPageAction{
    object ErrorSavingGlow:GlowStudioPageAction()
    object GlowSaved:GlowStudioPageAction()
}
