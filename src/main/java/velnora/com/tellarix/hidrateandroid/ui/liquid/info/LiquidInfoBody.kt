/*
 * Picks the screen body for the current LiquidInfoState: a loading view, an error view, or the
 * content view, which alone receives the action handler, activity and billing repository.
 */
package velnora.com.tellarix.hidrateandroid.ui.liquid.info

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.tellarix.exhaustive
import com.tellarix.iap.BillingRepository

private class LiquidInfoBody(
    private val state: LiquidInfoState,
    private val actionHandler: (LiquidInfoAction) -> Unit,
    private val activity: Activity,
    private val billingRepository: BillingRepository,
) {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        // Loading and Error are compared as single values, while Content is matched by type, so
        // ContentState receives a smart-cast Content.
        when (state) {
            LiquidInfoState.Loading -> LoadingState(paddingValues)
            is LiquidInfoState.Content ->
                ContentState(
                    paddingValues = paddingValues,
                    state = state,
                    actionHandler = actionHandler,
                    activity = activity,
                    billingRepository = billingRepository,
                )
            LiquidInfoState.Error -> ErrorState(paddingValues)
        }.exhaustive
    }
}
