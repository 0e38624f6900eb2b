/*
 * Holds the zoom and pan of an image shown under a centered square crop window, as Compose state
 * so readers recompose when they change. The layout size given to onCropSizeChanged sets the
 * square's side and resets the view through fitCrop. Gestures then go through applyZoomAndPan,
 * which asks CropMath for the new zoom and pan and clamps the pan so the image keeps covering the
 * square. cropIntRect turns the current state into the pixel rectangle to cut from the source
 * image.
 */
package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import kotlin.math.min

class SquareCropState(
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val cropFraction: Float,
) {
    /**
     * This stays zero until onCropSizeChanged runs, so hasValidSize is false and the zoom, pan and
     * fit methods do nothing until then.
     */
    var cropSize by mutableStateOf(IntSize.Zero)
        private set
    var zoom by mutableStateOf(1f)
        private set
    var pan by mutableStateOf(Offset.Zero)
        private set

    val cropBounds: Rect
        get() {
            val dimension = cropDimension
            if (dimension <= 0f) return Rect.Zero
            val center = Offset(cropSize.width / 2f, cropSize.height / 2f)
            return Rect(
                offset = Offset(center.x - dimension / 2f, center.y - dimension / 2f),
                size = Size(dimension, dimension),
            )
        }

    val cropIntRect: IntRect
        get() = CropMath.computeCropRect(cropBounds, pan, zoom, imageWidth, imageHeight)

    val hasValidSize: Boolean
        get() {
            val w = cropSize.width
            val h = cropSize.height
            return w > 0 && h > 0 &&
                imageWidth > 0 && imageHeight > 0
        }

    /**
     * For example, a 1000x800 layout with cropFraction 0.82 gives a 656-pixel square.
     */
    val cropDimension: Float get() = min(cropSize.width, cropSize.height) * cropFraction

    fun onCropSizeChanged(newCropSize: IntSize) {
        // An unchanged size returns early, so repeated layout passes do not reset the user's zoom
        // and pan.
        if (newCropSize == cropSize) return
        cropSize = newCropSize
        fitCrop()
    }

    fun computeMinScale(): Float =
        CropMath.fitScale(imageWidth.toFloat(), imageHeight.toFloat(), cropDimension)

    /**
     * Zoom may grow up to eight times the scale at which the image just covers the square.
     */
    private fun computeMaxScale(): Float = computeMinScale() * 8f

    /**
     * Aplica el zoom/pan propuesto por el gesto. Su matemática pura vive en
     * [CropMath.computeZoomAndPan]; este método solo la alimenta con el propio estado y le
     * añade el clamp por bordes.
     */
    fun applyZoomAndPan(centroid: Offset, previousCentroid: Offset, zoomChange: Float) {
        if (!hasValidSize) return
        val (newZoom, newPan) = CropMath.computeZoomAndPan(
            currentZoom = zoom,
            currentPan = pan,
            centroid = centroid,
            previousCentroid = previousCentroid,
            zoomChange = zoomChange,
            minScale = computeMinScale(),
            maxScale = computeMaxScale(),
        )
        zoom = newZoom
        pan = clampPan(newPan, newZoom)
    }

    fun fitCrop() {
        if (!hasValidSize) return
        val minScale = computeMinScale()
        zoom = minScale
        // The image is centered on the square before the pan is clamped.
        val center = cropBounds.center
        val centeredPan = Offset(
            x = center.x - imageWidth * minScale / 2f,
            y = center.y - imageHeight * minScale / 2f,
        )
        pan = clampPan(centeredPan, minScale)
    }

    private fun clampPan(newPan: Offset, scale: Float): Offset =
        CropMath.clampOffset(newPan, scale, cropBounds, imageWidth.toFloat(), imageHeight.toFloat())
}
