package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.CompletableSource

internal class CalculateDayTotalAfterUpdate(private val repository: SipRepository,
  private val day: TellarixDay
) : (Int) -> CompletableSource {
  /**
   * The updated count is ignored; only completion of the server recalculation matters.
   */
  override fun invoke(updatedCount: Int) =
    repository.tellarixServiceManager.calculateDayTotal(day.objectId).ignoreElement()
}
