/*
 * Lists the screen's actions as a closed set of objects and data classes, each carrying only the
 * data that action needs.
 */
package co.lordanex.meli.feature.quick_sentences.category

import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

/** User actions on the category sentences screen. */
sealed class CategoryIntent {
    data object ShowAddForm : CategoryIntent()
    data object HideAddForm : CategoryIntent()
    /**
     * Carries the whole sentence to edit, while DeleteSentence carries just its id.
     */
    data class StartEdit(val sentence: QuickSentence) : CategoryIntent()
    data object CancelEdit : CategoryIntent()
    data class UpdateInputText(val text: String) : CategoryIntent()
    data object SaveSentence : CategoryIntent()
    data class DeleteSentence(val sentenceId: String) : CategoryIntent()
    data class SelectSuggestion(val suggestion: String) : CategoryIntent()
    /**
     * Carries the complete new order as sentence ids, not a single moved item.
     */
    data class ReorderSentences(val orderedIds: List<String>) : CategoryIntent()
}
