/*
 * Loads the category structure and per-category sentence counts into one state flow, on
 * construction and on every refresh. Choosing a category separately loads its sub-categories and
 * their counts into the same state. Each change goes through update with copy, so each coroutine
 * touches only its own fields.
 */
package co.lordanex.meli.feature.quick_sentences.ui.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceCountsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem

/**
 * ViewModel for the QuickSentences list screen.
 */
class QuickSentencesViewModel(
    private val configRepository: GetSentenceCountsUseCase,
    private val sentencesRepository: QuickSentenceRepository,
    private val needsRepository: NeedsConfigRepository
) : ViewModel() {

    private val _state = MutableStateFlow(QuickSentencesState())
    val state: StateFlow<QuickSentencesState> = _state.asStateFlow()

    init {
        // Starts the first load as soon as the view model exists, so collectors first see the
        // default loading state.
        refreshState()
    }

    fun refresh() {
        refreshState()
    }

    fun loadSubCategories(category: String) {
        viewModelScope.launch {
            try {
                val config = needsRepository.loadConfiguration()
                // An unknown category yields an empty list, which clears any sub-categories shown
                // before.
                val subs = config.subCategories[category]?.sortedWith(SubCategoryOrderComparator()) ?: emptyList()

                _state.update { current ->
                    current.copy(subCategories = subs)
                }
            } catch (e: Exception) {
                // If we can't load config, just don't update subcategories
            }

            // Counts for the selected category; only applied on success
            val result = sentencesRepository.getSentenceCountsByLanguage(category)
            // On failure the previous subCategoryCounts stay unchanged.
            result.onSuccess { counts ->
                 _state.update { current ->
                    current.copy(subCategoryCounts = counts)
                }
            }
        }
    }

    private fun refreshState() {
        viewModelScope.launch {
            // Clears an earlier error so a retry does not show stale failure text while loading.
            _state.update { it.copy(isLoading = true, error = null) }

            try {
                // 1. Get categories structure
                val categoriesAndSubs = needsRepository.loadConfiguration()
                val categories = categoriesAndSubs.categories.sortedWith(CategoryOrderComparator())

                // 2. Get Counts per Category
                val countsResult = configRepository()
                // A failed count result falls back to an empty map, so categories still show
                // without counts instead of an error.
                val counts = countsResult.getOrElse { emptyMap() }

                _state.update { current ->
                    current.copy(
                        isLoading = false,
                        categories = categories,
                        categoryCounts = counts,
                        error = null
                    )
                }
            } catch (e: Exception) {
                // Categories and counts from an earlier successful load stay in state; only
                // loading and error change.
                _state.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * Ascending by order; sortedWith is stable, so items with equal order keep their configuration
     * order.
     */
    private class CategoryOrderComparator : Comparator<CustomNeedItem> {
        override fun compare(a: CustomNeedItem, b: CustomNeedItem): Int = compareValues(a.order, b.order)
    }

    /**
     * Same ordering rule as for categories, applied to one category's sub-categories.
     */
    private class SubCategoryOrderComparator : Comparator<CustomNeedItem> {
        override fun compare(a: CustomNeedItem, b: CustomNeedItem): Int = compareValues(a.order, b.order)
    }
}
