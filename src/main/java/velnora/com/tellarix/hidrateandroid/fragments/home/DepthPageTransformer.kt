/*
 * Defines a private minimum scale constant of 0.75 for this file.
 */
package velnora.com.tellarix.hidrateandroid.fragments.home

private const val MIN_SCALE = 0.75f
