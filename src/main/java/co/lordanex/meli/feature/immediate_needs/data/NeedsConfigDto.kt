package co.lordanex.meli.feature.immediate_needs.data

import kotlinx.serialization.Serializable

/**
 * Root DTO holding the categories and their subcategories, keyed by category.
 */
@Serializable
data class NeedsConfigDto(
    val categories: List<CustomNeedItemDto> = emptyList(),
    val subCategories: Map<String, List<CustomNeedItemDto>> = emptyMap()
)
