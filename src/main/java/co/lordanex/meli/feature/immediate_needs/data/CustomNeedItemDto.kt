package co.lordanex.meli.feature.immediate_needs.data

import kotlinx.serialization.Serializable

/**
 * DTO for a custom need item (category or subcategory).
 */
@Serializable
data class CustomNeedItemDto(
    val id: String = "",
    val name: String = "",
    val iconName: String = "help_outline",
    val order: Int = 0,
    val isDefault: Boolean = false,
    val originalId: String? = null
)
