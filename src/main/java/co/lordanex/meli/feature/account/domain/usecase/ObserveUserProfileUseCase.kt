/*
 * Exposes the repository's profile stream through an invoke operator, so callers write useCase()
 * to get a Flow that can emit null.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import kotlinx.coroutines.flow.Flow

class ObserveUserProfileUseCase(private val repository: UserProfileRepository) {
    operator fun invoke(): Flow<UserProfile?> {
        return repository.observeUserProfile()
    }
}
