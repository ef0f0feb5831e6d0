/*
 * Defines two composable lambdas that run as items in a lazy list and each emit an empty Spacer
 * sized from a dimension resource. Since they are object fields, each lambda is built once and the
 * same instance is returned on every access.
 */
package velnora.com.tellarix.hidrateandroid.fragments.settingsfragments.account.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import velnora.com.tellarix.hidrateandroid.R

// Spacer items shared by the settings list: one above the entries, one below them
object `ComposableSingletons$SettingsScreenKt` {
    /**
     * The height is read from standard_top_margin at composition time, so it follows the resource
     * qualifiers of the current configuration.
     */
    internal val `lambda-1`: @Composable() (LazyItemScope.() -> Unit) =
        {
            Spacer(
                Modifier
                    .height(
                        dimensionResource(
                            R.dimen.standard_top_margin
                        )
                    )
            )
        }
    /**
     * Matches lambda-1 except that it reads standard_bottom_margin.
     */
    internal val `lambda-2`: @Composable() (LazyItemScope.() -> Unit) =
        {
            Spacer(
                Modifier
                    .height(
                        dimensionResource(
                            R.dimen.standard_bottom_margin
                        )
                    )
            )
        }
}
