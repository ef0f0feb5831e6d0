/*
 * Event carrying one int index in a public mutable field, with no range check.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

public class EditSipsClicked {

    public int index;

    public EditSipsClicked(int index) {
        this.index = index;
    }
}
