/*
 * Supplies a no-argument callback whose invoke performs no action.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

internal object HighlightsScreenLambda : Function0<Unit> {
    override fun invoke() {}
}
