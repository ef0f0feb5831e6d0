package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

/**
 * No-op callback, private so it is visible only inside this file.
 */
private object ContentStateCallback1 : () -> Unit {
  override fun invoke() {
  }
}
