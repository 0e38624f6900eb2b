/*
 * Lists one-off results the flow sends to the screen: a saved-sentence dialog or a no-sentences
 * message keyed by category and optional subcategory, completion carrying an ImmediateNeedContext,
 * cancellation, or an error text.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

sealed class FlowEffect {
    data class ShowSavedSentencesDialog(
        val sentences: List<QuickSentence>,
        val categoryId: String,
        val subCategoryId: String?
    ) : FlowEffect()

    data class ShowNoSavedSentencesMessage(
        val categoryId: String,
        val subCategoryId: String?
    ) : FlowEffect()

    data class FlowComplete(val context: ImmediateNeedContext) : FlowEffect()
    data object FlowCancelled : FlowEffect()
    data class ShowError(val message: String) : FlowEffect()
}
