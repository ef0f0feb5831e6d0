/*
 * Wraps a selected index in an UpdateWithIndex action and passes it to the given action handler.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

internal class UpdateWithIndexHandler(
    private val actionHandler: (HistoryBreakdownAction) -> Unit
) : (Int) -> Unit {
    override fun invoke(
        index: Int
    ) {
        actionHandler(HistoryBreakdownAction.UpdateWithIndex(index))
    }

}
