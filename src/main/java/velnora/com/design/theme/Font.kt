/*
 * Builds a single font family from bundled font resources, with an upright and an italic file for
 * each weight.
 */
package velnora.com.design.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.tellarix.design.R

/**
 * JvmField exposes this as a static field to Java callers rather than through a getter. Medium and
 * SemiBold both use the semi-bold files, so text set to either weight renders the same.
 */
@JvmField
val appFontFamily = FontFamily(
    Font(R.font.nunito_sans_light, weight = FontWeight.Light),
    Font(R.font.nunito_sans_light_italic, weight = FontWeight.Light, style = FontStyle.Italic),
    Font(R.font.nunito_sans_regular, weight = FontWeight.Normal),
    Font(R.font.nunito_sans_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
    Font(R.font.nunito_sans_semi_bold, weight = FontWeight.Medium),
    Font(R.font.nunito_sans_semi_bold_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
    Font(R.font.nunito_sans_semi_bold, weight = FontWeight.SemiBold),
    Font(
        R.font.nunito_sans_semi_bold_italic,
        weight = FontWeight.SemiBold,
        style = FontStyle.Italic
    ),
    Font(R.font.nunito_sans_bold, weight = FontWeight.Bold),
    Font(R.font.nunito_sans_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic)
)

/**
 * Returns the same FontFamily instance on every read.
 */
val AppFontFamily
    get() = appFontFamily
