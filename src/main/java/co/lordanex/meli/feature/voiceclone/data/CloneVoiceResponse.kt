/*
 * Serializable clone result: status is required; id, version and keyed provider statuses take
 * defaults when missing.
 */
package co.lordanex.meli.feature.voiceclone.data

import kotlinx.serialization.Serializable

@Serializable
data class CloneVoiceResponse(
  val status: String,
  val cloneId: String = "clone",
  val version: Int = 1,
  val providers: Map<String, CloneProviderStatus> = emptyMap(),
)
