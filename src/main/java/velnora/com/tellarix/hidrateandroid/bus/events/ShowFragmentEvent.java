/*
 * Event holding one Fragment in a public mutable field; null is not rejected.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import androidx.fragment.app.Fragment;

public class ShowFragmentEvent {

    public Fragment fragment;

    public ShowFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}
