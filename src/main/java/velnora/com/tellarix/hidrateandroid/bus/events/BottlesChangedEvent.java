package velnora.com.tellarix.hidrateandroid.bus.events;

//Event sent for when a TellarixBottle is added, removed, changed that would change the number showing on the Profile tab
public class BottlesChangedEvent {}
