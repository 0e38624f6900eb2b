/*
 * Copies a pixel rectangle out of an ImageBitmap into a new bitmap of exactly that size. The
 * requested rectangle is first trimmed to the image bounds. A rectangle with no overlap throws.
 * The remaining region is then drawn one-to-one onto a canvas backed by the new bitmap.
 */
package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

/** Recorta [image] al rectángulo [cropRect] (en píxeles de la imagen original). */
fun cropBitmap(image: ImageBitmap, cropRect: IntRect): ImageBitmap {
    // Edges outside the image are trimmed: for example, (-10, 0, 50, 50) on a 40x40 image becomes
    // (0, 0, 40, 40).
    val rect = cropRect.intersect(IntRect(0, 0, image.width, image.height))
    if (rect.isEmpty) {
        throw IllegalArgumentException(
            "Crop rect $cropRect does not overlap the ${image.width}x${image.height} image",
        )
    }
    val target = ImageBitmap(rect.width, rect.height)
    val canvas = Canvas(target)
    canvas.drawImageRect(
        image = image,
        srcOffset = IntOffset(rect.left, rect.top),
        srcSize = IntSize(rect.width, rect.height),
        dstOffset = IntOffset.Zero,
        dstSize = IntSize(rect.width, rect.height),
        paint = Paint().apply { filterQuality = FilterQuality.Medium },
    )
    return target
}
