/*
 * Encodes a Compose ImageBitmap to JPEG through Skia on the Default dispatcher. The bitmap is
 * converted to a Skia bitmap and wrapped as an Image before encoding at the given quality. Both a
 * null encode result and an exception yield an empty array, so callers check the array is
 * non-empty instead of catching.
 */
package co.lordanex.meli.core.format

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap

import io.github.aakira.napier.Napier

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image

object ImageEncoder {
    suspend fun encodeJpeg(bitmap: ImageBitmap, quality: Int): ByteArray = withContext(Dispatchers.Default) {
        try {
            val skiaImage = Image.makeFromBitmap(bitmap.asSkiaBitmap())
            // An empty array signals that encoding produced no data.
            skiaImage.encodeToData(EncodedImageFormat.JPEG, quality)?.bytes ?: ByteArray(0)
        } catch (e: Exception) {
            Napier.e("ImageEncoder: failed to encode JPEG (desktop)", e)
            ByteArray(0)
        }
    }
}
