package co.lordanex.meli.core.ui.components.imagecrop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Full-window dialog to crop [bitmap] to a square: drag and pinch move and zoom the image under
 * the crop frame; the check button hands the cropped bitmap to [onCropConfirmed], the close button
 * or dismissing calls [onCancel].
 */
@Composable
fun SquareCropperDialog(
    bitmap: ImageBitmap,
    onCropConfirmed: (ImageBitmap) -> Unit,
    onCancel: () -> Unit,
    shape: CropShape = CropShape.Square,
    hintText: String? = null,
) {
    val state = rememberSquareCropState(imageWidth = bitmap.width, imageHeight = bitmap.height)
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(Color.Black)) {
            if (hintText != null) {
                Text(
                    hintText,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                SquareImageCropper(image = bitmap, state = state, shape = shape)
            }
            Row(
                Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onCancel) { firstLambda() }
                // Until the cropper has been measured there is no crop rect to cut.
                IconButton(
                    onClick = { onCropConfirmed(cropBitmap(bitmap, state.cropIntRect)) },
                    enabled = state.hasValidSize,
                ) { secondLambda() }
            }
        }
    }
}
