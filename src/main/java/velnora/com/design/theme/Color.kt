package velnora.com.design.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The lower-case names the screens import. Each one is the colour of the same name in Colors.kt;
 * the getters follow the system dark setting and can only be read during composition.
 */
val water = Water
val appPrimaryColor = Water
val darkText = DarkText
val lightText = LightText
val secondaryLightText = SecondaryLightText
val darkBackground = DarkBackground
val cardBackgroundLight = CardBackgroundLight
val cardBackgroundDark = CardBackgroundDark
val frost = Frost
val ink = Ink

val alertNeutral = AlertNeutral
val alertGreen = AlertGreen
val alertYellow = AlertYellow
val alertOrange = AlertOrange
val alertRed = AlertRed

/**
 * The two blues of the default blue glow, from Water to a deeper blue.
 */
val blue1 = Water
val blue2 = Color(0xFF0061FF)

/**
 * The winner's column of the leaderboard preview, gold.
 */
val leaderboardWinnerPreviewColor = Color(0xFFFFC83D)

val textColor
    @Composable
    get() = TextColor

val secondaryTextColor
    @Composable
    get() = SecondaryTextColor

val faintTextColor
    @Composable
    get() = FaintTextColor

val dividerColor
    @Composable
    get() = DividerColor

val lightDividerColor
    @Composable
    get() = LightDividerColor

val cardBackgroundColor
    @Composable
    get() = CardBackgroundColor

val cardBackground4Color
    @Composable
    get() = CardBackground4Color

val cardBackground8Color
    @Composable
    get() = CardBackground8Color

val cardBackground30Color
    @Composable
    get() = CardBackground30Color

val cardBackgroundNoAlpha
    @Composable
    get() = CardBackgroundNoAlpha

val addLiquidCardBackgroundColor
    @Composable
    get() = AddLiquidCardBackgroundColor

val addLiquidCardDisabledBackgroundColor
    @Composable
    get() = AddLiquidCardDisabledBackgroundColor
