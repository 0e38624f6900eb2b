/*
 * Serializable contact with a required id and name; the relationship and the permanent and recent
 * GenkitMemory lists are optional and decode to null when missing.
 */
package co.lordanex.meli.feature.conversation.data

import kotlinx.serialization.Serializable

@Serializable
data class GenkitSelectedContact(
    val id: String,
    val name: String,
    val relationship: String? = null,
    val permanentMemories: List<GenkitMemory>? = null,
    val recentMemories: List<GenkitMemory>? = null,
)
