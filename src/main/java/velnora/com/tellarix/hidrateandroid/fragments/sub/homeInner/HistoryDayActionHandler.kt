/*
 * Exposes the fragment's history action handling as a plain function, so that handling can be
 * reached without collecting a flow.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.homeInner

import velnora.com.tellarix.hidrateandroid.history.day.HistoryDayPageAction

internal class HistoryDayActionHandler(
  private val fragment: HomeInnerFragment
) : Function1<HistoryDayPageAction, Unit> {
  override fun invoke(action: HistoryDayPageAction) {
    fragment.handleAction(action)
  }
}
