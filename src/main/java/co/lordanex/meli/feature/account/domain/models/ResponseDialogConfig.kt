/*
 * Serializable flags for three dialog button groups; each defaults to true, so fields missing from
 * input decode as true.
 */
package co.lordanex.meli.feature.account.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class ResponseDialogConfig(
    val showYesNoButtons: Boolean = true,
    val showRepeatButton: Boolean = true,
    val showNavigationButtons: Boolean = true,
)
