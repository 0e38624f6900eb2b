/*
 * Runs a step-by-step selection of an immediate need: the user picks a category, its subcategories
 * are read from the needs configuration, and a subcategory either finishes the flow or, for an
 * "_other" item, leads to a lookup of the category's saved quick sentences. Screen state lives in
 * one StateFlow that each handler replaces or copies, while one-off outcomes such as dialogs,
 * completion and cancellation go out through a SharedFlow of effects. Subcategory, skip and
 * saved-sentence actions read selectedCategory from state and do nothing without it, so category
 * selection has to come first. The language code set by changeLanguage is passed along when
 * sentences are preloaded.
 */
package co.lordanex.meli.feature.immediate_needs.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.ImmediateNeedContext
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedSelectionState
import co.lordanex.meli.feature.quick_sentences.domain.repository.QuickSentenceRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import co.lordanex.meli.feature.quick_sentences.domain.usecase.QuickSentencesTtsManager
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the immediate needs flow
 */
@Suppress("TooManyFunctions")
class ImmediateNeedsViewModel(
    private val sentenceRepository: QuickSentenceRepository,
    private val saveSentencesUseCase: QuickSentencesTtsManager,
    private val needsRepository: NeedsConfigRepository
) : ViewModel() {
    
    companion object

    private val _state = MutableStateFlow(ImmediateNeedsViewState())
    val state: StateFlow<ImmediateNeedsViewState> = _state.asStateFlow()

    /**
     * Replay is zero, so an effect emitted while nothing collects is dropped; the one extra buffer
     * slot lets a single emission go through without waiting on a slow collector.
     */
    private val _effects = MutableSharedFlow<FlowEffect>(extraBufferCapacity = 1)
    val effects: SharedFlow<FlowEffect> = _effects.asSharedFlow()

    /**
     * Stays "he" until changeLanguage is called; its only reader is the preload in loadSentences.
     */
    private var languageCode: String = "he"
    /**
     * Keeps the current preload so that a later "_other" selection can cancel it before starting a
     * new one.
     */
    private var loadJob: Job? = null
    
    /**
     * Replaces the whole state with a fresh one holding the reloaded categories, so any selection
     * in progress is discarded; if loading fails, the state goes back to the defaults.
     */
    fun changeLanguage(language: String) {
        languageCode = language
        // Also reload configuration when language changes
        viewModelScope.launch {
            try {
                val config = needsRepository.loadConfiguration()
                
                // Sorted ascending by order, so categories with orders 3, 1, 2 are shown as 1, 2,
                // 3.
                _state.value = ImmediateNeedsViewState(
                     categories = config.categories.sortedWith(compareBy { it.order })
                )
                
                Napier.d(tag = "ImmediateNeedsVM") { 
                    "Loaded ${config.categories.size} categories" 
                }
            } catch (e: Exception) {
                Napier.e(tag = "ImmediateNeedsVM") { "Failed to load config: ${e.message}" }
                _state.value = ImmediateNeedsViewState()
            }
        }
    }

    /**
     * The only public entry point for user actions; each FlowAction maps to exactly one private
     * handler.
     */
    fun onEvent(event: FlowAction) {
        when (event) {
            is FlowAction.CategorySelected -> selectCategory(event.item)
            is FlowAction.SubCategorySelected -> selectSubCategory(event.item)
            is FlowAction.GoBack -> goBack()
            is FlowAction.Skip -> skip()
            is FlowAction.Cancel -> cancel()
            is FlowAction.SavedSentenceSelected -> selectSavedSentence(event.sentence)
        }
    }

    private fun selectCategory(item: CustomNeedItem) {
        Napier.d(tag = "ImmediateNeedsVM") { "Category selected: ${item.id} (${item.name})" }
        
        // The configuration is reloaded on every category tap; if that fails the error is logged
        // and the state stays as it was.
        viewModelScope.launch {
            val config = try {
                needsRepository.loadConfiguration()
            } catch (e: Exception) {
                Napier.e(tag = "ImmediateNeedsVM") { "Failed to load config: ${e.message}" }
                return@launch
            }
            // A category with no entry in subCategories gets an empty list rather than null.
            val subs = config.subCategories[item.id]?.sortedWith(compareBy { it.order }) ?: emptyList()
            
             // savedSentencesCount is reset to 0 here so that a count left from the previous
             // category is not shown while the new one loads.
             _state.update { current ->
                current.copy(
                    currentStep = NeedSelectionState.SubCategorySelection(
                        selectedCategoryId = item.id,
                        selectedCategoryName = item.name
                    ),
                    selectedCategory = item,
                    subCategories = subs,
                    savedSentencesCount = 0
                )
            }
            updateCategoryCount(item.id)
        }
    }

    private fun selectSubCategory(item: CustomNeedItem) {
        Napier.d(tag = "ImmediateNeedsVM") { "SubCategory selected: ${item.id} (${item.name})" }
        
        val category = _state.value.selectedCategory
        // A subcategory tap that arrives with no category in state is logged and ignored.
        if (category == null) {
            Napier.e(tag = "ImmediateNeedsVM") { "No category selected when selecting subcategory" }
            return
        }

        // A null originalId, or one not ending in "_other", completes the flow directly; for
        // example "food_other" goes to the saved-sentence lookup instead.
        if (item.originalId?.endsWith("_other") == true) {
            // The subcategory is stored first so that selectSavedSentence can add it to the
            // context later.
            _state.update { current -> current.copy(selectedSubCategory = item) }
            loadSentences(category, item)
        } else {
            completeFlow(category, item)
        }
    }

    private fun loadSentences(category: CustomNeedItem, subCategory: CustomNeedItem) {
        Napier.d(tag = "ImmediateNeedsVM") { "Other subcategory selected for category: ${category.id}" }
        
        viewModelScope.launch {
            try {
                // first() takes the current snapshot of the observed sentences and stops
                // collecting, so later changes do not emit again.
                val sentences = sentenceRepository.observeSentences(category.id).first()
                
                if (sentences.isNotEmpty()) {
                    // subCategoryId is always null here, even though a subcategory was chosen.
                    _effects.emit(FlowEffect.ShowSavedSentencesDialog(
                        sentences = sentences,
                        categoryId = category.id,
                        subCategoryId = null
                    ))
                    
                    // Cancelling the earlier preload keeps at most one preload running from this
                    // path.
                    loadJob?.cancel()
                    loadJob = viewModelScope.launch {
                        saveSentencesUseCase.preloadSentences(sentences, languageCode)
                    }
                } else {
                    _effects.emit(FlowEffect.ShowNoSavedSentencesMessage(
                        categoryId = category.id,
                        subCategoryId = null
                    ))
                }
            } catch (e: Exception) {
                // A failure is reported to the UI the same way as an empty result.
                Napier.e(tag = "ImmediateNeedsVM", throwable = e) { "Error loading sentences for category ${category.id}" }
                _effects.emit(FlowEffect.ShowNoSavedSentencesMessage(
                    categoryId = category.id,
                    subCategoryId = null
                ))
            }
        }
    }

    private fun selectSavedSentence(sentence: QuickSentence) {
        Napier.d(tag = "ImmediateNeedsVM") { "Saved sentence selected: ${sentence.text}" }
        
        // Without a selected category the tap is ignored and no effect is emitted.
        val category = _state.value.selectedCategory ?: return
        val context = ImmediateNeedContext.create(
            category = category,
            subCategory = _state.value.selectedSubCategory,
            customText = sentence.text
        )
        
        _state.update { current ->
            current.copy(
                currentStep = NeedSelectionState.Complete(context)
            )
        }
        
        // emit suspends, so it runs in a coroutine while the state change above takes effect at
        // once.
        viewModelScope.launch {
            _effects.emit(FlowEffect.FlowComplete(context))
        }
    }

    private fun goBack() {
        Napier.d(tag = "ImmediateNeedsVM") { "Going back from step: ${_state.value.stepIndex}" }
        
        // Back only acts on the subcategory step: it returns to category selection and clears that
        // category's data. Every other step is left unchanged.
        _state.update { current ->
            if (current.currentStep is NeedSelectionState.SubCategorySelection) {
                current.copy(
                    currentStep = NeedSelectionState.CategorySelection,
                    selectedCategory = null,
                    subCategories = emptyList(), // Reset subs
                    savedSentencesCount = 0
                )
            } else {
                current
            }
        }
    }

    private fun skip() {
        Napier.d(tag = "ImmediateNeedsVM") { "Skipping from step: ${_state.value.stepIndex}" }
        // Skip finishes the flow with no subcategory, and does nothing when no category is chosen.
        val category = _state.value.selectedCategory ?: return
        completeFlow(category, null)
    }

    private fun cancel() {
        Napier.d(tag = "ImmediateNeedsVM") { "Flow cancelled" }
        // State is cleared before the cancellation effect is emitted, so collectors reacting to it
        // already see the initial state.
        resetState()
        viewModelScope.launch {
            _effects.emit(FlowEffect.FlowCancelled)
        }
    }

    /**
     * Builds the finished context, marks the step Complete and records the chosen subcategory,
     * which is null on skip, then emits FlowComplete.
     */
    private fun completeFlow(category: CustomNeedItem, subCategory: CustomNeedItem?) {
        val context = ImmediateNeedContext.create(
            category = category,
            subCategory = subCategory
        )
        Napier.d(tag = "ImmediateNeedsVM") { "Flow complete: ${context.describe()}" }
        
        _state.update { current ->
            current.copy(
                currentStep = NeedSelectionState.Complete(context),
                selectedSubCategory = subCategory
            )
        }
        
        viewModelScope.launch {
            _effects.emit(FlowEffect.FlowComplete(context))
        }
    }

    /**
     * Public so the screen can start the flow over; cancel also uses it.
     */
    fun resetState() {
        _state.value = ImmediateNeedsViewState()
    }
    
    private fun updateCategoryCount(categoryId: String) {
        viewModelScope.launch {
            // Both a failed result and a null value count as 0.
            val count = sentenceRepository.countSentences(categoryId).getOrNull() ?: 0
            // Only apply the count if the category is still the selected one
            if (_state.value.selectedCategory?.id == categoryId) {
                _state.update { s ->
                    s.copy(savedSentencesCount = count)
                }
            }
        }
    }
}
