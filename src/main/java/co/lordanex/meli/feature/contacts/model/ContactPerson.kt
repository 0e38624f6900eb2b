/*
 * Holds one contact's profile, memories and call and conversation statistics as an immutable data
 * class, with equals and hashCode written by hand so that the optional image bytes are compared by
 * content. Equality checks all 21 constructor properties in turn and hands the byte array to the
 * private helper bytesEqualNullable. hashCode folds the same properties in the same order, so
 * equal objects always hash alike. createdAt and updatedAt default to the current time, so two
 * instances built from defaults at different moments can differ.
 */
package co.lordanex.meli.feature.contacts.model

import io.ktor.util.date.getTimeMillis

/**
 * Represents a person in the contact system.
 */
data class ContactPerson(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    
    // Media and avatar settings
    val profileImageUrl: String? = null, // Remote URL
    val localImageData: ByteArray? = null, // Local device image data (byte array)
    val avatarId: String = "",
    
    // Contact details
    val contactType: ContactType = ContactType.FAMILY,
    val gender: Gender? = null,
    val relationship: String = "",
    val description: String = "",
    val primaryContact: Boolean = false,
    
    // Memories
    val permanentMemories: List<PermanentMemory> = emptyList(),
    val recentMemories: List<RecentMemory> = emptyList(),
    
    // Conversation and call stats
    val conversationCount: Int = 0,
    val lastConversationAt: Long = 0L,
    val callCount: Int = 0,
    val lastCallAt: Long = 0L,
    val callTopics: CallTopics? = null,
    
    // Tracking
    val detailsPromptedAt: Long = 0L,
    
    // Timestamps
    val createdAt: Long = getTimeMillis(),
    val updatedAt: Long = getTimeMillis()
) {
    // localImageData is compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        // A shared reference returns early, which skips the field-by-field walk and the byte
        // comparison.
        if (this === other) return true
        if (other !is ContactPerson) return false
        // A generated equals would compare ByteArray by reference, so the array goes through
        // bytesEqualNullable instead; the memory lists are compared element by element.
        return id == other.id &&
            name == other.name &&
            phone == other.phone &&
            profileImageUrl == other.profileImageUrl &&
            bytesEqualNullable(localImageData, other.localImageData) &&
            avatarId == other.avatarId &&
            contactType == other.contactType &&
            gender == other.gender &&
            relationship == other.relationship &&
            description == other.description &&
            primaryContact == other.primaryContact &&
            permanentMemories == other.permanentMemories &&
            recentMemories == other.recentMemories &&
            conversationCount == other.conversationCount &&
            lastConversationAt == other.lastConversationAt &&
            callCount == other.callCount &&
            lastCallAt == other.lastCallAt &&
            callTopics == other.callTopics &&
            detailsPromptedAt == other.detailsPromptedAt &&
            createdAt == other.createdAt &&
            updatedAt == other.updatedAt
    }

    override fun hashCode(): Int {
        // Starts from id's hash, then for each property multiplies the running value by 31 and
        // adds that property's hash, with nulls counting as 0; Int overflow wraps silently.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + (profileImageUrl?.hashCode() ?: 0)
        // contentHashCode matches the content comparison in equals, so equal bytes held in
        // separate arrays hash the same.
        result = 31 * result + (localImageData?.contentHashCode() ?: 0)
        result = 31 * result + avatarId.hashCode()
        result = 31 * result + contactType.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + relationship.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + primaryContact.hashCode()
        result = 31 * result + permanentMemories.hashCode()
        result = 31 * result + recentMemories.hashCode()
        result = 31 * result + conversationCount.hashCode()
        result = 31 * result + lastConversationAt.hashCode()
        result = 31 * result + callCount.hashCode()
        result = 31 * result + lastCallAt.hashCode()
        result = 31 * result + (callTopics?.hashCode() ?: 0)
        result = 31 * result + detailsPromptedAt.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }
}

/**
 * Compares two nullable byte arrays by content; two nulls are equal.
 */
private fun bytesEqualNullable(first: ByteArray?, second: ByteArray?): Boolean {
    // True when both are null or both are the same array.
    if (first === second) return true
    // Exactly one is null here, because the both-null case already returned.
    if (first == null || second == null) return false
    return first.contentEquals(second)
}
