/*
 * Empty marker event; posting an instance is the whole signal, with no payload.
 */
package velnora.com.tellarix.hidrateandroid.bus.events;

public class SnoozeUpdatedEvent {}
