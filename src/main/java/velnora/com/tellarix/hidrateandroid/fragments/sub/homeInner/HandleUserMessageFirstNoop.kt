package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

/**
 * Invoking this object does nothing and returns Unit, for callers that need an empty callback.
 */
internal object HandleUserMessageFirstNoop : Function0<Unit> by {}
