/*
 * Draws an image the user can pan and zoom beneath a fixed crop frame. Size changes and transform
 * gestures go to SquareCropState, and each draw reads its pan, zoom and cropBounds. Nothing is
 * drawn until the state reports a valid size. The image is painted first, then a scrim, then a
 * border along the crop outline.
 */
package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun SquareImageCropper(
  image: ImageBitmap,
  state: SquareCropState,
  modifier: Modifier = Modifier,
  shape: CropShape = CropShape.Square,
  scrimColor: Color = Color.Black.copy(alpha = 0.6f),
  borderColor: Color = Color.White,
  borderWidth: Dp = 2.dp,
) {
  Canvas(
    modifier = modifier
      .fillMaxSize()
      .onSizeChanged(state::onCropSizeChanged)
      .pointerInput(image, state) {
        // Image and state are the pointerInput keys, so gesture detection restarts when either
        // changes; rotation is ignored.
        detectTransformGestures { centroid, pan, zoom, _ ->
          state.applyZoomAndPan(centroid, pan, zoom)
        }
      },
    onDraw = {
      if (!state.hasValidSize) return@Canvas
      val cropRect = state.cropBounds
      // Image moved by the current offset and scaled around the top-left corner
      withTransform({
        translate(state.pan.x, state.pan.y)
        // The translation sits outside the scale, so an image point p lands at pan + zoom·p: with
        // pan (10, 20) and zoom 2, pixel (5, 5) is drawn at (20, 30).
        scale(state.zoom, state.zoom, Offset.Zero)
      }) {
        drawImage(image)
      }
      drawScrim(cropRect, shape, scrimColor)
      drawCropBorder(cropRect, shape, borderColor, borderWidth.toPx())
    }
  )
}

private fun DrawScope.drawScrim(cropRect: Rect, shape: CropShape, color: Color) {
  // Even-odd filling leaves the crop area uncovered
  val path = Path().apply {
    // Inside the crop shape, both outlines overlap, so that region is not filled and stays clear.
    fillType = PathFillType.EvenOdd
    addRect(Rect(Offset.Zero, size))
    addCropShape(cropRect, shape)
  }
  drawPath(path, color)
}

private fun DrawScope.drawCropBorder(cropRect: Rect, shape: CropShape, color: Color, strokeWidth: Float) {
  val path = Path().apply {
    addCropShape(cropRect, shape)
  }
  // The stroke is centred on the outline, so half its width falls inside the crop area.
  drawPath(path, color, style = Stroke(width = strokeWidth))
}

/**
 * This when has no else branch, so each new shape needs its own case here.
 */
private fun Path.addCropShape(rect: Rect, shape: CropShape) = when (shape) {
  CropShape.Square -> addRect(rect)
  CropShape.Circle -> addOval(rect)
}
