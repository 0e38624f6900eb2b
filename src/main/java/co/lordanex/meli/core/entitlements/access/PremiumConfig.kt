/*
 * Carries the remote switches for premium, where a feature is available only when both switches
 * are on and its key is listed in gatedFeatures.
 */
package co.lordanex.meli.core.entitlements.access

data class PremiumConfig(
    val featureEnabled: Boolean,
    val paywallEnabled: Boolean,
    val gatedFeatures: Set<String>,
) {
    fun isFeatureOn(): Boolean = featureEnabled

    fun isFeatureAvailable(feature: PremiumFeature): Boolean {
        // DEFAULT lists no gated features, so under it this returns false for every feature.
        if (!featureEnabled || !paywallEnabled) return false
        return gatedFeatures.contains(feature.configKey)
    }

    companion object {
        @JvmStatic
        val DEFAULT: PremiumConfig = PremiumConfig(
            featureEnabled = true,
            paywallEnabled = true,
            gatedFeatures = emptySet(),
        )
    }
}
