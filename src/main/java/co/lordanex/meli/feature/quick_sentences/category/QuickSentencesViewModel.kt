/*
 * Drives a screen that lists quick sentences for one category and subcategory and lets the user
 * add, edit, delete and reorder them. The host first calls the public three-argument saveSentence,
 * which records the category pair and language, resolves display names and starts collecting the
 * list. Every later user action arrives through handleAction. All screen data lives in one
 * immutable state changed by copy, while one-off outcomes go out on a separate events stream.
 */
package co.lordanex.meli.feature.quick_sentences.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.quick_sentences.domain.model.QuickSentence
import co.lordanex.meli.feature.quick_sentences.domain.usecase.CreateSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.DeleteSentenceUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.GetSentenceWordsUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.ObserveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.SaveSentencesUseCase
import co.lordanex.meli.feature.quick_sentences.domain.usecase.UpdateSentenceUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class QuickSentencesViewModel(
    private val repository: ObserveSentencesUseCase,
    private val saveSentenceUseCase: CreateSentenceUseCase,
    private val saveCustomSentenceUseCase: UpdateSentenceUseCase,
    private val deleteSentenceUseCase: DeleteSentenceUseCase,
    private val reorderSentencesUseCase: SaveSentencesUseCase,
    private val suggestSentencesUseCase: GetSentenceWordsUseCase,
    private val needsConfigurationUseCase: NeedsConfigRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy, which applies atomically, so coroutines touching
     * different fields don't overwrite each other.
     */
    private val _state = MutableStateFlow(CategorySentencesViewState())
    val state: StateFlow<CategorySentencesViewState> = _state
        .asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is lost rather than
     * delivered later.
     */
    private val _events = MutableSharedFlow<SentenceResult>()
    val events: SharedFlow<SentenceResult> = _events
        .asSharedFlow()

    /**
     * Cancelled by new input, by picking a suggestion and by hiding the form, so each newer lookup
     * replaces the one before.
     */
    private var sentencesJob: Job? = null

    /**
     * Used only for suggestion lookups and kept at this initial value until the three-argument
     * saveSentence sets it.
     */
    private var language: String = "he"

    fun handleAction(action: CategoryIntent) {
        when (action) {
            CategoryIntent.ShowAddForm -> {
                resetAddForm()
            }
            is CategoryIntent.UpdateInputText -> onInputTextChanged(action.text)
            is CategoryIntent.SelectSuggestion -> onSuggestionSelected(action.suggestion)
            CategoryIntent.SaveSentence -> saveSentence()
            is CategoryIntent.StartEdit -> startEdit(action.sentence)
            CategoryIntent.CancelEdit -> onCancel()
            is CategoryIntent.DeleteSentence -> deleteSentence(action.sentenceId)
            is CategoryIntent.ReorderSentences -> reorderSentences(action.orderedIds)
            CategoryIntent.HideAddForm -> hideAddForm()
        }
    }

    /**
     * Must run before other actions, since saving, reordering and suggestions read the category
     * pair from state. The name lookup runs in its own coroutine and loadSentences starts without
     * waiting for it, so sentences may arrive before the names.
     */
    fun saveSentence(categoryId: String, subCategoryId: String, language: String) {
        this.language = language
        _state.update { it.copy(categoryId = categoryId, subCategoryId = subCategoryId) }
        viewModelScope.launch {
            try {
                val config = needsConfigurationUseCase.loadConfiguration()
                // An id with no match shows as itself, so a missing id food is displayed as food.
                val categoryName = config.categories.find { c -> c.id == categoryId }?.name ?: categoryId
                val subCategoryName = config.subCategories[categoryId]
                    ?.find { s -> s.id == subCategoryId }?.name ?: subCategoryId
                _state.update {
                    it.copy(
                        categoryDisplayName = categoryName,
                        subCategoryDisplayName = subCategoryName
                    )
                }
            } catch (e: Exception) {
                // If loading the configuration throws, both labels fall back to the raw ids.
                _state.update {
                    it.copy(
                        categoryDisplayName = categoryId,
                        subCategoryDisplayName = subCategoryId
                    )
                }
            }
        }
        loadSentences(categoryId, subCategoryId)
    }

    /**
     * No other path writes sentences into state, so the shown list changes only through this
     * collection.
     */
    private fun loadSentences(categoryId: String, subCategoryId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            // An upstream error ends the collection and stores its message. Each successful
            // emission clears error.
            repository(categoryId, subCategoryId)
                .catch { e ->
                    _state.update { it.copy(isLoading = false, error = e.message) }
                }
                .collect { sentences ->
                    _state.update { it.copy(isLoading = false, sentences = sentences, error = null) }
                }
        }
    }

    /**
     * Opens the form in create mode but leaves sentencesJob and isSuggestionsLoading untouched.
     */
    private fun resetAddForm() {
        _state.update {
            it.copy(
                isAddFormVisible = true,
                isEditMode = false,
                editingSentenceId = null,
                inputText = "",
                suggestions = emptyList()
            )
        }
    }

    private fun hideAddForm() {
        // Cancelling stops a pending lookup from writing into a closed form. isSuggestionsLoading
        // is cleared here because a cancelled lookup never reaches its own reset.
        sentencesJob?.cancel()
        _state.update {
            it.copy(
                isAddFormVisible = false,
                isEditMode = false,
                editingSentenceId = null,
                inputText = "",
                suggestions = emptyList(),
                isSuggestionsLoading = false
            )
        }
    }

    /**
     * The text is stored at once, but the lookup is debounced. Typing a, ab, abc within 500 ms
     * cancels the first two jobs during their delay, so only abc is queried.
     */
    private fun onInputTextChanged(text: String) {
        _state.update { it.copy(inputText = text) }

        sentencesJob?.cancel()

        sentencesJob = viewModelScope.launch {
            // Blank input clears suggestions at once, with no delay and no query.
            if (text.isBlank()) {
                _state.update { currentState -> currentState.copy(suggestions = emptyList(), isSuggestionsLoading = false) }
                return@launch
            }

            delay(500L) // Autocomplete debounce

            _state.update { it.copy(isSuggestionsLoading = true) }

            // The category pair is read after the delay, so it reflects state at query time.
            val currentState = _state.value
            suggestSentencesUseCase(
                categoryId = currentState.categoryId,
                subCategoryId = currentState.subCategoryId,
                query = text,
                language = language
            )
                .onSuccess { suggestions ->
                    _state.update { currentState -> currentState.copy(suggestions = suggestions, isSuggestionsLoading = false) }
                }
                .onFailure {
                    // A failed lookup just empties the suggestions and emits no error event.
                    _state.update { currentState -> currentState.copy(suggestions = emptyList(), isSuggestionsLoading = false) }
                }
        }
    }

    /**
     * Cancelling keeps a pending lookup for the old partial text from overwriting the chosen
     * suggestion.
     */
    private fun onSuggestionSelected(text: String) {
        sentencesJob?.cancel()
        _state.update { it.copy(inputText = text, suggestions = emptyList(), isSuggestionsLoading = false) }
    }

    /**
     * Blank input or a save in progress makes this a no-op. The snapshot s is taken before
     * launching, so later typing is not saved.
     */
    private fun saveSentence() {
        val s = _state.value
        if (s.inputText.isBlank() || s.isSaving) return
        _state.update { it.copy(isSaving = true) }
        viewModelScope.launch {

            // Edit mode with a null id falls back to creating a sentence in the current category
            // pair.
            val result = if (s.isEditMode && s.editingSentenceId != null) {
                saveCustomSentenceUseCase.updateSentence(s.editingSentenceId, s.inputText)
            } else {
                saveSentenceUseCase.createSentence(s.categoryId, s.subCategoryId, s.inputText)
            }

            // Success closes and resets the form before SentenceSaved goes out. Failure clears
            // only isSaving, so the typed text stays for a retry.
            result.onSuccess {
                _state.update {
                    it.copy(
                        isAddFormVisible = false,
                        isEditMode = false,
                        editingSentenceId = null,
                        inputText = "",
                        suggestions = emptyList(),
                        isSaving = false
                    )
                }
                _events.emit(SentenceResult.SentenceSaved)
            }.onFailure { error ->
                _state.update { it.copy(isSaving = false) }
                _events.emit(SentenceResult.ShowError(error.message ?: "Error saving sentence"))
            }
        }
    }

    /**
     * Prefills the id and text so the next save takes the update path.
     */
    private fun startEdit(sentence: QuickSentence) {
        _state.update { currentState ->
            currentState.copy(
                isAddFormVisible = true,
                isEditMode = true,
                editingSentenceId = sentence.id,
                inputText = sentence.text,
                suggestions = emptyList()
            )
        }
    }

    private fun onCancel() {
        hideAddForm()
    }

    private fun deleteSentence(sentenceId: String) {
        viewModelScope.launch {
            // isDeleting is one flag for the whole screen and is cleared on both outcomes.
            _state.update { it.copy(isDeleting = true) }
            deleteSentenceUseCase(sentenceId).onSuccess {
                _state.update { it.copy(isDeleting = false) }
                _events.emit(SentenceResult.SentenceDeleted)
            }.onFailure { error ->
                _state.update { it.copy(isDeleting = false) }
                _events.emit(SentenceResult.ShowError(error.message ?: "Error deleting sentence"))
            }
        }
    }

    /**
     * Success changes no state and emits nothing. Only a failure produces an event.
     */
    private fun reorderSentences(orderedIds: List<String>) {
        viewModelScope.launch {
            val s = _state.value
            reorderSentencesUseCase.saveSentences(s.categoryId, s.subCategoryId, orderedIds)
                .onFailure { error ->
                    _events.emit(SentenceResult.ShowError(error.message ?: "Error reordering sentences"))
                }
        }
    }
}
