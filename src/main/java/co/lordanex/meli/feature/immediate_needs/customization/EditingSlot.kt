/*
 * Records which indexed CustomNeedItem is being edited and whether it is a category.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

data class EditingSlot(
    val index: Int,
    val currentItem: CustomNeedItem,
    val isCategory: Boolean
)
