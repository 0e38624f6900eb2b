/*
 * Stores a whole profile through the repository, unlike the field-level use cases that send
 * partial updates. The repository's Result is returned unchanged.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class SaveUserProfileUseCase(private val repository: UserProfileRepository) {
    suspend fun saveUserProfile(profile: UserProfile): Result<Unit> {
        return repository.saveUserProfile(profile)
    }
}
