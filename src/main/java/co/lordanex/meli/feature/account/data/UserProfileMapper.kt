/*
 * Converts user profiles both ways between the Firestore storage shape and the domain model.
 * fromFirestore and toFirestore only delegate to the private builders. Reading turns stored enum
 * names back into constants, with fallbacks when a name does not match. It also clamps responses
 * per page and groups the three dialog-button flags and the two legal fields into nested objects.
 * Writing flattens those objects again. The caller supplies the auth photo URL on reading, and it
 * is never written back.
 */
package co.lordanex.meli.feature.account.data

import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.models.LegalAcceptance
import co.lordanex.meli.feature.account.domain.models.MotionControl
import co.lordanex.meli.feature.account.domain.models.ResponseDialogConfig
import co.lordanex.meli.feature.account.domain.models.ResponseVerbosity
import co.lordanex.meli.feature.account.domain.models.UserProfile

object UserProfileMapper {

    /**
     * authPhotoUrl does not come from the stored document; it is copied as given into the domain
     * profile.
     */
    fun fromFirestore(
        profile: FirestoreUserProfile,
        authPhotoUrl: String?
    ): UserProfile = buildUserProfile(profile, authPhotoUrl)

    fun toFirestore(profile: UserProfile): FirestoreUserProfile = buildFirestoreProfile(profile)

    private fun buildUserProfile(
        profile: FirestoreUserProfile,
        authPhotoUrl: String?
    ): UserProfile {
        // Unknown stored enum names map to null (or the default verbosity).
        val ageRange = profile.ageRange?.let {
            // enumValueOf matches the exact constant name, case included; any other text throws
            // and is caught, so a stored value in a different case also becomes null.
            try {
                enumValueOf<AgeRange>(it)
            } catch (e: Exception) {
                null
            }
        }
        val gender = profile.gender?.let {
            try {
                enumValueOf<Gender>(it)
            } catch (e: Exception) {
                null
            }
        }
        // Unlike the other enums, the stored verbosity is read without a null check, and any
        // unmatched name falls back to CONCISE rather than null.
        val responseVerbosity = try {
            enumValueOf<ResponseVerbosity>(profile.responseVerbosity)
        } catch (e: Exception) {
            ResponseVerbosity.CONCISE
        }
        // Clamps to 2..5: a stored 7 becomes 5, a stored 0 becomes 2, and 3 is kept.
        val responsesPerPage = profile.responsesPerPage.coerceIn(2, 5)
        val responseDialogConfig = ResponseDialogConfig(
            showYesNoButtons = profile.showYesNoButtons,
            showRepeatButton = profile.showRepeatButton,
            showNavigationButtons = profile.showNavigationButtons
        )
        val motionControl = profile.motionControl?.let {
            try {
                enumValueOf<MotionControl>(it)
            } catch (e: Exception) {
                null
            }
        }
        // A legal acceptance exists only when a ToS version is stored; a missing acceptance time
        // then becomes 0L, and a time stored without a version is dropped.
        val legalAcceptance = profile.legalTosVersion?.let { tosVersion ->
            LegalAcceptance(
                tosVersion = tosVersion,
                acceptedAt = profile.legalAcceptedAtMs ?: 0L
            )
        }

        // Fields without a conversion are copied as they are, so null or empty stored values stay
        // null or empty.
        return UserProfile(
            uid = profile.uid,
            displayName = profile.displayName,
            email = profile.email,
            photoUrl = profile.photoUrl,
            authPhotoUrl = authPhotoUrl,
            isEmailVerified = profile.isEmailVerified,
            preferredName = profile.preferredName,
            ageRange = ageRange,
            gender = gender,
            aboutMe = profile.aboutMe,
            preferredLanguage = profile.preferredLanguage,
            timezone = profile.timezone,
            interests = profile.interests,
            profession = profile.profession,
            responseVerbosity = responseVerbosity,
            responsesPerPage = responsesPerPage,
            responseDialogConfig = responseDialogConfig,
            accessibilityNeeds = profile.accessibilityNeeds,
            motionControl = motionControl,
            onboardingCompleted = profile.onboardingCompleted,
            premiumIntroSeen = profile.premiumIntroSeen,
            legalAcceptance = legalAcceptance,
            createdAt = profile.createdAt,
            updatedAt = profile.updatedAt
        )
    }

    private fun buildFirestoreProfile(profile: UserProfile): FirestoreUserProfile {
        val config = profile.responseDialogConfig
        // Enums are written by name, matching the enumValueOf lookups on reading; responsesPerPage
        // is clamped to 2..5 again, and authPhotoUrl is not stored.
        return FirestoreUserProfile(
            uid = profile.uid,
            displayName = profile.displayName,
            email = profile.email,
            photoUrl = profile.photoUrl,
            isEmailVerified = profile.isEmailVerified,
            preferredName = profile.preferredName,
            ageRange = profile.ageRange?.name,
            gender = profile.gender?.name,
            aboutMe = profile.aboutMe,
            preferredLanguage = profile.preferredLanguage,
            timezone = profile.timezone,
            interests = profile.interests,
            profession = profile.profession,
            responseVerbosity = profile.responseVerbosity.name,
            responsesPerPage = profile.responsesPerPage.coerceIn(2, 5),
            showYesNoButtons = config.showYesNoButtons,
            showRepeatButton = config.showRepeatButton,
            showNavigationButtons = config.showNavigationButtons,
            accessibilityNeeds = profile.accessibilityNeeds,
            motionControl = profile.motionControl?.name,
            onboardingCompleted = profile.onboardingCompleted,
            premiumIntroSeen = profile.premiumIntroSeen,
            legalTosVersion = profile.legalAcceptance?.tosVersion,
            legalAcceptedAtMs = profile.legalAcceptance?.acceptedAt,
            createdAt = profile.createdAt,
            updatedAt = profile.updatedAt
        )
    }
}
