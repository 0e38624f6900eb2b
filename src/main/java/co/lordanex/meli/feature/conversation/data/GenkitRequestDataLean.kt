/*
 * Defines the serializable request body that carries prior conversation messages, the current
 * question and per-request settings, most of which fall back to defaults when omitted.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

/**
 * A Json instance with encodeDefaults left false omits fields still holding their defaults, such
 * as language "he" and responsesPerPage 5.
 */
@Serializable
internal data class GenkitRequestDataLean(
    val conversationHistory: List<GenkitConversationMessage>,
    val currentQuestion: String,
    val selectedContactId: String? = null,
    val language: String = "he",
    val modelType: String? = null,
    val isInitialContactQuestion: Boolean = false,
    val responsesPerPage: Int = 5,
    val responseVerbosity: String = "FULL",
    val userId: String? = null,
    val timezone: String? = null,
    val appVersionCode: Long? = null,
    val appVersionName: String? = null,
    val platform: String? = null,
    val conversationMode: String = "in_person",
    val callGoal: String? = null,
)
