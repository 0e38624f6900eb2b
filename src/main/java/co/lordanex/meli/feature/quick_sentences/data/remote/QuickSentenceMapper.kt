/*
 * Converts quick sentences between the remote DTO and the domain model, copying all seven fields
 * straight across in each direction.
 */
package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

object QuickSentenceMapper {
    /**
     * Arguments are positional, so both constructors must keep the same parameter order or fields
     * get swapped.
     */
    fun toDomain(dto: QuickSentenceDto): QuickSentence = QuickSentence(
        dto.id,
        dto.categoryId,
        dto.subCategoryId,
        dto.text,
        dto.orderIndex,
        dto.createdAt,
        dto.updatedAt
    )

    fun toDto(sentence: QuickSentence): QuickSentenceDto = QuickSentenceDto(
        sentence.id,
        sentence.categoryId,
        sentence.subCategoryId,
        sentence.text,
        sentence.orderIndex,
        sentence.createdAt,
        sentence.updatedAt
    )
}
