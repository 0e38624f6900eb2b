/*
 * Serializable marker of where touch tuning values came from, with UNSET before any are chosen.
 */
package co.lordanex.meli.core.interaction

import kotlinx.serialization.Serializable

@Serializable
enum class TouchTuningSource {
    UNSET,
    MEASURED,
    MANUAL,
}
