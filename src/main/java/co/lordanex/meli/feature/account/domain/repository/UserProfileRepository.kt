/*
 * Declares the profile contract that every use case in this package delegates to: one-shot reads
 * and writes report outcomes through Result, and observation streams a profile that may be null.
 */
package co.lordanex.meli.feature.account.domain.repository

import co.lordanex.meli.feature.account.domain.models.UserProfile
import kotlinx.coroutines.flow.Flow

interface UserProfileRepository {
    suspend fun getUserProfile(): Result<UserProfile?>
    suspend fun saveUserProfile(profile: UserProfile): Result<Unit>
    fun observeUserProfile(): Flow<UserProfile?>
    /**
     * Partial update keyed by field name, as used by the terms, timezone and premium-intro use
     * cases.
     */
    suspend fun updateProfileFields(fields: Map<String, Any?>): Result<Unit>
    suspend fun uploadAvatar(bytes: ByteArray): Result<String>
    suspend fun deleteUserProfile(): Result<Unit>
}
