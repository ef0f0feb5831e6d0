/*
 * Posts an event to the default EventBus that carries a new splash-page fragment on each call,
 * leaving it to subscribers to show it.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.add

import velnora.com.tellarix.hidrateandroid.bus.events.ShowFragmentEvent
import velnora.com.tellarix.hidrateandroid.fragments.splashpage.SplashPageFragment
import org.greenrobot.eventbus.EventBus

internal object ShowSplashPageAction : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(ShowFragmentEvent(SplashPageFragment.createInstance()))
    }
}
