package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

/**
 * Only delegates, so it suspends for as long as observeStateChanges does.
 */
internal suspend fun HomeInnerFragment.observeHomeStateChanges() {
  this@observeHomeStateChanges.observeStateChanges()
}
