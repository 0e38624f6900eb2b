/*
 * Holds one serializable request bundling the selected need, prior conversation messages, an
 * optional contact and response settings.
 */
package co.lordanex.meli.feature.immediate_needs.domain.model

import kotlinx.serialization.Serializable

/**
 * Only the first three fields lack defaults, so callers must pass them.
 */
@Serializable
data class ImmediateNeedRequestData(
  val immediateNeedContext: ImmediateNeedContext,
  val conversationHistory: List<GenkitConversationMessageSimple>,
  val selectedContactId: String?,
  val language: String = "he",
  val responsesPerPage: Int = 5,
  val responseVerbosity: String = "FULL",
  val conversationMode: String = "in_person",
  val callGoal: String? = null
)
