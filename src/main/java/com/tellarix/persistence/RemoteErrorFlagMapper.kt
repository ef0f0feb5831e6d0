/*
 * Keeps the day from a recalculation result but replaces its flag with the current value of a
 * shared mutable boolean.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import kotlin.jvm.internal.Ref

internal class RemoteErrorFlagMapper(
  private val error: Ref.BooleanRef
) : (Pair<TellarixDay, Boolean>) -> Single<out Pair<TellarixDay, Boolean>> {
  override fun invoke(it: Pair<TellarixDay, Boolean>) = Single.just(Pair(it.first, error.element))
}
