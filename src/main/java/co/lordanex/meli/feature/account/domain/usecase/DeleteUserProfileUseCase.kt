/*
 * Deletes the stored user profile by passing the call straight to the repository and returning its
 * Result unchanged.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class DeleteUserProfileUseCase(private val repository: UserProfileRepository) {
    suspend fun deleteUserProfile(): Result<Unit> {
        return repository.deleteUserProfile()
    }
}
