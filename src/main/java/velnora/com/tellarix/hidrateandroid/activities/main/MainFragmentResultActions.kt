/*
 * Declares two compile-time string constants, inlined wherever they are used.
 */
package velnora.com.tellarix.hidrateandroid.activities.main

const val MAIN_FRAGMENT_RESULT_REQUEST_KEY = "MainActivity"

const val MAIN_RESULT_ACTION_FRAGMENT_KEY = "FragmentKey"
