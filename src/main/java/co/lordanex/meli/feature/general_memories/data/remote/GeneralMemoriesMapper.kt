/*
 * Converts the general-memories aggregate and its permanent and recent entries between their
 * serializable DTO forms and domain models, one field at a time. The two aggregate functions map
 * each entry list element by element through the per-entry converters, so list order and length
 * carry over. Only the identifier changes name, DTO id to model memoryId and back; every other
 * field is copied under the same name without validation or defaults. The DTO-to-model entry
 * converters are private, while the model-to-DTO ones are public and can be called on their own.
 */
package co.lordanex.meli.feature.general_memories.data.remote

import co.lordanex.meli.feature.general_memories.model.GeneralMemories
import co.lordanex.meli.feature.general_memories.model.GeneralPermanentMemory
import co.lordanex.meli.feature.general_memories.model.GeneralRecentMemory

/*
 * Maps between remote DTOs and domain models for general memories.
 */

object GeneralMemoriesMapper {
    /**
     * An empty entry list in the DTO yields an empty list in the model, and the timestamps are
     * passed through unchanged rather than refreshed.
     */
    fun toGeneralMemories(dto: GeneralMemoriesDto): GeneralMemories {
        return GeneralMemories(
            memoryId = dto.id,
            userId = dto.userId,
            permanentMemories = dto.permanentMemories.map { toPermanentMemory(it) },
            recentMemories = dto.recentMemories.map { toRecentMemory(it) },
            createdAt = dto.createdAt,
            updatedAt = dto.updatedAt,
        )
    }

    /**
     * Each field goes back to the DTO field that toGeneralMemories read it from, so mapping a DTO
     * in and out again restores the same values.
     */
    fun toGeneralMemoriesDto(memories: GeneralMemories): GeneralMemoriesDto {
        return GeneralMemoriesDto(
            id = memories.memoryId,
            userId = memories.userId,
            permanentMemories = memories.permanentMemories.map { toPermanentDto(it) },
            recentMemories = memories.recentMemories.map { toRecentDto(it) },
            createdAt = memories.createdAt,
            updatedAt = memories.updatedAt,
        )
    }

    /**
     * Permanent entries have no conversation, expiry or status fields.
     */
    private fun toPermanentMemory(dto: GeneralPermanentMemoryDto): GeneralPermanentMemory {
        return GeneralPermanentMemory(
            memoryId = dto.id,
            content = dto.content,
            category = dto.category,
            priority = dto.priority,
            createdAt = dto.createdAt,
            updatedAt = dto.updatedAt,
            source = dto.source,
        )
    }

    fun toPermanentDto(memory: GeneralPermanentMemory): GeneralPermanentMemoryDto {
        return GeneralPermanentMemoryDto(
            id = memory.memoryId,
            content = memory.content,
            category = memory.category,
            priority = memory.priority,
            createdAt = memory.createdAt,
            updatedAt = memory.updatedAt,
            source = memory.source,
        )
    }

    /**
     * A null expiryDate stays null; status and conversationId are copied as given.
     */
    private fun toRecentMemory(dto: GeneralRecentMemoryDto): GeneralRecentMemory {
        return GeneralRecentMemory(
            memoryId = dto.id,
            content = dto.content,
            priority = dto.priority,
            category = dto.category,
            conversationId = dto.conversationId,
            createdAt = dto.createdAt,
            updatedAt = dto.updatedAt,
            source = dto.source,
            expiryDate = dto.expiryDate,
            status = dto.status,
        )
    }

    /**
     * Mirror of toRecentMemory, with memoryId written back as id.
     */
    fun toRecentDto(memory: GeneralRecentMemory): GeneralRecentMemoryDto {
        return GeneralRecentMemoryDto(
            id = memory.memoryId,
            content = memory.content,
            priority = memory.priority,
            category = memory.category,
            conversationId = memory.conversationId,
            createdAt = memory.createdAt,
            updatedAt = memory.updatedAt,
            source = memory.source,
            expiryDate = memory.expiryDate,
            status = memory.status,
        )
    }
}
