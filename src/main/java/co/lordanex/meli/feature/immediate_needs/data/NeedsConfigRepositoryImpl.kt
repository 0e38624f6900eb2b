package co.lordanex.meli.feature.immediate_needs.data

import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.feature.auth.signout.CurrentUserIdUseCase
import co.lordanex.meli.feature.immediate_needs.domain.repository.NeedsConfigRepository
import co.lordanex.meli.feature.immediate_needs.domain.model.CustomNeedItem
import co.lordanex.meli.feature.immediate_needs.domain.model.NeedsConfiguration
import dev.gitlive.firebase.firestore.FirebaseFirestore
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of needs configuration repository using Firebase Firestore.
 * 
 * ## Features
 * - Firestore-backed persistent storage
 * - Per-user configuration with default fallback
 * - User-specific storage: `/users/{userId}/needs_config/config`
 * - Session-scoped cache (cleared on sign-out via [clear])
 * 
 * ## Default Fallback
 * If user has no configuration in Firestore, creates default configuration
 * automatically on first load.
 */
internal class NeedsConfigRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val authSession: CurrentUserIdUseCase,
    private val settingsProvider: LanguageController
) : NeedsConfigRepository {
    
    // Session-scoped cache for current user's configuration
    private val configCache = MutableStateFlow<NeedsConfiguration?>(null)

    private fun getUserId(): String? = authSession()
    
    private fun configDocument(userId: String) = firestore
        .collection("users")
        .document(userId)
        .collection("needs_config")
        .document("config")
    
    // Localizes all items of the configuration for the current language
    private fun copyConfiguration(config: NeedsConfiguration): NeedsConfiguration {
        val language = settingsProvider.language
        return NeedsConfiguration(
            categories = config.categories.map { NeedsCatalog.localizeItem(it, language) },
            subCategories = config.subCategories.mapValues { entry ->
                entry.value.map { NeedsCatalog.localizeItem(it, language) }
            }
        )
    }

    /**
     * Loads user's needs configuration.
     * 
     * Returns cached configuration if available, otherwise fetches from Firestore.
     * If no configuration exists, creates and saves default configuration.
     * 
     * @return User's needs configuration (cached, from Firestore, or default)
     */
    override suspend fun loadConfiguration(): NeedsConfiguration =
        loadConfiguration(fallbackOnError = true)

    // With fallbackOnError false, a failed fetch is rethrown instead of returning the catalog default.
    private suspend fun loadConfiguration(fallbackOnError: Boolean): NeedsConfiguration {
        // Return cached config if available
        configCache.value?.let { return copyConfiguration(it) }

        // With no signed-in user, the catalog default is returned without being cached or written.
        val userId = getUserId()
            ?: return copyConfiguration(NeedsCatalog.configFor())
        
        // Fetch from Firestore
        val config = try {
            fetchConfiguration(userId)
        } catch (e: Exception) {
            if (e is CancellationException || !fallbackOnError) throw e
            return copyConfiguration(NeedsCatalog.configFor())
        }
        // The cache keeps the unlocalized configuration, and every return is localized again, so a
        // language change applies without refetching. A fallback from a failed fetch is not
        // cached, so the next load retries Firestore.
        configCache.value = config
        return copyConfiguration(config)
    }
    
    /**
     * Saves configuration to Firestore.
     * 
     * Updates session cache and persists to Firestore.
     * 
     * @param config Configuration to save
     */
    suspend fun saveConfiguration(config: NeedsConfiguration) {
        // With no signed-in user, saving does nothing and raises no error.
        val userId = getUserId()
            ?: return
        
        try {
            configDocument(userId).set(NeedsConfigMapper.toConfigDto(config))
            // The cache changes only after the write succeeds. On failure it keeps its old value
            // and the exception reaches the caller.
            configCache.value = config
            Napier.d(tag = "NeedsConfigRepo") { "Configuration saved" }
        } catch (e: Exception) {
            Napier.e(tag = "NeedsConfigRepo") { "Failed to save configuration: ${e.message}" }
            throw e
        }
    }
    
    /**
     * Fetches user's configuration from Firestore.
     * 
     * If no configuration exists, creates and saves default configuration.
     * 
     * @param userId User ID
     * @return User's configuration (from Firestore or default)
     */
    private suspend fun fetchConfiguration(userId: String): NeedsConfiguration {
        // Any failure here, whether reading or writing the default, is logged and rethrown.
        return try {
            val doc = configDocument(userId).get()
            
            if (doc.exists) {
                // Deserialize existing configuration
                val dto = doc.data(NeedsConfigDto.serializer())
                NeedsConfigMapper.toConfiguration(dto)
            } else {
                // Create and save default configuration
                val defaultConfig = NeedsCatalog.configFor()
                // The default is written back so the next load finds the document. If this write
                // fails, the catch rethrows the error.
                configDocument(userId).set(NeedsConfigMapper.toConfigDto(defaultConfig))
                
                Napier.d(tag = "NeedsConfigRepo") { "Created default configuration" }
                defaultConfig
            }
        } catch (e: Exception) {
            Napier.w(tag = "NeedsConfigRepo") { "Failed to load config, using defaults: ${e.message}" }
            throw e
        }
    }
    
    /**
     * Updates a top-level category item.
     * 
     * Loads current config, updates specific category, and saves.
     */
    override suspend fun updateItem(subIndex: Int, item: CustomNeedItem) {
        val config = loadConfiguration(fallbackOnError = false)
        val newCategories = config.categories.toMutableList()
        
        // An out-of-range index is silently ignored and nothing is saved.
        if (subIndex in newCategories.indices) {
            val oldItem = newCategories[subIndex]
            // order always follows the list position, whatever the caller passed.
            newCategories[subIndex] = item.copy(order = subIndex)
            
            // Update subcategory mapping
            val newSubCategories = config.subCategories.toMutableMap()
            // If the id is unchanged, the subcategory map stays as it is. If the new id already
            // owns a list, the old id's list is dropped rather than merged.
            if (oldItem.id != item.id) {
                // ID changed, move subcategories
                val oldItems = newSubCategories.remove(oldItem.id)
                if (oldItems != null && !newSubCategories.containsKey(item.id)) {
                    newSubCategories[item.id] = oldItems
                }
                // Ensure new ID has default slots
                if (!newSubCategories.containsKey(item.id)) {
                    // An id that has no list yet gets DEFAULT_ITEM_COUNT placeholder slots.
                    newSubCategories[item.id] = createDefaultItems()
                }
            }
            
            saveConfiguration(config.copy(
                categories = newCategories, 
                subCategories = newSubCategories
            ))
        }
    }
    
    /**
     * Saves a subcategory item.
     * 
     * Loads current config, updates specific subcategory item, and saves.
     */
    override suspend fun saveItem(key: String, subIndex: Int, item: CustomNeedItem) {
        val config = loadConfiguration(fallbackOnError = false)
        
        // An unknown key returns without saving.
        val categoryItems = config.subCategories[key]?.toMutableList() ?: return
        if (subIndex in categoryItems.indices) {
            categoryItems[subIndex] = item.copy(order = subIndex)
            // Map plus replaces the existing entry for key and leaves the other keys unchanged.
            val newSubCategories = config.subCategories + (key to categoryItems)
            saveConfiguration(config.copy(subCategories = newSubCategories))
        }
    }
    
    /**
     * Replaces the configuration with the catalog configuration for [key] and saves it.
     */
    override suspend fun deleteItem(key: String) {
        // This overwrites the whole stored configuration and the cache, including other
        // categories, not just the items under key.
        val defaults = NeedsCatalog.configFor(key)
        saveConfiguration(defaults)
    }
    
    /**
     * Clears session cache on sign-out.
     */
    override fun clear() {
        configCache.value = null
        Napier.d(tag = "NeedsConfigRepo") { "\uD83E\uDDF9 Needs config cache cleared on sign-out" }
    }

    private fun createDefaultItems(): List<CustomNeedItem> {
        // This produces ids empty_0 to empty_7 with blank names and order equal to the index.
        return (0 until DEFAULT_ITEM_COUNT).map { index ->
            CustomNeedItem(
                id = "empty_$index",
                name = "",
                iconName = "help_outline",
                order = index
            )
        }
    }

    companion object {
        private const val DEFAULT_ITEM_COUNT = 8
    }
}
