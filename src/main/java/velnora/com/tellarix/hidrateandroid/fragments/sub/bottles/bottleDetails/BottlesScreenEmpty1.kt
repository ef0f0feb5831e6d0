/*
 * Declares a composable that takes no parameters and emits nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.bottleDetails

import androidx.compose.runtime.Composable

@Composable
fun BottlesScreenEmpty1(
) {
}
