/*
 * Holds the request code that tags background-location permission requests.
 */
@file:JvmName("DeprecatedSettingsFragmentKt")

package velnora.com.tellarix.hidrateandroid.fragments

const val BACKGROUND_LOCATION_PERMISSION_CODE = 42
