/*
 * Chooses widget colors by Android version. Below API 31 (Android 12), each helper ignores the
 * color passed in and returns a fixed dark background, dark container or light text color. From
 * API 31 on, it returns the given provider unchanged.
 */
package velnora.com.tellarix.hidrateandroid.parse.widgets

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider

/**
 * Opaque ARGB colors, used only as the fallbacks on devices below API 31.
 */
val DarkBackground = Color(0xFF121212)
val ContainerBackground = Color(0xFF0D0D0D)
val Frost = Color(0xFFEFF5FF)

@Composable
fun getWidgetTextColor(color: ColorProvider): ColorProvider {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        ColorProvider(Frost)
    } else {
        return color

    }
}

@Composable
fun getWidgetContainer(color: ColorProvider): ColorProvider {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        ColorProvider(ContainerBackground)
    } else {
        return color

    }
}

@Composable
fun getWidgetBackground(color: ColorProvider): ColorProvider {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        ColorProvider(DarkBackground)
    } else {
        return color

    }
}
