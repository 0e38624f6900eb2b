package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Crea/recuerda un [SquareCropState] atado al tamaño de la imagen a recortar ([imageWidth] x
 * [imageHeight]) y a [cropFraction].
 */
@Composable
fun rememberSquareCropState(
    imageWidth: Int,
    imageHeight: Int,
    cropFraction: Float = 0.82f,
): SquareCropState = remember(imageWidth, imageHeight, cropFraction) {
    // A changed key creates a fresh state with zoom 1 and no size; onCropSizeChanged must run
    // again.
    SquareCropState(imageWidth = imageWidth, imageHeight = imageHeight, cropFraction = cropFraction)
}
