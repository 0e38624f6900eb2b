/*
 * Fetches the user profile once through the repository. A successful Result may still hold null,
 * and this class adds no handling of its own.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class GetUserProfileUseCase(private val repository: UserProfileRepository) {
    suspend fun getUserProfile(): Result<UserProfile?> {
        return repository.getUserProfile()
    }
}
