/*
 * Holds four lazy-list item bodies, built once when the object initializes: two draw the
 * empty-result row and two draw a full-width 24 dp gap. Each is wrapped by
 * composableLambdaInstance, untracked, and cast to the Composer-taking function form.
 */
package velnora.com.tellarix.hidrateandroid.history.goal.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import velnora.com.tellarix.hidrateandroid.history.goal.GoalHistoryEmptyResultRowItem

// Shared composable lambdas for the lazy list items of the goal history "view all" screen
@Suppress("UNCHECKED_CAST")
object ComposableSingletons_GoalHistoryViewAllScreenKt {
    /**
     * Item body that shows the empty-result row and ignores its LazyItemScope argument.
     */
    internal val lambda_1 = composableLambdaInstance(
        165907326,
        false,
        @Composable { item: LazyItemScope ->
            GoalHistoryEmptyResultRowItem()
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Item body drawing an empty spacer 24 dp tall across the full available width.
     */
    internal val lambda_2 = composableLambdaInstance(
        -671703111,
        false,
        @Composable { item: LazyItemScope ->
            Spacer(Modifier.fillMaxWidth().height(24.dp))
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Same content as lambda_1 under a different key, so the two stay distinct instances.
     */
    internal val lambda_3 = composableLambdaInstance(
        -336546846,
        false,
        @Composable { item: LazyItemScope ->
            GoalHistoryEmptyResultRowItem()
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Same 24 dp full-width spacer as lambda_2, registered under its own key.
     */
    internal val lambda_4 = composableLambdaInstance(
        -2121292451,
        false,
        @Composable { item: LazyItemScope ->
            Spacer(Modifier.fillMaxWidth().height(24.dp))
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
