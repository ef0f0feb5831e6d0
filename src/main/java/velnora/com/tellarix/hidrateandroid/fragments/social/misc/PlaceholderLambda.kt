/*
 * Renders SocialPlaceholder with fixed sample strings and a lambda that does nothing.
 */
package velnora.com.tellarix.hidrateandroid.fragments.social.misc

import androidx.compose.runtime.Composable

@Composable
fun PlaceholderLambda() {
    SocialPlaceholder("Title", "Desc", "Button", {})
}
