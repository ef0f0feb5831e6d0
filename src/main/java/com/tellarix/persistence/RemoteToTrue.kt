/*
 * Drops the pair emitted by a remote recalculation and returns true, reporting that the
 * recalculation happened.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.TellarixDay

import kotlin.Pair

internal object RemoteToTrue : (Pair<TellarixDay, Boolean>) -> Boolean {
    override fun invoke(it: Pair<TellarixDay, Boolean>) = true
}
