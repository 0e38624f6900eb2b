/*
 * Drives a screen for editing the category and sub-category entries of a needs configuration
 * loaded from NeedsConfigRepository. setLanguage does the first load and caches the configuration,
 * which selectCategory then reads to fill the sub-category list, so selecting before that load
 * finishes does nothing. Editing goes through startEditing, then updateEditingItem or
 * cancelEditing; a save writes through the repository, reloads the whole configuration and clears
 * the editing slot. All screen data is published through one StateFlow, and both item lists are
 * always sorted by each item's order.
 */
package co.lordanex.meli.feature.immediate_needs.customization

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedsConfiguration
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NeedsCustomizationViewModel(
    private val repository: NeedsConfigRepository
) : ViewModel() {

    /**
     * The only mutable source of screen state; every change goes through update so that each write
     * copies the latest value.
     */
    private val _state = MutableStateFlow(NeedsCustomizationState())
    val state: StateFlow<NeedsCustomizationState> = _state.asStateFlow()

    /**
     * Holds the last loaded configuration and stays null until a load succeeds, so selectCategory
     * cannot fill the sub-category list before then.
     */
    private var configuration: NeedsConfiguration? = null
    /**
     * Read only by resetCustomizations; it keeps this initial value until setLanguage is called.
     */
    private var language: String = "he"

    /**
     * Stores the language and reloads the configuration. On failure the loading flag is cleared
     * and the current categories and cache stay as they were.
     */
    fun setLanguage(lang: String) {
        this.language = lang
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val config = repository.loadConfiguration()
                configuration = config
                _state.update {
                    it.copy(
                        categories = config.categories.sortedBy { item -> item.order },
                        isLoading = false
                    )
                }
            } catch (e: Exception) {
                Napier.e(tag = "NeedsCustomizationVM") { "Failed to load config: ${e.message}" }
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun selectCategory(id: String) {
        val config = configuration ?: return
        // A category id with no sub-category entry gives an empty list rather than an error.
        val subCategories = config.subCategories[id]?.sortedBy { it.order } ?: emptyList()
        _state.update {
            it.copy(
                selectedCategoryId = id,
                subCategories = subCategories
            )
        }
    }
 
    fun clearCategory() {
        _state.update {
            it.copy(
                selectedCategoryId = null,
                subCategories = emptyList()
            )
        }
    }
 
    /**
     * The index is a position in the sorted list the screen shows, and it is sent unchanged to the
     * repository as the slot index. For example, with two categories, startEditing(3, true) fails
     * the range check 0..1 and leaves the state untouched.
     */
    fun startEditing(index: Int, isCategory: Boolean) {
        val list = if (isCategory) _state.value.categories else _state.value.subCategories
        if (index !in list.indices) return
 
        _state.update {
            it.copy(
                editingSlot = EditingSlot(
                    index = index,
                    currentItem = list[index],
                    isCategory = isCategory
                )
            )
        }
    }
 
    fun cancelEditing() {
        _state.update { it.copy(editingSlot = null) }
    }

    fun updateEditingItem(name: String, iconName: String) {
        val slot = _state.value.editingSlot ?: return
        // Any edit clears isDefault, even if the name and icon are unchanged.
        val newItem = slot.currentItem.copy(name = name, iconName = iconName, isDefault = false)
        saveItem(slot, newItem)
    }

    private fun saveItem(slot: EditingSlot, item: CustomNeedItem) {
        viewModelScope.launch {
            try {
                // Category edits use updateItem and refresh only the categories. Sub-category
                // edits use saveItem for the selected category and refresh only its
                // sub-categories.
                if (slot.isCategory) {
                    repository.updateItem(index = slot.index, item = item)

                    // Reload configuration to reflect changes
                    val newConfig = repository.loadConfiguration()
                    configuration = newConfig

                    _state.update {
                        it.copy(
                            categories = newConfig.categories.sortedBy { c -> c.order },
                            editingSlot = null
                        )
                    }
                } else {
                    // With no category selected, the coroutine ends without saving and editingSlot
                    // stays set.
                    val categoryId = _state.value.selectedCategoryId ?: return@launch
                    repository.saveItem(
                        categoryId = categoryId,
                        index = slot.index,
                        item = item
                    )

                    // Reload configuration to reflect changes
                    val newConfig = repository.loadConfiguration()
                    configuration = newConfig

                    val subs = newConfig.subCategories[categoryId]?.sortedBy { s -> s.order } ?: emptyList()
                    _state.update {
                        it.copy(
                            subCategories = subs,
                            editingSlot = null
                        )
                    }
                }
            } catch (e: Exception) {
                // On failure only a log entry is written, so editingSlot stays set and the
                // displayed lists are not changed.
                Napier.e(tag = "NeedsCustomizationVM") { "Failed to save slot: ${e.message}" }
            }
        }
    }

    fun resetCustomizations() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                // The stored language selects what deleteItem removes, so calling setLanguage
                // first decides what the reset affects.
                repository.deleteItem(language)
                // Reload configuration after the reset
                val defaultConfig = repository.loadConfiguration()
                configuration = defaultConfig
                
                _state.update {
                    // A fresh state is built instead of a copy, so only categories come from the
                    // reloaded configuration, loading is cleared, and every other field takes its default.
                    NeedsCustomizationState(
                        categories = defaultConfig.categories.sortedBy { item -> item.order },
                        isLoading = false
                    )
                }
            } catch (e: Exception) {
                Napier.e(tag = "NeedsCustomizationVM") { "Failed to reset: ${e.message}" }
                _state.update { it.copy(isLoading = false) }
            }
        }
    }
 
    companion object {
        const val SLOT_COUNT = 8
    }
}
