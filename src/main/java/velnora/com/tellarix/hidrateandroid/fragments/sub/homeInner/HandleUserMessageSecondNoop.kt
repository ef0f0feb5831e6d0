package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

/**
 * A second callback that does nothing and returns Unit when invoked.
 */
internal object HandleUserMessageSecondNoop : Function0<Unit> by {}
