/*
 * Serializable result with a success flag and a finalized count, which default to false and zero
 * when absent.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class FinalizeStaleResponse(
    val success: Boolean = false,
    val finalized: Int = 0
)
