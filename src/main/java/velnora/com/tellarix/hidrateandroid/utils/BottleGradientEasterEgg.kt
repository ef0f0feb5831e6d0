/*
 * Defines named gradient easter eggs and recolors a bitmap with them.
 * BottleUtil.getEasterEggGradient picks the first entry whose colorName occurs in a lowercased
 * name. overlayGradient then copies the bitmap and paints that entry's gradient over only its
 * opaque pixels, keeping the shape while replacing its colors.
 */
package velnora.com.tellarix.hidrateandroid.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

import androidx.core.content.ContextCompat

import velnora.com.tellarix.hidrateandroid.R

/**
 * colors holds color resource ids and offsets holds their positions from 0 to 1. Both arrays must
 * be the same length, because LinearGradient rejects mismatched arrays.
 */
enum class BottleGradientEasterEgg(
    val colorName: String,
    private val colors: IntArray,
    private val offsets: FloatArray,
    private val orientation: Orientation,
) {
    Aurora(
        "aurora",
        intArrayOf(R.color.aurora_1, R.color.aurora_2, R.color.aurora_3, R.color.aurora_4),
        floatArrayOf(0f, .21f, .52f, 1f),
        Orientation.Horizontal,
    ),
    Shimmer(
        "shimmer",
        intArrayOf(R.color.shimmer_1, R.color.shimmer_2, R.color.shimmer_3, R.color.shimmer_4),
        floatArrayOf(0f, .21f, .41f, 1f),
        Orientation.Horizontal,
    ),
    Mermaid(
        "mermaid",
        intArrayOf(R.color.mermaid_1, R.color.mermaid_2),
        floatArrayOf(0f, 1f),
        Orientation.Vertical,
    ),
    Sunset(
        "sunset",
        intArrayOf(R.color.sunset_1, R.color.sunset_2),
        floatArrayOf(0f, 1f),
        Orientation.Vertical,
    ),
    NightSky(
        "night sky",
        intArrayOf(R.color.night_sky_1, R.color.night_sky_2),
        floatArrayOf(0f, 1f),
        Orientation.Vertical,
    ),
    RainbowTyeDye(
        "rainbow tye dye",
        intArrayOf(
            R.color.rainbow_tye_dye_1,
            R.color.rainbow_tye_dye_2,
            R.color.rainbow_tye_dye_3,
            R.color.rainbow_tye_dye_4,
            R.color.rainbow_tye_dye_5,
            R.color.rainbow_tye_dye_6,
            R.color.rainbow_tye_dye_7,
        ),
        floatArrayOf(0f, .17f, .33f, .5f, .67f, .83f, 1f),
        Orientation.Vertical,
    ),
    Ocean(
        "ocean",
        intArrayOf(R.color.ocean_1, R.color.ocean_2),
        floatArrayOf(0f, 1f),
        Orientation.Vertical,
    ),
    Amethyst(
        "amethyst",
        intArrayOf(R.color.amethyst_1, R.color.amethyst_2),
        floatArrayOf(0f, 1f),
        Orientation.Vertical,
    ),
    ;

    /**
     * Returns a new bitmap of the same size; the input bitmap is only read.
     */
    fun overlayGradient(context: Context, bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // The gradient runs from the top-left corner to either the right edge or the bottom edge;
        // with width 200, Aurora's .21 stop lands at x = 42.
        val (x1, y1) = if (orientation == Orientation.Horizontal) {
            width to 0
        } else {
            0 to height
        }

        // Resource ids are turned into ARGB ints through the given context, so that context
        // decides the final colors.
        val intColors = IntArray(colors.size) {
            ContextCompat.getColor(context, colors[it])
        }

        val linearGradient = LinearGradient(
            0f,
            0f,
            x1.toFloat(),
            y1.toFloat(),
            intColors,
            offsets,
            Shader.TileMode.CLAMP,
        )

        val bitmapResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapResult)
        // The source is drawn first because SRC_IN keeps the gradient only where this destination
        // has alpha, so transparent pixels stay transparent.
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        val paint = Paint()
        paint.shader = linearGradient
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        return bitmapResult
    }

    private enum class Orientation {
        Vertical,
        Horizontal,
    }
}
