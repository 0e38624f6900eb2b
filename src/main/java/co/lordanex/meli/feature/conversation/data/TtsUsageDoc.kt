package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * Aggregated TTS usage counters and timestamps.
 */
@Serializable
internal data class TtsUsageDoc(
  val cloudTtsCount: Long = 0L,
  val localTtsCount: Long = 0L,
  val lastCloudTtsAtMs: Long = 0L,
  val lastLocalTtsAtMs: Long = 0L,
  val updatedAt: Long = 0L,
)
