/*
 * Gates work behind a premium feature by asking the injected EntitlementSource whether access is
 * granted, then running exactly one of two callbacks.
 */
package co.lordanex.meli.core.entitlements.access

class EntitlementGuard(private val source: EntitlementSource) {
    fun isEntitled(feature: PremiumFeature): Boolean = source.hasAccess(feature)

    fun runIfEntitled(
        feature: PremiumFeature,
        onAllowed: () -> Unit,
        onDenied: () -> Unit,
    ) {
        if (isEntitled(feature)) {
            onAllowed()
        } else {
            onDenied()
        }
    }
}
