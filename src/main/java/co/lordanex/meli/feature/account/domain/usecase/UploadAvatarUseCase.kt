/*
 * Uploads raw avatar bytes through the repository and returns its Result, which holds a String on
 * success.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class UploadAvatarUseCase(private val repository: UserProfileRepository) {
    suspend fun uploadAvatar(bytes: ByteArray): Result<String> {
        return repository.uploadAvatar(bytes)
    }
}
