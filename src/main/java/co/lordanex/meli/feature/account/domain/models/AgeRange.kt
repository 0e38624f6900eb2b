/*
 * Serializable age brackets; kotlinx encodes each bracket by its constant name.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class AgeRange {
    AGE_18_24,
    AGE_25_34,
    AGE_35_44,
    AGE_45_59,
    AGE_60_PLUS,
}
