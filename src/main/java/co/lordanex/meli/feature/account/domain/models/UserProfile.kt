/*
 * Holds one account's profile: identity fields, personal and response preferences, onboarding and
 * legal flags, and creation and update times. Every field except uid has a default, so a profile
 * can be built or decoded from just a uid.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields that have defaults are optional when decoding. A missing
 * createdAt or updatedAt takes the clock time at construction, not a stored value. copy() keeps
 * the existing updatedAt unless it is passed explicitly.
 */
@Serializable
data class UserProfile(
    val uid: String,
    val displayName: String? = null,
    val email: String? = null,
    val photoUrl: String? = null,
    val authPhotoUrl: String? = null,
    val isEmailVerified: Boolean = false,
    val preferredName: String? = null,
    val ageRange: AgeRange? = null,
    val gender: Gender? = null,
    val aboutMe: String? = null,
    val preferredLanguage: String = "he",
    val timezone: String? = null,
    val interests: List<String> = emptyList(),
    val profession: String? = null,
    val responseVerbosity: ResponseVerbosity = ResponseVerbosity.CONCISE,
    val responsesPerPage: Int = 5,
    val responseDialogConfig: ResponseDialogConfig = ResponseDialogConfig(),
    val accessibilityNeeds: List<String> = emptyList(),
    val motionControl: MotionControl? = null,
    val onboardingCompleted: Boolean = false,
    val premiumIntroSeen: Boolean = false,
    val legalAcceptance: LegalAcceptance? = null,
    val isDeveloper: Boolean = false,
    val createdAt: Long = io.ktor.util.date.getTimeMillis(),
    val updatedAt: Long = io.ktor.util.date.getTimeMillis()
)
