/*
 * Serializable three-level motion ability, encoded by constant name, so renaming changes the
 * encoded form.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class MotionControl {
    NORMAL,
    STRUGGLING,
    CANNOT,
}
