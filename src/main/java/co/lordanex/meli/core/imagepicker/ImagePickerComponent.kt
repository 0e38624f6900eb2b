package co.lordanex.meli.core.imagepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.decodeToImageBitmap
import co.lordanex.meli.core.format.ImageCompressor
import co.lordanex.meli.core.format.ImageEncoder
import co.lordanex.meli.core.format.OriginalImageReader
import co.lordanex.meli.core.ui.components.imagecrop.CropShape
import co.lordanex.meli.core.ui.components.imagecrop.SquareCropperDialog
import io.github.aakira.napier.Napier
import java.awt.FileDialog
import java.awt.Frame
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.strings.Res
import app.resources.strings.contact_photo_crop_hint
import org.jetbrains.compose.resources.stringResource

/**
 * Remembers an image picker and returns the lambda that opens it: a desktop file dialog limited to
 * image files.
 *
 * Usage:
 * ```
 * val launchPicker = rememberImagePicker(
 *     onImageSelected = { bytes -> /* store the bytes */ },
 * )
 * IconButton(onClick = launchPicker) { Icon(…) }
 * ```
 *
 * Picked images flow through [SquareCropperDialog]: the user crops to a square and the bytes
 * that reach [onImageSelected] are the cropped image encoded as JPEG.
 */
@Composable
public fun rememberImagePicker(
    onImageSelected: (ByteArray) -> Unit,
): () -> Unit {
    val scope = rememberCoroutineScope()
    var currentBitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    var pickedPath by remember { mutableStateOf<String?>(null) }

    // Keyed on the picked path, so the effect reruns for each pick; the path is cleared once
    // loaded, so picking the same file again runs it again.
    LaunchedEffect(pickedPath) {
        val photo = pickedPath
        if (photo != null) {
            // A failed load is logged and leaves currentBitmap null, so no cropper dialog opens
            // and onImageSelected is never called.
            currentBitmap = runCatching { loadImage(photo) }
                .onFailure { Napier.e("ImagePicker: could not prepare the picked photo", it) }
                .getOrNull()
            pickedPath = null
        }
    }

    // The dialog is shown only while a bitmap is held; confirming or cancelling clears it, which
    // dismisses the dialog.
    currentBitmap?.let { bitmap ->
        SquareCropperDialog(
            bitmap = bitmap,
            onCropConfirmed = { cropped ->
                currentBitmap = null
                scope.launch {
                    val bytes = ImageEncoder.encodeJpeg(cropped, quality = JPEG_QUALITY)
                    // An empty encoding never reaches onImageSelected.
                    if (bytes.isEmpty()) {
                        Napier.e("ImagePicker: cropped image encoded to zero bytes; dropping")
                    } else {
                        onImageSelected(bytes)
                    }
                }
            },
            onCancel = { currentBitmap = null },
            shape = CropShape.Square,
            hintText = stringResource(Res.string.contact_photo_crop_hint),
        )
    }

    return {
        chooseImageFile()?.let { pickedPath = it }
    }
}

/** Opens a modal file dialog filtered to image files; the chosen file's path, or null if cancelled. */
private fun chooseImageFile(): String? {
    val dialog = FileDialog(null as Frame?)
    dialog.mode = FileDialog.LOAD
    dialog.setFilenameFilter { _, name -> name.substringAfterLast('.').lowercase() in IMAGE_EXTENSIONS }
    dialog.isVisible = true
    val name = dialog.file ?: return null
    return File(dialog.directory, name).path
}

private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "bmp", "gif", "webp")

/** Decodes a picked photo for cropping.
 *
 * Reads the original file (via [OriginalImageReader], so the EXIF orientation survives), then
 * downsizes the image to [MAX_EDGE_PX] in [ImageCompressor.compress]. A file that yields no bytes
 * fails the load. */
private suspend fun loadImage(photo: String): ImageBitmap =
    withContext(Dispatchers.Default) {
        val bytes = OriginalImageReader.readBytes(photo)
        require(bytes.isNotEmpty()) { "no bytes read from $photo" }
        // The cropper always receives an image limited by MAX_EDGE_PX.
        ImageCompressor.compress(bytes, MAX_EDGE_PX, JPEG_QUALITY).decodeToImageBitmap()
    }

/** Size limit handed to [ImageCompressor] when preparing a picked photo for cropping. */
private const val MAX_EDGE_PX = 2048

/** JPEG quality used both when compressing the picked photo and when encoding the crop. */
private const val JPEG_QUALITY = 92
