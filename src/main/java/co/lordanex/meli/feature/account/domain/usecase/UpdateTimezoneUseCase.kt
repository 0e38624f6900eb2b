/*
 * Writes the given timezone string as a single-field profile update. This class does not validate
 * the value before passing it on.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository

class UpdateTimezoneUseCase(private val repository: UserProfileRepository) {
    suspend fun updateTimezone(timezone: String): Result<Unit> {
        return repository.updateProfileFields(mapOf("timezone" to timezone))
    }
}
