/*
 * Holds two composable lambdas, created once when the object loads and shared by every use: one
 * draws nothing, and one is a list item that adds a spacer. Each is built by
 * composableLambdaInstance with a fixed key and tracking turned off, then cast to the plain
 * function type its callers invoke.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import velnora.com.tellarix.hidrateandroid.R

/**
 * Needed because each lambda is cast to a generic Function type whose type arguments cannot be
 * checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsHistoryBreakdownDetailScreenKt {

    // Composable content that draws nothing
    internal var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1142059108, false, @Composable {}) as Function2<Composer, Int, Unit>

    // List item that leaves the standard bottom margin below the content
    internal var lambda_2: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(287856487, false, @Composable { _: LazyItemScope ->
            Spacer(modifier = Modifier.padding(bottom = dimensionResource(R.dimen.standard_bottom_margin)))
        }) as Function3<LazyItemScope, Composer, Int, Unit>
}
