/*
 * Lazily reads typed fragment arguments on first access, so the arguments must be set before then.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.extra(key: String, default: T? = null) = lazy {
    arguments?.get(key) as? T ?: default
}

/**
 * Throws when the argument is missing or has the wrong type and no default is given.
 */
inline fun <reified T : Any> Fragment.extraNotNull(key: String, default: T? = null) = lazy {
    arguments?.get(key) as? T ?: default ?: throw IllegalArgumentException("Required value was null.")
}
