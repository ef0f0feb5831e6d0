/*
 * Passes an action to the fragment's user-message view model through setAction, as a plain
 * function usable as a callback.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel

internal class UserMessageActionSetter(
  private val fragment: HomeInnerFragment
) : Function1<UserMessageViewModel.UserMessageAction, Unit> {
  override fun invoke(it: UserMessageViewModel.UserMessageAction) {
    // The view model is read from the fragment at call time, not when this object is built.
    fragment.userMessageViewModel.setAction(it)
  }
}
