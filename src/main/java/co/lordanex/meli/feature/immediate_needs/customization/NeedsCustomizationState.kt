/*
 * Holds the customization screen's state. It starts as loading, with no categories, subcategories,
 * selected category or editing slot.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

data class NeedsCustomizationState(
    val categories: List<CustomNeedItem> = emptyList(),
    val selectedCategoryId: String? = null,
    val subCategories: List<CustomNeedItem> = emptyList(),
    val isLoading: Boolean = true,
    val editingSlot: EditingSlot? = null
) {
    val hasSelectedCategoryId: Boolean get() = selectedCategoryId != null
    
    fun findSelectedCategoryName(): String? {
        // Yields null when no category has the selected id.
        return categories.firstOrNull { it.id == selectedCategoryId }?.name
    }
}
