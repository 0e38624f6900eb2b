package co.lordanex.meli.core.entitlements.access

import kotlinx.coroutines.flow.StateFlow

interface EntitlementSource {
    fun observeStates(): StateFlow<EntitlementState>

    /** Null until the first entitlement state has been resolved. */
    fun observeCurrentState(): StateFlow<EntitlementState?>

    fun getPremiumConfig(): PremiumConfig

    /**
     * Reads only the featureEnabled flag; paywallEnabled and gatedFeatures are not consulted here.
     */
    fun isFeatureEnabled(): Boolean = getPremiumConfig().isFeatureOn()

    fun hasAccess(feature: PremiumFeature): Boolean
}
