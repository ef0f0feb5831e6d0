/*
 * Applies the same downscaling as the File version, but reads the image through the content
 * resolver, so content URIs without a file path work too. No EXIF rotation is applied here. The
 * decoded, scaled bitmap is JPEG-compressed at quality 80.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream

fun Uri.createCompressedAndScaledBitmap(context: Context, targetWidth: Int = 256, targetHeight: Int = 256): ByteArray {
    val buf = BufferedInputStream(context.contentResolver.openInputStream(this))

    // use closes the stream after decoding. A null decode result, from unreadable or non-image
    // data, becomes an IllegalArgumentException.
    var bmp = buf.use { BitmapFactory.decodeStream(it) }
        ?: throw IllegalArgumentException("Could not decode image from $this")
    try {
        // The longer side is capped at the target, so 3000x1500 becomes 256x128, while 200x100
        // stays as it is.
        if (bmp.height >= bmp.width) {
            if (bmp.height <= targetHeight) {
                // donothing

            } else {
                val aspectRatio: Double = bmp.width /
                        bmp.height.toDouble()
                val targetWidth = (targetHeight * aspectRatio).toInt()
                bmp = Bitmap.createScaledBitmap(bmp,
                    targetWidth, targetHeight, false)
            }
        } else {
            if (bmp.width <= targetWidth) {

                //do nothing
            } else {
                val aspectRatio: Double = bmp.height /
                        bmp.width.toDouble()
                val targetHeight = (targetWidth * aspectRatio).toInt()
                bmp = Bitmap.createScaledBitmap(bmp,
                    targetWidth, targetHeight, false)
            }
        }

    } catch (e: Exception) {
    }

    var stream = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    return stream.toByteArray()
}
