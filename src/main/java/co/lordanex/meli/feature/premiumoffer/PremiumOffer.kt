package co.lordanex.meli.feature.premiumoffer

/**
 * What the premium intro decision resolves to.
 */
sealed interface PremiumOffer {
    /** Nothing to show. [markSeen] persists the seen flag. */
    data class Skip(val markSeen: Boolean) : PremiumOffer

    /** Active trial congrats screen. */
    data class TrialCongrats(val daysRemaining: Int) : PremiumOffer

    /** PRO offer. */
    data object ProOffer : PremiumOffer
}
