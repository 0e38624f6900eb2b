/*
 * Holds one canned reply: an id, a text lookup key and a priority.
 */
package co.lordanex.meli.feature.conversation.domain.models

data class FixedResponseOption(
    val id: String,
    val textKey: String,
    val priority: Int
)
