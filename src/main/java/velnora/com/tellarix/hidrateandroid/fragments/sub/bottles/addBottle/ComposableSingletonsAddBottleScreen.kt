/*
 * Defines reusable composable content blocks for a lazy bottle list: an empty block, two section
 * headers, and a trailing spacer. Each header shows a bold 20sp string resource in the shared
 * theme colour, framed by spacers: 16dp or 24dp above and 10dp below. Because every block is a
 * top-level val, it is built once and the same lambda instance is reused on each composition.
 */
package velnora.com.tellarix.hidrateandroid.fragments.sub.bottles.addBottle

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import velnora.com.design.theme.TellarixTypography
import velnora.com.design.theme.textColor
import velnora.com.tellarix.hidrateandroid.R

/**
 * Composable lambda with an empty body, so invoking it emits no UI at all.
 */
internal val lambda_1: @Composable () -> Unit = {}

// Header for the TellarixSpark Pro section of the bottle list
internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(16.dp))
    Text(
        text = stringResource(id = R.string.hidratespark_pro),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    )
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(10.dp))
}

// Header for the legacy section of the bottle list
internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(24.dp))
    Text(
        text = stringResource(id = R.string.legacy),
        style = TellarixTypography.normal.copy(
            color = textColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    )
    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(10.dp))
}

/**
 * Bottom padding for the list, sized from R.dimen.standard_bottom_margin rather than a fixed dp,
 * so resource qualifiers can change its height.
 */
internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
    androidx.compose.foundation.layout.Spacer(Modifier.height(dimensionResource(id = R.dimen.standard_bottom_margin)))
}
