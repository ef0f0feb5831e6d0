/*
 * Wraps User.getCurrentUser() in an injectable class; get() may return null.
 */
package com.tellarix.persistence

import velnora.com.tellarix.hidrateandroid.parse.User
import javax.inject.Inject

class CurrentUserProvider @Inject constructor() {
  fun get(): User? = User.getCurrentUser()
}
