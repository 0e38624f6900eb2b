/*
 * Holds the category sentences screen's state as one immutable value. Its defaults describe a
 * fresh screen that is still loading and has no sentences, no open form and no save or delete
 * running.
 */
package co.lordanex.meli.feature.quick_sentences.category

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

/** UI state of the category sentences screen. */
data class CategorySentencesViewState(
    val categoryId: String = "",
    val subCategoryId: String = "",
    val categoryDisplayName: String = "",
    val subCategoryDisplayName: String = "",
    val sentences: List<QuickSentence> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null,
    val isAddFormVisible: Boolean = false,
    val isEditMode: Boolean = false,
    val editingSentenceId: String? = null,
    val inputText: String = "",
    val suggestions: List<String> = emptyList(),
    val isSuggestionsLoading: Boolean = false,
    val isSaving: Boolean = false,
    val isDeleting: Boolean = false,
) {
    /**
     * True only after loading ends with no sentences, so the default state (isLoading true) is not
     * treated as empty.
     */
    val isEmptyAndNotLoading: Boolean get() = sentences.isEmpty() && !isLoading
}
