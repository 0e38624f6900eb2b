/*
 * Converts a needs configuration between its DTO form and the domain model, in both directions and
 * field by field. Each public method uses `with` to make its argument the receiver, then hands off
 * to a private extension. That extension maps the category list and each subcategory list through
 * the per-item converters.
 */
package co.lordanex.meli.feature.immediate_needs.data

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedsConfiguration

object NeedsConfigMapper {
    fun toConfiguration(dto: NeedsConfigDto): NeedsConfiguration = with(dto) { mapToConfiguration() }

    fun toConfigDto(config: NeedsConfiguration): NeedsConfigDto = with(config) { mapToConfigDto() }

    /**
     * mapValues keeps every subcategory key unchanged and converts only its list, in order; empty
     * maps or lists stay empty.
     */
    private fun NeedsConfigDto.mapToConfiguration(): NeedsConfiguration = NeedsConfiguration(
        categories = categories.map { it.toCustomNeedItem() },
        subCategories = subCategories.mapValues { (_, items) ->
            items.map { it.toCustomNeedItem() }
        }
    )

    private fun NeedsConfiguration.mapToConfigDto(): NeedsConfigDto = NeedsConfigDto(
        categories = categories.map { it.toCustomNeedItemDto() },
        subCategories = subCategories.mapValues { (_, items) ->
            items.map { it.toCustomNeedItemDto() }
        }
    )

    /**
     * Copies all six fields one to one, so a null originalId stays null.
     */
    private fun CustomNeedItemDto.toCustomNeedItem(): CustomNeedItem = CustomNeedItem(
        id = id,
        name = name,
        iconName = iconName,
        order = order,
        isDefault = isDefault,
        originalId = originalId
    )

    private fun CustomNeedItem.toCustomNeedItemDto(): CustomNeedItemDto = CustomNeedItemDto(
        id = id,
        name = name,
        iconName = iconName,
        order = order,
        isDefault = isDefault,
        originalId = originalId
    )
}
