package velnora.com.tellarix.hidrateandroid.bus.events

/**
 * Posted when the dark mode switch is flipped; enabled is its new state.
 */
class DarkModeToggleEvent(val enabled: Boolean)
