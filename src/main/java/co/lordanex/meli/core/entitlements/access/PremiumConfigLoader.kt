/*
 * Builds a PremiumConfig from Remote Config values, turning a comma-separated feature list into a
 * set, and returns PremiumConfig.DEFAULT if reading throws.
 */
package co.lordanex.meli.core.entitlements.access

import firebase.FirebaseProvider
import io.github.aakira.napier.Napier

internal object PremiumConfigLoader {
    // Falls back to the default config when Remote Config can't be read.
    fun load(): PremiumConfig =
        try {
            val rc = FirebaseProvider.remoteConfig()
            // Both the master premium flag and the feature flag must be true for featureEnabled.
            val featureEnabled =
                rc.getValue("premium_enabled").asBoolean() &&
                    rc.getValue("premium_feature_enabled").asBoolean()
            val paywallEnabled = rc.getValue("paywall_enabled").asBoolean()
            val features = rc.getValue("gated_features").asString()
            // Entries are trimmed and blanks dropped, so " a, ,b" becomes {a, b} and an empty
            // string gives an empty set.
            val gatedFeatures =
                features.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
            PremiumConfig(
                featureEnabled = featureEnabled,
                paywallEnabled = paywallEnabled,
                gatedFeatures = gatedFeatures,
            )
        } catch (e: Exception) {
            Napier.w(
                tag = "PremiumConfig",
            ) { "⚠️ Failed to read premium Remote Config, using defaults: ${e.message}" }
            PremiumConfig.DEFAULT
        }
}
