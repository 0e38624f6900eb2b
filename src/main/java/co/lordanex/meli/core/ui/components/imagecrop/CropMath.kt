package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object CropMath {

    /**
     * Escala mínima para que cubra el crop sin dejar huecos vacíos.
     */
    fun fitScale(imageWidth: Float, imageHeight: Float, cropDimension: Float): Float {
        // Non-positive sizes return 1f so the divisions below never divide by zero or yield a
        // negative scale.
        if (imageWidth <= 0f || imageHeight <= 0f || cropDimension <= 0f) return 1f
        val fillWidth = cropDimension / imageWidth
        val fillHeight = cropDimension / imageHeight
        // The larger ratio makes the shorter image side fill the crop. For example, a 400x200
        // image with a 100 crop gives 0.25 and 0.5, so 0.5 (a 200x100 result).
        return max(fillWidth, fillHeight)
    }

    /**
     * Clampa [offset] por eje en el rango real [cropBounds.max - size, cropBounds.min];
     * si la imagen es más pequeña que el crop en un eje se centra allí.
     */
    fun clampOffset(
        offset: Offset,
        zoom: Float,
        cropBounds: Rect,
        imageWidth: Float,
        imageHeight: Float,
    ): Offset {
        val scaledWidth = imageWidth * zoom
        val scaledHeight = imageHeight * zoom
        return Offset(
            x = clampAxis(offset.x, scaledWidth, cropBounds.left, cropBounds.right),
            y = clampAxis(offset.y, scaledHeight, cropBounds.top, cropBounds.bottom),
        )
    }

    private fun clampAxis(value: Float, scaledSize: Float, min: Float, max: Float): Float {
        val lowest = max - scaledSize
        // Here the scaled image is narrower than the crop on this axis. coerceIn would throw on
        // that empty range, so the image is centred instead.
        if (lowest > min) {
            return (min + max) / 2f - scaledSize / 2f
        }
        // For example, with a crop from 100 to 300 and a scaled size of 400, the offset stays in
        // [-100, 100].
        return value.coerceIn(lowest, min)
    }

    /**
     * Puro, sin side effects: a partir del estado actual (zoom, pan), el centroide nuevo, el
     * anterior y el `zoomChange` del callback del gesto, devuelve el (zoom, pan) propuesto ya
     * acotado a [[minScale], [maxScale]]. El clamp por bordes (donde sí hay side effect de tamaño
     * conocido) lo hace el caller.
     */
    fun computeZoomAndPan(
        currentZoom: Float,
        currentPan: Offset,
        centroid: Offset,
        previousCentroid: Offset,
        zoomChange: Float,
        minScale: Float,
        maxScale: Float,
    ): Pair<Float, Offset> {
        val newZoom = (currentZoom * zoomChange).coerceIn(minScale, maxScale)

        // Mantener estable el punto bajo el centroide actual.
        val anchor = (centroid - currentPan) / currentZoom
        val pan = (centroid + previousCentroid) - (anchor * newZoom)
        return newZoom to pan
    }

    /**
     * Puro, sin side effects: convierte el [cropBounds] y el par (pan, zoom) actual en un
     * [IntRect] en coordenadas de la imagen original, acotado a los límites de la imagen.
     */
    fun computeCropRect(
        cropBounds: Rect,
        pan: Offset,
        zoom: Float,
        imageWidth: Int,
        imageHeight: Int,
    ): IntRect {
        if (zoom <= 0f || imageWidth <= 0 || imageHeight <= 0 || cropBounds.isEmpty) {
            // The zero rect makes cropBitmap throw.
            return IntRect(0, 0, 0, 0)
        }
        val cropDimension = cropBounds.width
        // The crop is square, so its width alone gives the side. For example, a 300 crop at zoom
        // 0.5 gives 600 px, capped at the shorter image side.
        val size = (cropDimension / zoom).roundToInt().coerceIn(1, min(imageWidth, imageHeight))
        // The size is at most each image side, so this range is never empty.
        val left = ((cropBounds.left - pan.x) / zoom).roundToInt().coerceIn(0, imageWidth - size)
        val top = ((cropBounds.top - pan.y) / zoom).roundToInt().coerceIn(0, imageHeight - size)
        return IntRect(left, top, left + size, top + size)
    }
}
