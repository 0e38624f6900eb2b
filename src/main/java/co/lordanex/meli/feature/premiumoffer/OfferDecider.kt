package co.lordanex.meli.feature.premiumoffer

import co.lordanex.meli.core.entitlements.access.EntitlementState
import co.lordanex.meli.core.entitlements.access.SubscriptionStatus
import co.lordanex.meli.feature.account.domain.models.UserProfile

/**
 * Pure, synchronous resolver for the premium intro decision. It only returns
 * a decision; persisting the seen flag is the caller's job.
 */
object OfferDecider {

    /**
     * Every early return leaves markSeen false, so a disabled flag, an unknown profile or a
     * missing entitlement lets the intro be evaluated again on a later launch.
     */
    fun decide(
        featureEnabled: Boolean,
        profile: UserProfile?,
        entitlement: EntitlementState?,
        showProOffer: Boolean,
        nowMs: Long,
    ): PremiumOffer {
        // Feature flag off -> skip without marking seen.
        if (!featureEnabled) return PremiumOffer.Skip(markSeen = false)

        // Profile not known yet -> skip without marking seen.
        if (profile == null) return PremiumOffer.Skip(markSeen = false)

        // Intro already seen -> nothing to do.
        if (profile.premiumIntroSeen) return PremiumOffer.Skip(markSeen = false)

        // No entitlement yet -> skip without marking seen.
        if (entitlement == null) return PremiumOffer.Skip(markSeen = false)

        // Trial is checked before status, so a trial entitlement always gets the congrats screen
        // whatever its status. Only the PREMIUM branch marks the intro seen.
        return when {
            // Active trial -> congrats screen with the remaining days.
            entitlement.isTrial -> PremiumOffer.TrialCongrats(entitlement.daysRemaining(nowMs))

            // Already PREMIUM -> nothing to offer, mark it seen.
            entitlement.status == SubscriptionStatus.PREMIUM ->
                PremiumOffer.Skip(markSeen = true)

            // Otherwise the PRO offer, only when the caller asks for it.
            showProOffer -> PremiumOffer.ProOffer

            else -> PremiumOffer.Skip(markSeen = false)
        }
    }
}
