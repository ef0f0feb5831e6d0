package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay
import io.reactivex.Single
import io.reactivex.SingleSource

// keep the day from the pair and reset the flag to false
internal object SipRepositoryRemoteRecalculateFirstOnly :
    (Pair<TellarixDay, Boolean>) -> SingleSource<out Pair<TellarixDay, Boolean>> {
    /**
     * The local fallback's flag is dropped, so this path never signals a mismatch.
     */
    override fun invoke(it: Pair<TellarixDay, Boolean>) =
        Single.just(Pair(it.first, false))
}
