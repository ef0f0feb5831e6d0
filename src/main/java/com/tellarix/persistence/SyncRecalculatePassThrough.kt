/*
 * Emits the given sip list unchanged as a Single, with no database or network work.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixSip
import io.reactivex.Single

internal object SyncRecalculatePassThrough : (List<TellarixSip>) -> Single<out List<TellarixSip>> {
  override fun invoke(sipsForCurrentDay: List<TellarixSip>) = Single.just(sipsForCurrentDay)
}
