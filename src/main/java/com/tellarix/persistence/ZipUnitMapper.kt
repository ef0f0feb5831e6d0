package com.tellarix.persistence

/**
 * Discards the zipped values, so only completion of every source matters.
 */
internal object ZipUnitMapper : (Array<Any>) -> Unit {
  override fun invoke(values: Array<Any>) {
    // We don't actually care about the value here
  }
}
