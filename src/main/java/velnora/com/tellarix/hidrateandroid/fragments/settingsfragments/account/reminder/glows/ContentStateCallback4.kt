package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.reminder.glows

/**
 * Empty callback, usable where a () -> Unit is required but nothing should happen.
 */
private object ContentStateCallback4 : () -> Unit {
  override fun invoke() {
  }
}
