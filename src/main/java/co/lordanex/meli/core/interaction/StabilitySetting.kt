/*
 * Serializable user choice in which AUTO, unlike the other three values, has no matching
 * StabilityPreset.
 */
package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

@Serializable
enum class StabilitySetting {
    AUTO,
    NORMAL,
    STABLE,
    VERY_STABLE,
}
