package com.tellarix

/**
 * Read after a `when` to use it as an expression, so the compiler requires every case of a sealed
 * class or enum to be handled.
 */
val <T> T.exhaustive: T
    get() = this
