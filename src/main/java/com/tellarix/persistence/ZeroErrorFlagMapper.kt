/*
 * Keeps the day from a recalculation pair and always replaces its flag with false.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single

internal object ZeroErrorFlagMapper : (Pair<TellarixDay, Boolean>) -> Single<out Pair<TellarixDay, Boolean>> {
  override fun invoke(it: Pair<TellarixDay, Boolean>) = Single.just(Pair(it.first, false))
}
