/*
 * Checks that dismissing a message shown on today's home page removes it from the user's server
 * queue. The test signs up a user and saves a Day for today so the home page has a day to show. It
 * then polls every HomeInnerFragment, at any depth, for a UserMessageViewModel whose content lists
 * WELCOME. It dismisses that message through the same view model and waits until the server's
 * UserMessageQueue row no longer has it in its messageLog.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.parse.ParseObject
import java.util.Date
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velnora.com.tellarix.hidrateandroid.LocalServer
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel.UserMessageAction
import velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.profile.messages.UserMessageViewModel.UserMessageState
import velnora.com.tellarix.hidrateandroid.utils.DataService

/** The message queue at the top of today's home page, filled from the user's server queue. */
@RunWith(RobolectricTestRunner::class)
class InAppMessagesTest {
    @After
    fun tearDown() = LocalServer.reset()

    /**
     * HomeInnerFragment sits inside other fragments' child managers, so the search descends
     * through each one recursively.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun dismissingAServerMessageOnHomeRemovesItFromTheUsersQueue() {
        val user = LocalServer.signUp("messages")
        // The date uses DataService's own format, so the app matches it as today.
        ParseObject.create("Day").apply { put("user", user); put("date", DataService.DATE_STRING_FORMAT.format(Date())); put("goal", 2000); save() }
        val activity = LocalServer.startMain()

        var shown: Pair<UserMessageViewModel, String>? = null
        LocalServer.waitRunning {
            // Takes the first page whose messages have loaded and whose log holds WELCOME, paired
            // with the queue's objectId for the dismissal.
            shown = activity.supportFragmentManager.all().filterIsInstance<HomeInnerFragment>().firstNotNullOfOrNull { page ->
                val messages = ViewModelProvider(page)[UserMessageViewModel::class.java]
                ((messages.state.value as? UserMessageState.Content)?.messages?.takeIf { it.messageLog?.containsKey(WELCOME) == true })
                    ?.let { messages to it.objectId }
            }
            shown != null
        }
        val (messages, queue) = shown!!
        // Dismisses through the view model the page itself uses, naming both the queue and the
        // message key.
        messages.setAction(UserMessageAction.UserMessageDismissed(queue, WELCOME))

        // Reads the queue row by objectId on each poll until WELCOME is gone from its messageLog.
        LocalServer.waitUntil { !LocalServer.rows("UserMessageQueue", "{\"objectId\":\"$queue\"}").getJSONObject(0).getJSONObject("messageLog").has(WELCOME) }
    }

    private companion object {
        const val WELCOME = "welcome-local" // broadcast to every new user (stubs/server storage)
    }
}
