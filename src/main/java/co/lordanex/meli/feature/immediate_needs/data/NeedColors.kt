package co.lordanex.meli.feature.immediate_needs.data

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

/**
 * Mapping of known category/subcategory IDs to fixed ARGB color values.
 */
object NeedColors {

    /**
     * The literals exceed Int range, so they are Long; each has 0xFF alpha, fully opaque. Any ID
     * not listed here yields null.
     */
    private val colors = mapOf(
        "physical" to 0xFFE3F2FD,
        "emotional" to 0xFFFCE4EC,
        "communication" to 0xFFE8F5E9,
        "health" to 0xFFFFF3E0,
        "environment" to 0xFFF3E5F5,
        "time_schedule" to 0xFFE0F7FA,
        "activity" to 0xFFFFFDE7,
        "other_urgent" to 0xFFFFEBEE
    )

    /**
     * Get the color value for a category or subcategory, looking up its ID first
     * and then its original ID. Returns null if neither is recognized.
     */
    fun colorFor(item: CustomNeedItem): Long? =
        colors[item.id] ?: item.originalId?.let { colors[it] }
}
