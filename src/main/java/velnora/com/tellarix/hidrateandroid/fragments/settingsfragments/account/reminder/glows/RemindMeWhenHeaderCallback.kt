/*
 * A private no-argument callback whose invoke does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

private object RemindMeWhenHeaderCallback : () -> Unit {
  override fun invoke() {
  }
}
