/*
 * Marks the premium introduction as seen by setting one boolean field through a partial profile
 * update.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class MarkPremiumIntroSeenUseCase(private val repository: UserProfileRepository) {
    suspend fun markPremiumIntroSeen(): Result<Unit> {
        return repository.updateProfileFields(mapOf("premiumIntroSeen" to true))
    }
}
