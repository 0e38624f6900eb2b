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
import io.github.imagepicker.shared.data.config.c_2
import io.github.a.a.a.b.a
import io.github.a.a.a.c.f_2
import io.github.aakira.napier.Napier
import kotlinx.coroutines.aa
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.strings.Res
import app.resources.strings.contact_photo_crop_hint
import org.jetbrains.compose.resources.stringResource

/**
 * Remembers an image picker and returns the lambda that opens it.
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
    val gallery =
        io.github.a.a.b.a.d.a(
            io.github.a.a.b.a.a.a_2(cropConfig = c_2(false)),
        )

    // Keyed on gallery.a, so the effect reruns each time that value changes; only the first photo
    // is kept, and a value that is not the matched type leaves the current state untouched.
    LaunchedEffect(gallery.a) {
        val photo = (gallery.a as? io.github.a.a.b.a.b.a_2.e_2)?.a?.firstOrNull()
        if (photo != null) {
            // A failed load is logged and leaves currentBitmap null, so no cropper dialog opens
            // and onImageSelected is never called.
            currentBitmap = runCatching { loadImage(photo) }
                .onFailure { Napier.e("ImagePicker: could not prepare the picked photo", it) }
                .getOrNull()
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
        gallery.a()
    }
}

/** Decodes a picked photo for cropping.
 *
 * Reads the original file (via [OriginalImageReader], so the EXIF orientation survives), then
 * downsizes the image to [MAX_EDGE_PX] in [ImageCompressor.compress]. The library's normalized
 * bytes are only the fallback when reading the original file yields no bytes. */
private suspend fun loadImage(photo: f_2): ImageBitmap =
    withContext(aa.a()) {
        val original = OriginalImageReader.readBytes(photo.a)
        val bytes =
            if (original.isNotEmpty()) {
                original
            } else {
                Napier.w(
                    "ImagePicker: falling back to loadBytes() for ${photo.a}; " +
                        "EXIF orientation will be lost",
                )
                // Library loader for the photo's normalized bytes.
                photo.a()
            }
        // Both paths are compressed the same way, so the cropper always receives an image limited
        // by MAX_EDGE_PX.
        ImageCompressor.compress(bytes, MAX_EDGE_PX, JPEG_QUALITY).decodeToImageBitmap()
    }

/** Size limit handed to [ImageCompressor] when preparing a picked photo for cropping. */
private const val MAX_EDGE_PX = 2048

/** JPEG quality used both when compressing the picked photo and when encoding the crop. */
private const val JPEG_QUALITY = 92
