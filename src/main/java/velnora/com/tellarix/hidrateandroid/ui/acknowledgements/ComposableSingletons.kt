/*
 * Holds one composable lambda as a shared instance in an object, for use as a lazy list item.
 */
package velnora.com.tellarix.hidrateandroid.ui.acknowledgements

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$AcknowledgementsUIKt` {
    /**
     * Draws only an empty Spacer 100 dp tall, which adds blank space.
     */
    internal var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
