/*
 * Adds a circle-crop transformation to a Coil image request builder, so the loaded image is
 * cropped to a circle.
 */
package velnora.com.tellarix.hidrateandroid.history.breakdown.detail

import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

internal object CircleCropImageRequest : (ImageRequest.Builder) -> Unit {
    override fun invoke(
        imageRequest: ImageRequest.Builder
    ) {
        imageRequest.transformations(CircleCropTransformation())
    }
}
