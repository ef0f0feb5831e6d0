package velnora.com.tellarix.hidrateandroid.history.log.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import velnora.com.tellarix.hidrateandroid.history.log.DrinkLogEmptyResultRowItem

/**
 * Lambdas 4 to 6 are exact copies of 1 to 3. Change both sets together or the two places will stop
 * matching.
 */
internal val drinkLogViewAllLambda1: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(16.dp)) }

internal val drinkLogViewAllLambda2: @Composable LazyItemScope.() -> Unit = { DrinkLogEmptyResultRowItem() }

/**
 * This spacer is 24dp, taller than the 16dp one before the empty-result row.
 */
internal val drinkLogViewAllLambda3: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(24.dp)) }

internal val drinkLogViewAllLambda4: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(16.dp)) }

internal val drinkLogViewAllLambda5: @Composable LazyItemScope.() -> Unit = { DrinkLogEmptyResultRowItem() }

internal val drinkLogViewAllLambda6: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.fillMaxWidth().height(24.dp)) }
