package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

/**
 * No-op callback; invoking it has no effect and returns Unit.
 */
private object ContentStateCallback2 : () -> Unit {
  override fun invoke() {
  }
}
