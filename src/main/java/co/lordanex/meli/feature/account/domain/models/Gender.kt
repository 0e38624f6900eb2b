/*
 * Serializable two-value gender choice, encoded by kotlinx under each constant's name.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class Gender {
    MALE,
    FEMALE
}
