/*
 * Suspends while collecting history actions, handing each one to the fragment's action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

internal suspend fun HomeInnerFragment.collectHistoryActions() {
  historyViewModel.getAction().collect(HistoryActionCollector(this))
}
