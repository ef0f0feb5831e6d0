/*
 * A private singleton no-argument function whose invocation does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

private object GlowTypeHeaderCallback : () -> Unit {
  override fun invoke() {
  }
}
