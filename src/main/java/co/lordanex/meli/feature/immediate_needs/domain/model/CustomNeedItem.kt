/*
 * Serializable need item; isDefault and originalId fall back to false and null when absent.
 */
package co.lordanex.meli.feature.immediate_needs.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class CustomNeedItem(
    val id: String,
    val name: String,
    val iconName: String,
    val order: Int,
    val isDefault: Boolean = false,
    val originalId: String? = null
)
