package com.tellarix.networking

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * Simple way of marking [UserSessionToken] auth header for certain endpoints.
 */

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ParseUserSessionToken
