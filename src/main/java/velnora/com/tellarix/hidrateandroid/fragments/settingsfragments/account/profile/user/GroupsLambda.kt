/*
 * Supplies a no-argument callback whose invoke does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.user

internal object GroupsLambda : Function0<Unit> {
    override fun invoke() {}
}
