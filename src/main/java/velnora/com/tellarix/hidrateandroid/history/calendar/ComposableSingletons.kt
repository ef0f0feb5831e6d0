/*
 * Two composable lambdas preview a two-option oz/ml segment control. lambda1 builds uppercase
 * localized labels, keeps the chosen label in remembered state and passes both to
 * GradientSegmentControl, with SegmentedText as the content for each segment. lambda2 shows
 * lambda1 inside a Surface. A new selection comes back through onSegmentSelected, which rewrites
 * the state so the control recomposes with it.
 */
package velnora.com.tellarix.hidrateandroid.history.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import velnora.com.tellarix.hidrateandroid.R

object ComposableSingletons {

    object GradientSegmentControlKt {
        /** lambda-1: Type: @Composable Function0<Unit> */
        internal val lambda1 =
            @Composable {
                
                Column (
                    modifier = Modifier.padding(0.dp),
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    
                    // Labels are uppercased with the device's default locale, so the casing rules
                    // of that locale apply.
                    val ozLabel = stringResource(R.string.add_liquid_oz).uppercase(Locale.getDefault())
                    val mlLabel = stringResource(R.string.add_liquid_ml).uppercase(Locale.getDefault())
                    val twoSegments = remember { listOf(ozLabel, mlLabel) }
                    // The selection starts at the first list entry, the oz label, and stores the
                    // label string itself rather than an index.
                    var selectedTwoSegment by remember { mutableStateOf(twoSegments.first()) }
                    
                    GradientSegmentControl(
                        segments = twoSegments,
                        selectedSegment = selectedTwoSegment,
                        onSegmentSelected = { selectedTwoSegment = it },
                    ) {
                        // it is the value the control passes to its trailing content lambda,
                        // rendered here as plain segment text.
                        SegmentedText(it)
                    }
                }
            }

        /** lambda-2: Type: @Composable Function0<Unit> */
        internal val lambda2 =
            @Composable {
                Surface { lambda1.invoke() }
            }
    }

}
