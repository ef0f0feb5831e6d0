/*
 * A fixed set of singleton error kinds, each holding one shared Throwable that is created with the
 * object.
 */
package com.tellarix.networking

sealed class NetworkingError(
    val throwable: Throwable
) {

    object BlanketError : NetworkingError(Throwable("Blanket error"))
    object AuthError : NetworkingError(Throwable("Auth Error"))
    object MissingObjectError : NetworkingError(Throwable("Missing object error"))
    object DuplicateError : NetworkingError(Throwable("Duplicate error"))
}
