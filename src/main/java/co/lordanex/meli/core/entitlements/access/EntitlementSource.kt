package co.lordanex.meli.core.entitlements.access

import kotlinx.coroutines.a.M

interface EntitlementSource {
    fun observeStates(): M<EntitlementState>

    fun observeCurrentState(): M<EntitlementState>

    fun getPremiumConfig(): PremiumConfig

    /**
     * Reads only the featureEnabled flag; paywallEnabled and gatedFeatures are not consulted here.
     */
    fun isFeatureEnabled(): Boolean = getPremiumConfig().isFeatureOn()

    fun hasAccess(feature: PremiumFeature): Boolean
}
