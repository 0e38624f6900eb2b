/*
 * Holds one snapshot of a user's subscription, with the status enum deciding the paid and trial
 * flags; FREE is the fallback state with nothing granted.
 */
package co.lordanex.meli.core.entitlements.access

data class EntitlementState(
    val status: SubscriptionStatus,
    val entitlementIds: Set<String>,
    val trialEndsAtMs: Long?,
    val expiresAtMs: Long?,
    val willRenew: Boolean,
    val plan: String,
) {
    /**
     * A running trial counts as paid, so trial users pass the same checks as PREMIUM; EXPIRED and
     * NONE do not.
     */
    val isPaid: Boolean
        get() = status == SubscriptionStatus.PREMIUM || status == SubscriptionStatus.TRIAL

    val isTrial: Boolean
        get() = status == SubscriptionStatus.TRIAL

    // Whole days left in the trial, rounded up.
    fun daysRemaining(nowMs: Long): Int {
        val endsAt = trialEndsAtMs ?: return 0
        val diff = endsAt - nowMs
        if (diff <= 0) return 0
        val dayMs = 24L * 60 * 60 * 1000
        // Ceiling division: 1 ms left gives 1 day, exactly 2 days gives 2, and 2 days plus 1 ms
        // gives 3.
        return ((diff + dayMs - 1) / dayMs).toInt()
    }

    companion object {
        @JvmStatic
        val FREE: EntitlementState = EntitlementState(
            status = SubscriptionStatus.NONE,
            entitlementIds = emptySet(),
            trialEndsAtMs = null,
            expiresAtMs = null,
            willRenew = false,
            plan = "free",
        )
    }
}
