/*
 * Event carrying one androidx Fragment instance in a public mutable field, set by its constructor.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

import androidx.fragment.app.Fragment;

public class ShowAddBottleFragmentEvent {

    public Fragment fragment;

    public ShowAddBottleFragmentEvent(Fragment fragment) {
        this.fragment = fragment;
    }
}
