/*
 * Models an image that is either a remote URL string or an integer Android resource id, and turns
 * either case into a Compose Painter. URLs load through Coil with the composition's current image
 * loader, and both cases are set up for Moshi adapter generation.
 */
package velnora.com.tellarix.hidrateandroid.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.squareup.moshi.JsonClass

sealed class ImageUrlOrRes {
    /**
     * The config lambda is passed to Coil only for the URL case. Resource ids ignore it.
     */
    @Composable
    fun getImagePainter(config: ImageRequest.Builder.() -> Unit = {}): Painter {
        return when (this) {
            is ImageUrl -> rememberImagePainter(
                data = this.url,
                imageLoader = LocalImageLoader.current,
                builder = config,
            )
            is ResValue -> painterResource(value)
        }
    }

    @JsonClass(generateAdapter = true)
    data class ImageUrl(val url: String) : ImageUrlOrRes()

    @JsonClass(generateAdapter = true)
    data class ResValue(val value: Int) : ImageUrlOrRes()
}
