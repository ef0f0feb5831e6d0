/*
 * Forwards each collected history day page action to the fragment's action handler.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction

import kotlinx.coroutines.flow.FlowCollector

internal class HistoryActionCollector(
  private val fragment: HomeInnerFragment
) : FlowCollector<HistoryDayPageAction> {
  override suspend fun emit(value: HistoryDayPageAction) {
    // Upstream emission waits until this handler returns.
    fragment.handleAction(value)
  }
}
