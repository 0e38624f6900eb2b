package co.lordanex.meli.feature.immediate_needs.domain.model

import kotlinx.serialization.Serializable

/**
 * Schema for the entire needs configuration
 */
@Serializable
data class NeedsConfiguration(
  val categories: List<CustomNeedItem>,
  val subCategories: Map<String, List<CustomNeedItem>>
)
