/*
 * Reads the current user's session token on every access, otherwise empty.
 */
package com.tellarix.networking

import velnora.com.tellarix.hidrateandroid.parse.User

class UserSessionToken {

    val token: String get() {
        return User.getCurrentUser()?.getSessionTokenFromParse() ?: ""
    }
}
