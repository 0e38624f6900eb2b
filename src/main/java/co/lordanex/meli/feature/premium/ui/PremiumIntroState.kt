package co.lordanex.meli.feature.premium.ui

/**
 * Screen state for the premium intro. Mapped from
 * [PremiumOffer] once the decision resolves.
 */
sealed interface PremiumIntroState {
    /** Decision still resolving. */
    data object Resolving : PremiumIntroState

    /** Active trial: congrats screen. */
    data class TrialCongrats(val daysRemaining: Int) : PremiumIntroState

    /** PRO offer. [showPaywall] tells whether the paywall is open. */
    data class ProOffer(val showPaywall: Boolean = false) : PremiumIntroState

    /** Intro handled; the host should move on. */
    data object Finished : PremiumIntroState
}
