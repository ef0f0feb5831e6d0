/*
 * Wraps a flow so it is collected only while the lifecycle, by default the composition's owner, is
 * at least minActiveState, by default STARTED.
 */
package velnora.com.tellarix.hidrateandroid.compose_extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> flowWithLifecycle(
    flow: Flow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
): Flow<T> {
    // Each call builds a new flow, so an unremembered call returns a different instance on every
    // recomposition.
    return flow.flowWithLifecycle(lifecycle, minActiveState)
}

/**
 * Extension form of [flowWithLifecycle] for the owner's lifecycle and the STARTED state.
 */
@Composable
fun <T> Flow<T>.flowWithLifecycle(): Flow<T> = flowWithLifecycle(this)
