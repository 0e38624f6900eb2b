package co.lordanex.meli.feature.contacts.data.remote

import io.ktor.util.date.getTimeMillis
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so records missing keys still decode; a missing createdAt or
 * updatedAt takes the time of decoding. The memory and topic fields are stored under snake_case names.
 */
@Serializable
data class ContactPersonDto(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val profileImageUrl: String? = null,
    val localImageBase64: String? = null,
    val avatarId: String = "",
    val contactType: String = "FAMILY",
    val gender: String? = null,
    val relationship: String = "",
    val description: String = "",
    val primaryContact: Boolean = false,
    @SerialName("permanent_memories")
    val permanentMemories: List<PermanentMemoryDto> = emptyList(),
    @SerialName("recent_memories")
    val recentMemories: List<RecentMemoryDto> = emptyList(),
    val conversationCount: Int = 0,
    val lastConversationAt: Long = 0L,
    val callCount: Int = 0,
    val lastCallAt: Long = 0L,
    @SerialName("call_topics")
    val callTopics: CallTopicsDto? = null,
    val detailsPromptedAt: Long = 0L,
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis(),
)
