package co.lordanex.meli.feature.immediate_needs.ui

import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedSelectionState
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence

/**
 * Represents the UI state of the immediate needs flow, including category selection,
 * subcategory selection and the saved sentences per subcategory
 */
data class ImmediateNeedsViewState(
    val currentStep: NeedSelectionState = NeedSelectionState.CategorySelection,
    val selectedCategory: CustomNeedItem? = null,
    val selectedSubCategory: CustomNeedItem? = null,
    val categories: List<CustomNeedItem> = emptyList(),
    val subCategories: List<CustomNeedItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val savedSentencesBySubCategory: Map<String, List<QuickSentence>> = emptyMap(),
    val isSavedSentencesLoading: Boolean = false,
    val savedSentencesCount: Int = 0
) {
    /**
     * Computed property to get the current step index
     */
    val stepIndex: Int
        get() = currentStep.getStep()

    /**
     * Computed property to get the total number of steps
     */
    val stepCount: Int
        get() = currentStep.getStepCount()

    /**
     * Computed property to check if the current step is complete
     */
    val isStepComplete: Boolean
        get() = currentStep.isPastCategorySelection()

    /**
     * Computed property indicating whether the current step is the subcategory selection
     */
    val isCustomStep: Boolean
        get() = currentStep is NeedSelectionState.SubCategorySelection
}
