/*
 * Keeps the day from the incoming pair and replaces its Boolean with false, so downstream always
 * receives false.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import io.reactivex.SingleSource

internal object SipRepositoryRemoteThenLocalFirstOnly :
    (Pair<TellarixDay, Boolean>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    override fun invoke(it: Pair<TellarixDay, Boolean>) =
        Single.just(Pair(it.first, false))
}
