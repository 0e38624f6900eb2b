/*
 * Serializable active clone id and millisecond update time, both null when absent.
 */
package co.lordanex.meli.feature.voiceclone.data

import kotlinx.serialization.Serializable

@Serializable
internal data class FirestoreCloneSelection(
  val activeCloneId: String? = null,
  val updatedAtMs: Long? = null,
)
