/*
 * Immutable list-screen snapshot that the view model replaces through copy.
 */
package co.lordanex.meli.feature.quick_sentences.ui.list

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

/**
 * Defaults show loading with empty data and no error before the first load.
 */
data class QuickSentencesState(
    val isLoading: Boolean = true,
    val categories: List<CustomNeedItem> = emptyList(),
    val subCategories: List<CustomNeedItem> = emptyList(),
    val categoryCounts: Map<String, Int> = emptyMap(),
    val subCategoryCounts: Map<String, Int> = emptyMap(),
    val error: String? = null
)
