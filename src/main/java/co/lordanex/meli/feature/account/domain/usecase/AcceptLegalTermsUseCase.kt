/*
 * Records acceptance of the legal terms by writing a fixed terms version and the current time in
 * milliseconds as one partial profile update.
 */
package co.lordanex.meli.feature.account.domain.usecase

import co.lordanex.meli.feature.account.domain.repository.UserProfileRepository
import io.ktor.util.date.getTimeMillis

class AcceptLegalTermsUseCase(private val repository: UserProfileRepository) {
    suspend fun acceptLegalTerms(): Result<Unit> {
        // Both fields are in one map, so they go out in a single update call.
        return repository.updateProfileFields(
            mapOf(
                "legalTosVersion" to "1.1",
                "legalAcceptedAtMs" to getTimeMillis()
            )
        )
    }
}
