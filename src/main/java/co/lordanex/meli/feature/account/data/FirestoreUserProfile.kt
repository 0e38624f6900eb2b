/*
 * Holds one user's account profile as a serializable data class: identity, interests, response
 * settings, accessibility needs, onboarding and legal-acceptance state, plus audit timestamps.
 */
package co.lordanex.meli.feature.account.data

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a decode missing any field still builds an object. createdAt
 * and updatedAt call getTimeMillis() separately whenever they are omitted, so both get the current
 * time and may differ by a millisecond. Copies made with copy() keep the old values unless given
 * new ones.
 */
@Serializable
data class FirestoreUserProfile(
    val uid: String = "",
    val displayName: String? = null,
    val email: String? = null,
    val photoUrl: String? = null,
    val isEmailVerified: Boolean = false,
    
    // 1. Identity
    val preferredName: String? = null,
    val ageRange: String? = null,
    val gender: String? = null,
    val aboutMe: String? = null,
    val preferredLanguage: String = "he", // Default to HE
    val timezone: String? = null,
    
    // 2. Context
    val interests: List<String> = emptyList(),
    val profession: String? = null,
    
    // 3. UX Config
    val responseVerbosity: String = "CONCISE",
    val responsesPerPage: Int = 5,
    val showYesNoButtons: Boolean = true,
    val showRepeatButton: Boolean = true,
    val showNavigationButtons: Boolean = true,
    
    // 4. Accessibility
    val accessibilityNeeds: List<String> = emptyList(),
    val motionControl: String? = null,

    // 5. App lifecycle state
    val onboardingCompleted: Boolean = false,
    val premiumIntroSeen: Boolean = false,
    val legalTosVersion: String? = null,
    val legalAcceptedAtMs: Long? = null,
    
    // Auditing
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis()
)
