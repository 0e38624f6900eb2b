package co.lordanex.meli.feature.account.domain.models

/**
 * Get the photo URL, falling back to the auth photo URL
 */
val UserProfile.avatarUrl: String?
    get() = photoUrl ?: authPhotoUrl

/**
 * Get the user's initial
 */
val UserProfile.initial: String
    get() = when {
        // Checks run in order, so fullName outranks displayName and email; "ana ruiz" gives "A".
        !fullName.isNullOrBlank() -> fullName.first().toString().uppercase()
        !displayName.isNullOrBlank() -> displayName.first().toString().uppercase()
        !email.isNullOrBlank() -> email.first().toString().uppercase()
        else -> "U"
    }

/**
 * Get a short display name for the user
 */
val UserProfile.shortName: String
    get() = when {
        // Keeps only the first space-separated word, e.g. "Ana Ruiz" gives "Ana"; an email falls
        // back to its part before "@".
        !fullName.isNullOrBlank() -> fullName.split(" ").firstOrNull()?.trim() ?: fullName
        !displayName.isNullOrBlank() -> displayName.split(" ").firstOrNull()?.trim() ?: displayName
        !email.isNullOrBlank() -> email.substringBefore("@")
        else -> "משתמש"
    }

/**
 * Get the user's preferred locale string
 */
fun UserProfile?.getLocaleTag(): String = this?.preferredLanguage ?: "he"

/** The name the user chose, empty when none was set. */
val UserProfile.fullName: String
    get() = preferredName.orEmpty()

/** The account name from sign-in. */
val UserProfile.name: String?
    get() = displayName

val UserProfile.languageCode: String
    get() = preferredLanguage

val UserProfile.isOnboardingCompleted: Boolean
    get() = onboardingCompleted

val UserProfile.isPremiumIntroSeen: Boolean
    get() = premiumIntroSeen

val UserProfile.currentLegalConsent: LegalAcceptance?
    get() = legalAcceptance

val LegalAcceptance.version: String
    get() = tosVersion
