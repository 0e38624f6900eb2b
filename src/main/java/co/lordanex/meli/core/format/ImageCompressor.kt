/*
 * Decodes image bytes with ImageIO, turns the pixels upright according to the EXIF orientation
 * flag, shrinks them so neither side exceeds maxDimension, and re-encodes them as JPEG at the
 * requested quality on the IO dispatcher. compress drives the whole path. readExifOrientation
 * walks the JPEG segments and hands the EXIF block to parseTiffOrientation, and applyOrientation
 * redraws the pixels through a matching transform. The object holds no state. Failures while
 * decoding or writing return the input bytes, and failures while reading orientation fall back to
 * 1, which means no transform.
 */
package co.lordanex.meli.core.format

import io.github.aakira.napier.Napier

import java.awt.Image
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

import javax.imageio.IIOImage
import javax.imageio.ImageIO
import javax.imageio.ImageWriteParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Desktop (JVM) implementation of image compression using the built-in
 * javax.imageio APIs.
 *
 * If the image cannot be decoded, or any exception occurs while processing,
 * the original [imageBytes] are returned.
 */
object ImageCompressor {

    /** Compress [imageBytes] to JPEG on the IO dispatcher. */
    suspend fun compress(
        imageBytes: ByteArray,
        maxDimension: Int,
        quality: Int
    ): ByteArray = withContext(Dispatchers.IO) {
        try {
            // ImageIO.read returns null when no registered reader recognises the data, and the
            // input bytes are then returned unchanged.
            val original = ImageIO.read(ByteArrayInputStream(imageBytes)) ?: return@withContext imageBytes

            // Orientation is applied before resizing, so the size limit is checked against the
            // upright width and height.
            val orientation = readExifOrientation(imageBytes)
            val oriented = applyOrientation(original, orientation)

            val origWidth = oriented.width
            val origHeight = oriented.height

            // Calculate scaled dimensions maintaining aspect ratio
            val (newWidth, newHeight) = if (origWidth > maxDimension || origHeight > maxDimension) {
                // Example: 4000x3000 with maxDimension 1000 gives ratio 1.333 and 1000x750, and
                // 3000x4000 gives ratio 0.75 and 750x1000. A 2000x2000 square takes the else
                // branch and gives 1000x1000. Fractional sizes truncate toward zero.
                val ratio = origWidth.toDouble() / origHeight.toDouble()
                if (origWidth > origHeight) {
                    maxDimension to (maxDimension / ratio).toInt()
                } else {
                    (maxDimension * ratio).toInt() to maxDimension
                }
            } else {
                // Images within the limit are not upscaled, but they are still redrawn and
                // re-encoded as JPEG.
                origWidth to origHeight
            }

            // Resize
            val scaledImage = BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB)
            val g2d = scaledImage.createGraphics()
            // SCALE_SMOOTH does the resampling, and the result is drawn at the origin of a canvas
            // of exactly the same size.
            val scaledInstance = oriented.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH)
            g2d.drawImage(scaledInstance, 0, 0, null)
            g2d.dispose()

            // Compress to JPEG with quality
            val outputStream = ByteArrayOutputStream()
            // next() throws if no jpg writer is registered, and the outer catch then returns the
            // input bytes.
            val writer = ImageIO.getImageWritersByFormatName("jpg").next()
            val imageOutputStream = ImageIO.createImageOutputStream(outputStream)
            // The finally block closes the stream and disposes the writer even when write throws,
            // and that exception still reaches the outer catch.
            try {
            writer.output = imageOutputStream

            val param: ImageWriteParam = writer.defaultWriteParam
            // Example: quality 85 becomes 0.85. MODE_EXPLICIT must be set before
            // compressionQuality can be assigned.
            if (param.canWriteCompressed()) {
                param.compressionMode = ImageWriteParam.MODE_EXPLICIT
                param.compressionQuality = quality / 100f
            }

            // No metadata is passed, so no EXIF block from the input is carried over to the
            // already-rotated output.
            writer.write(null, IIOImage(scaledImage, null, null), param)
            } finally {
                imageOutputStream.close()
                writer.dispose()
            }

            // The bytes are taken only after the finally block has closed the image stream, which
            // flushes its buffered output.
            outputStream.toByteArray()
        } catch (e: Exception) {
            Napier.e("ImageCompressor: Error compressing image (Desktop)", e)
            // Fall back to the original bytes.
            imageBytes
        }
    }

    /** Rotates/mirrors [bitmap] according to an EXIF orientation flag (1-8). */
    private fun applyOrientation(bitmap: BufferedImage, orientation: Int): BufferedImage {
        // Normal or out-of-range orientation - no transformation needed.
        if (orientation <= 1 || orientation > 8) return bitmap

        val w = bitmap.width
        val h = bitmap.height
        // Orientations 5 to 8 include a quarter turn, so width and height swap. For example,
        // 400x300 flagged 6 gives a 300x400 canvas.
        val isRotated = orientation >= 5
        val newW = if (isRotated) h else w
        val newH = if (isRotated) w else h

        // AffineTransform applies the last-added operation to a point first.
        val transform = AffineTransform()
        when (orientation) {
            2 -> {
                // Flip horizontal
                transform.scale(-1.0, 1.0)
                transform.translate(-w.toDouble(), 0.0)
            }
            // A point (x,y) is rotated to (-x,-y) and then translated to (w-x,h-y).
            3 -> {
                transform.translate(w.toDouble(), h.toDouble())
                transform.rotate(Math.PI)
            }
            4 -> {
                // Flip vertical
                transform.scale(1.0, -1.0)
                transform.translate(0.0, -h.toDouble())
            }
            5 -> {
                transform.rotate(-Math.PI / 2.0)
                transform.scale(-1.0, 1.0)
            }
            // Rotating by a quarter turn maps (x,y) to (-y,x), and the translation then gives
            // (h-y,x), which fits the h-by-w canvas.
            6 -> {
                transform.translate(h.toDouble(), 0.0)
                transform.rotate(Math.PI / 2.0)
            }
            7 -> {
                transform.scale(-1.0, 1.0)
                transform.translate(-h.toDouble(), 0.0)
                transform.translate(0.0, w.toDouble())
                transform.rotate(3 * Math.PI / 2.0)
            }
            8 -> {
                transform.translate(0.0, w.toDouble())
                transform.rotate(3 * Math.PI / 2.0)
            }
        }

        val result = BufferedImage(newW, newH, BufferedImage.TYPE_INT_RGB)
        val g2d = result.createGraphics()
        g2d.drawImage(bitmap, transform, null)
        g2d.dispose()
        return result
    }

    /** Scans JPEG segments for EXIF APP1 and returns its orientation value. */
    private fun readExifOrientation(bytes: ByteArray): Int {
        // Any out-of-range read throws and is caught here, so a malformed file yields orientation
        // 1.
        return try {
            // JPEG Start (FF D8)
            if (bytes.size < 4 || readUnsignedByte(bytes, 0) != 0xFF || readUnsignedByte(bytes, 1) != 0xD8) return 1

            var offset = 2
            // Requiring offset+4 keeps the marker and its two-byte length readable.
            while (offset + 4 <= bytes.size) {
                // Bytes that are not 0xFF are skipped one at a time until the next marker.
                if (readUnsignedByte(bytes, offset) != 0xFF) {
                    offset++
                    continue
                }
                val marker = readUnsignedByte(bytes, offset + 1)
                // These markers carry no length field, so only their two bytes are skipped.
                if (marker == 0xD8 || marker == 0xD9 || marker == 0x01 || marker in 0xD0..0xD7) {
                    offset += 2
                    continue
                }
                // Start of scan is followed by compressed image data, so the search stops there.
                if (marker == 0xDA) return 1

                // The length is big-endian and counts its own two bytes but not the marker.
                val length = (readUnsignedByte(bytes, offset + 2) shl 8) or readUnsignedByte(bytes, offset + 3)
                if (length < 2) return 1

                // The TIFF header begins right after the six-byte Exif identifier, at offset+10.
                if (marker == 0xE1 && offset + 4 + 6 <= bytes.size &&
                    readUnsignedByte(bytes, offset + 4) == 'E'.code &&
                    readUnsignedByte(bytes, offset + 5) == 'x'.code &&
                    readUnsignedByte(bytes, offset + 6) == 'i'.code &&
                    readUnsignedByte(bytes, offset + 7) == 'f'.code &&
                    readUnsignedByte(bytes, offset + 8) == 0 &&
                    readUnsignedByte(bytes, offset + 9) == 0
                ) {
                    return parseTiffOrientation(bytes, offset + 10)
                }

                // Example: a segment at offset 2 with length 16 moves the scan to offset 20.
                offset += 2 + length
            }
            1
        } catch (e: Exception) {
            Napier.e("ImageCompressor: Failed to read EXIF orientation (Desktop)", e)
            1
        }
    }

    private fun parseTiffOrientation(bytes: ByteArray, tiffStart: Int): Int {
        // The check covers 8 bytes: byte order, magic number and the first IFD offset.
        if (tiffStart + 8 > bytes.size) return 1
        val little = when {
            readUnsignedByte(bytes, tiffStart) == 'I'.code &&
                readUnsignedByte(bytes, tiffStart + 1) == 'I'.code -> true
            readUnsignedByte(bytes, tiffStart) == 'M'.code &&
                readUnsignedByte(bytes, tiffStart + 1) == 'M'.code -> false
            else -> return 1
        }
        // The IFD offset is counted from the start of the TIFF header.
        val firstIfdOffset = tiffStart + readUnsignedInt(bytes, tiffStart + 4, little)
        // A stored offset with the top bit set wraps to a negative Int, so the sum drops below
        // tiffStart and is rejected.
        if (firstIfdOffset < tiffStart || firstIfdOffset + 2 > bytes.size) return 1

        val entryCount = readUnsignedShort(bytes, firstIfdOffset, little)
        var entryOffset = firstIfdOffset + 2
        // Each entry is 12 bytes: tag, type, count and value. Only the first IFD is searched.
        repeat(entryCount) {
            if (entryOffset + 12 > bytes.size) return 1
            // The Orientation tag's SHORT value is stored at the start of the value field, at
            // entryOffset+8.
            if (readUnsignedShort(bytes, entryOffset, little) == 0x0112) {
                val orientation = readUnsignedShort(bytes, entryOffset + 8, little)
                return if (orientation in 1..8) orientation else 1
            }
            entryOffset += 12
        }
        return 1
    }

    /**
     * The mask undoes sign extension, so byte -1 reads as 255.
     */
    private fun readUnsignedByte(bytes: ByteArray, index: Int): Int = bytes[index].toInt() and 0xFF

    private fun readUnsignedShort(bytes: ByteArray, index: Int, little: Boolean): Int {
        val first = readUnsignedByte(bytes, index)
        val second = readUnsignedByte(bytes, index + 1)
        // Example: bytes 0x12 0x34 read as 0x3412 in little-endian and as 0x1234 in big-endian.
        return if (little) first or (second shl 8) else (first shl 8) or second
    }

    /**
     * Shifting the top byte left by 24 can set the sign bit, which gives a negative result.
     */
    private fun readUnsignedInt(bytes: ByteArray, index: Int, little: Boolean): Int {
        val first = readUnsignedByte(bytes, index)
        val second = readUnsignedByte(bytes, index + 1)
        val third = readUnsignedByte(bytes, index + 2)
        val fourth = readUnsignedByte(bytes, index + 3)
        return if (little) {
            first or (second shl 8) or (third shl 16) or (fourth shl 24)
        } else {
            (first shl 24) or (second shl 16) or (third shl 8) or fourth
        }
    }
}
