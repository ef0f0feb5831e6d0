/*
 * Takes a UserMessageAction and ignores it, so sending an action here has no effect.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages

private object PreviewUserMessageActionHandler : (UserMessageViewModel.UserMessageAction) -> Unit {
    override fun invoke(action: UserMessageViewModel.UserMessageAction) {
        // no-op
    }
}
