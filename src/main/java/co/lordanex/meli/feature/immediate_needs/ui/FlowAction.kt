/*
 * Defines the inputs a multi-step selection flow accepts: choosing a category, subcategory or
 * saved sentence, or the moves skip, go back and cancel.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

sealed class FlowAction {
    data class CategorySelected(val item: CustomNeedItem) : FlowAction()
    data class SubCategorySelected(val item: CustomNeedItem) : FlowAction()
    data class SavedSentenceSelected(val sentence: QuickSentence) : FlowAction()
    data object Skip : FlowAction()
    data object GoBack : FlowAction()
    data object Cancel : FlowAction()
}
