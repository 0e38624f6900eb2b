/*
 * Suspend contract for loading and editing the needs configuration: items are updated by index,
 * saved under a category at an index, or deleted by id.
 */
package co.lordanex.meli.feature.immediate_needs.domain.repository

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedsConfiguration

interface NeedsConfigRepository {
    suspend fun loadConfiguration(): NeedsConfiguration
    suspend fun updateItem(index: Int, item: CustomNeedItem)
    suspend fun saveItem(categoryId: String, index: Int, item: CustomNeedItem)
    suspend fun deleteItem(itemId: String)
    fun clear()
}
