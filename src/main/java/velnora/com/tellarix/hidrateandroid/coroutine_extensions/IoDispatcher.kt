/*
 * Dagger qualifier that selects the Dispatchers.IO binding; retained at runtime.
 */
package velnora.com.tellarix.hidrateandroid.coroutine_extensions

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class IoDispatcher
