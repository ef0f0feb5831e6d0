/*
 * Combiner for zipping local sip updates; it drops every result and returns Unit.
 */
package com.tellarix.persistence

internal object DeleteSipsIgnoreResult : (Array<Any>) -> Unit {
    override fun invoke(it: Array<Any>) {
    }
}
