package velnora.com.tellarix.hidrateandroid.bus.events;

public class UnitsUpdatedEvent {
    //intent to be used as a signal to other classes that
    //the Users units were updated and that they
    //should refresh their views
}
