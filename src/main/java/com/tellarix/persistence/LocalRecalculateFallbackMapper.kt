/*
 * Recalculates the captured day's totals from the sips passed in by calling the repository's local
 * recalculation; RemoteThenLocalRecalculateMapper uses it when the server call fails.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single

internal class LocalRecalculateFallbackMapper(
  private val repository: SipRepository,
  private val day: TellarixDay
) : (List<TellarixSip>) -> Single<out Pair<TellarixDay, Boolean>> {
  override fun invoke(sipsForCurrentDay: List<TellarixSip>) =
    repository.localRecalculateDayTotals(day, sipsForCurrentDay)
}
