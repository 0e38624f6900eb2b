package co.lordanex.meli.feature.quick_sentences.data.remote

import kotlinx.serialization.Serializable

/**
 * DTO used for remote IO.
 */
@Serializable
data class QuickSentenceDto(
    val id: String = "",
    val categoryId: String = "",
    val subCategoryId: String = "",
    val text: String = "",
    val orderIndex: Int = 0,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L
)
