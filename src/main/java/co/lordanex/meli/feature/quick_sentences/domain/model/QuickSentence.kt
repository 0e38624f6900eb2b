/*
 * Serializable sentence record tied to a category and sub-category; updatedAt defaults to
 * createdAt unless given.
 */
package co.lordanex.meli.feature.quick_sentences.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class QuickSentence(
    val id: String,
    val categoryId: String,
    val subCategoryId: String,
    val text: String,
    val orderIndex: Int,
    val createdAt: Long,
    val updatedAt: Long = createdAt
)
