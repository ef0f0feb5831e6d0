/*
 * Forwards each emitted user-message action to the fragment's user-message handler, one action at
 * a time.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class UserMessageActionCollector(
  private val fragment: HomeInnerFragment
) : FlowCollector<UserMessageViewModel.UserMessageAction> {
  override suspend fun emit(value: UserMessageViewModel.UserMessageAction) {
    // The next emission is delivered only after this call returns.
    fragment.handleUserMessageAction(value)
  }
}
