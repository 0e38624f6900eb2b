/*
 * Converts contacts between the remote DTO shape and the domain ContactPerson in both directions,
 * copying nested permanent memories, recent memories and call topics field by field through
 * private helpers. Image bytes are written as Base64 and read back from either Base64 or a
 * comma-separated list of byte values. Enum fields travel as their exact constant names: an
 * unknown contact type falls back to OTHER with a warning, while an unknown or missing gender
 * becomes null.
 */
package co.lordanex.meli.feature.contacts.data.remote

import co.lordanex.meli.feature.contacts.model.CallTopics
import co.lordanex.meli.feature.contacts.model.ContactPerson
import co.lordanex.meli.feature.contacts.model.ContactType
import co.lordanex.meli.feature.contacts.model.Gender
import co.lordanex.meli.feature.contacts.model.PermanentMemory
import co.lordanex.meli.feature.contacts.model.RecentMemory
import io.github.aakira.napier.Napier
import io.ktor.util.decodeBase64Bytes
import io.ktor.util.encodeBase64

// ── Mapper ───────────────────────────────────────────────────────────────────

fun ContactPersonDto.toContact(): ContactPerson = ContactPerson(
    id           = id,
    name         = name,
    phone        = phone,
    profileImageUrl = profileImageUrl,
    localImageData  = localImageBase64?.let { base64 ->
        try {
            // Either a comma-separated list of byte values or a Base64 string
            if (base64.contains(",")) {
                // Base64 has no comma, so a comma marks the list form. Each value is cut to its
                // low 8 bits, so "255" becomes -1 and "137,80" becomes [-119, 80]. Spaces beside
                // a value are trimmed before parsing.
                base64.split(",").map { it.trim().toInt().toByte() }.toByteArray()
            } else {
                // The text has no comma here, so it is taken as Base64.
                base64.decodeBase64Bytes()
            }
        } catch (e: Exception) {
            // Any parse failure, such as "12,abc" in the list form, is logged and gives an empty
            // array rather than null, so one bad image field does not fail the whole contact. An
            // absent field still maps to null.
            Napier.e("Error converting base64 to ByteArray", e)
            byteArrayOf()
        }
    },
    avatarId     = avatarId,
    contactType  = contactType.toContactType(),
    gender       = gender.toContactRelation(),
    relationship = relationship,
    description  = description,
    primaryContact = primaryContact,
    permanentMemories = permanentMemories.map { it.toPermanentMemory() },
    recentMemories    = recentMemories.map { it.toRecentMemory() },
    conversationCount = conversationCount,
    lastConversationAt = lastConversationAt,
    callCount = callCount,
    lastCallAt = lastCallAt,
    callTopics = callTopics?.let { dto ->
        CallTopics(
            topics = dto.topics,
            openers = dto.openers,
            updatedAtMs = dto.updatedAtMs,
            sourceCallId = dto.sourceCallId,
            language = dto.language
        )
    },
    detailsPromptedAt = detailsPromptedAt,
    createdAt    = createdAt,
    updatedAt    = updatedAt,
)

/**
 * Writes only the Base64 form, so a contact read from the list form is saved back as Base64. A
 * null image stays null. Enums are written with name, which is the exact form toContactType and
 * toContactRelation match on the way back in.
 */
fun ContactPerson.toContactPersonDto(): ContactPersonDto = ContactPersonDto(
    id           = id,
    name         = name,
    phone        = phone,
    profileImageUrl = profileImageUrl,
    localImageBase64 = localImageData?.let { bytes ->
        bytes.encodeBase64()
    },
    avatarId     = avatarId,
    contactType  = contactType.name,
    gender       = gender?.name,
    relationship = relationship,
    description  = description,
    primaryContact = primaryContact,
    permanentMemories = permanentMemories.map { it.toPermanentMemoryDto() },
    recentMemories    = recentMemories.map { it.toRecentMemoryDto() },
    conversationCount = conversationCount,
    lastConversationAt = lastConversationAt,
    callCount = callCount,
    lastCallAt = lastCallAt,
    callTopics = callTopics?.let { topics ->
        CallTopicsDto(
            topics = topics.topics,
            openers = topics.openers,
            updatedAtMs = topics.updatedAtMs,
            sourceCallId = topics.sourceCallId,
            language = topics.language
        )
    },
    detailsPromptedAt = detailsPromptedAt,
    createdAt    = createdAt,
    updatedAt    = updatedAt,
)

// ── Private mappers ──────────────────────────────────────────────────────────

private fun PermanentMemoryDto.toPermanentMemory() = PermanentMemory(
    id        = id,
    content   = content,
    category  = category,
    priority  = priority,
    createdAt = createdAt,
    updatedAt = updatedAt,
    source    = source,
)

/**
 * Copies every field one for one. A field added to the memory model has to be added to both
 * directions, or it is lost on a round trip.
 */
private fun PermanentMemory.toPermanentMemoryDto() = PermanentMemoryDto(
    id        = id,
    content   = content,
    category  = category,
    priority  = priority,
    createdAt = createdAt,
    updatedAt = updatedAt,
    source    = source,
)

/**
 * Copies each field straight across with no checks, so expiryDate and status pass through as they
 * are.
 */
private fun RecentMemoryDto.toRecentMemory() = RecentMemory(
    id             = id,
    content        = content,
    priority       = priority,
    category       = category,
    conversationId = conversationId,
    createdAt      = createdAt,
    updatedAt      = updatedAt,
    source         = source,
    expiryDate     = expiryDate,
    status         = status,
)

/**
 * This is the exact mirror of toRecentMemory, so a recent memory keeps the same ten fields after a
 * round trip.
 */
private fun RecentMemory.toRecentMemoryDto() = RecentMemoryDto(
    id             = id,
    content        = content,
    priority       = priority,
    category       = category,
    conversationId = conversationId,
    createdAt      = createdAt,
    updatedAt      = updatedAt,
    source         = source,
    expiryDate     = expiryDate,
    status         = status,
)

/**
 * Matching is exact and case-sensitive, so a lowercase spelling of a valid name, or an empty
 * string, maps to OTHER and logs a warning.
 */
private fun String.toContactType(): ContactType =
    ContactType.entries.firstOrNull { it.name == this }
        ?: ContactType.OTHER.also { Napier.w(tag = "ContactsRemote") { "Unknown contactType '$this' → OTHER" } }

/**
 * Both null and unmatched names give null without logging, unlike the contact type, which always
 * resolves to a value.
 */
private fun String?.toContactRelation(): Gender? =
    this?.let { s -> Gender.entries.firstOrNull { it.name == s } }
