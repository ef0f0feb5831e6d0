/*
 * Decodes an image file, shrinks it so its longer side fits the target size while keeping its
 * aspect ratio, and rotates it upright using the file's EXIF orientation tag. It then returns the
 * result as JPEG bytes at quality 80. The rotation step reads the same path again after decoding,
 * so the file must still exist then.
 */
package velnora.com.tellarix.hidrateandroid.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.io.ByteArrayOutputStream
import java.io.File

fun File.createCompressedAndScaledBitmap(targetWidth: Int = 256, targetHeight: Int = 256): ByteArray {
    var bmp = BitmapFactory.decodeFile(this.path)
        ?: throw IllegalArgumentException("Could not decode image from $path")
    try {
        // Square or portrait images are bounded by height. For example, 1000x2000 with the default
        // 256 gives an aspect of 0.5 and a 128x256 result. Images already within bounds are not
        // enlarged.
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
            // Landscape images are bounded by width instead, so 2000x1000 becomes 256x128.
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

    val correctBitmap = ensureBitmapOrientation(path, bmp)

    var stream = ByteArrayOutputStream()
    correctBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
    return stream.toByteArray()
}

/**
 * Only the three plain rotation tags change the bitmap; mirrored, transposed or missing tags
 * return it untouched.
 */
fun ensureBitmapOrientation(path: String, bitmap: Bitmap): Bitmap {
    val ei = ExifInterface(path)
    return when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
        ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(bitmap, 90)
        ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(bitmap, 180)
        ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(bitmap, 270)
        else -> bitmap
}
}
