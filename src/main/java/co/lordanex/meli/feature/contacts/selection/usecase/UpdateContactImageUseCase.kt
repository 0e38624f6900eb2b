/*
 * Compresses the raw image bytes, logs the sizes before and after, then hands the compressed data
 * to the repository and returns its result Flow.
 */
package co.lordanex.meli.feature.contacts.selection.usecase

import co.lordanex.meli.core.format.ImageCompressor
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.selection.repository.ContactRepository
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow

class UpdateContactImageUseCase(
    private val repository: ContactRepository
) {
    suspend fun updateContactImage(id: String, imageData: ByteArray): Flow<Result<ContactPerson>> {
        // Compress the image before handing it to the repository
        val compressedData = ImageCompressor.compress(imageData, 2048, 85)
        Napier.d("UpdateContactImageUseCase: Original size: ${imageData.size} bytes, Compressed: ${compressedData.size} bytes")

        // Compression runs in this suspend call before the Flow exists, so an exception from it is
        // thrown here and is not emitted in the Flow.
        return repository.updateContactImage(id, compressedData)
    }
}
