package co.lordanex.meli.feature.quick_sentences.data.remote

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

/**
 * Arguments are positional, so reordering fields in QuickSentence or QuickSentenceDto silently
 * swaps same-typed values.
 */
fun toDomain(dto: QuickSentenceDto): QuickSentence = QuickSentence(
    dto.id,
    dto.userId,
    dto.categoryId,
    dto.text,
    dto.language,
    dto.createdAt,
    dto.updatedAt
)

fun toDto(sentence: QuickSentence): QuickSentenceDto = QuickSentenceDto(
    sentence.id,
    sentence.userId,
    sentence.categoryId,
    sentence.text,
    sentence.language,
    sentence.createdAt,
    sentence.updatedAt
)
