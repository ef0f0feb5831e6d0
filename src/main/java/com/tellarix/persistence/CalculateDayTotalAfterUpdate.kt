package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.CompletableSource

internal class CalculateDayTotalAfterUpdate(private val repository: SipRepository,
  private val day: TellarixDay
) : (Int) -> CompletableSource {
  /**
   * The updated count is ignored; the server's recalculated totals are stored in the day.
   */
  override fun invoke(updatedCount: Int) =
    repository.remoteRecalculateDayTotals(day, null).ignoreElement()
}
