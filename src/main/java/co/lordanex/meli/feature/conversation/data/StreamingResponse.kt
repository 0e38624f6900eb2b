/*
 * Holds one kotlinx-serializable piece of streamed response text, with its index and a completion
 * flag.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class StreamingResponse(
  val response: String,
  val index: Int,
  val isComplete: Boolean,
)
