package com.tellarix.networking

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * This annotation adds an intent to start when a server error status code is received from the Parse backend indicating
 * that the auth token has expired.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ParseNetworkingErrorHandlingIntent
