/*
 * Keeps the current prompt and its metadata in a Preferences DataStore under five keys. Two flows
 * map each preferences snapshot into either the bare prompt or a full PromptInfo, filling in
 * defaults for missing keys. savePrompt writes all five keys and clearAll removes them, and both
 * log and then rethrow any failure.
 */
package co.lordanex.meli.prompt.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import co.lordanex.meli.domain.model.PromptInfo
import io.github.aakira.napier.Napier
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Local DataStore storage for the current prompt and its metadata.
 */
class PromptLocalStore(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * These key names are the strings stored on disk, so renaming one leaves previously saved
     * values unreadable under the new key.
     */
    companion object {
        private val CURRENT_PROMPT_KEY = stringPreferencesKey("current_prompt")
        private val PROMPT_VERSION_KEY = intPreferencesKey("prompt_version")
        private val LAST_UPDATED_KEY = longPreferencesKey("last_updated")
        private val PROMPT_SOURCE_KEY = stringPreferencesKey("prompt_source")
        private val FIRESTORE_TIMESTAMP_KEY = longPreferencesKey("firestore_timestamp")
    }

    /**
     * Current prompt
     */
    private val currentPromptFlow: Flow<String> = dataStore.data.map { preferences ->
        preferences[CURRENT_PROMPT_KEY] ?: ""
    }

    /**
     * Complete prompt info with all metadata in a single emission,
     * read from one preferences snapshot.
     */
    private val promptMetadataFlow: Flow<PromptInfo> = dataStore.data.map { preferences ->
        PromptInfo(
            prompt = preferences[CURRENT_PROMPT_KEY] ?: "",
            version = preferences[PROMPT_VERSION_KEY] ?: 0,
            lastUpdated = preferences[LAST_UPDATED_KEY] ?: 0L,
            source = preferences[PROMPT_SOURCE_KEY] ?: "static",
            firestoreTimestamp = preferences[FIRESTORE_TIMESTAMP_KEY] ?: 0L
        )
    }

    /**
     * Save prompt with all metadata
     */
    suspend fun savePrompt(
        prompt: String,
        version: Int,
        source: String,
        timestamp: Long
    ) {
        try {
            Napier.d("💾 Saving prompt to DataStore:")
            Napier.d("   📝 Version: $version")
            Napier.d("   📏 Length: ${prompt.length} chars")
            Napier.d("   🔗 Source: $source")
            
            // All five values are written in one edit transaction, so a reader of dataStore.data
            // sees either the whole new set or the old one, never a mix.
            dataStore.edit { preferences ->
                preferences[CURRENT_PROMPT_KEY] = prompt
                preferences[PROMPT_VERSION_KEY] = version
                // LAST_UPDATED_KEY records the local write time, while the caller's timestamp
                // argument is stored separately under FIRESTORE_TIMESTAMP_KEY.
                preferences[LAST_UPDATED_KEY] = getTimeMillis()
                preferences[PROMPT_SOURCE_KEY] = source
                preferences[FIRESTORE_TIMESTAMP_KEY] = timestamp
            }
            
            Napier.i("✅ Prompt saved successfully to local DataStore")
        } catch (e: Exception) {
            Napier.e("❌ Error saving prompt to DataStore: ${e.message}", e)
            // Rethrowing after logging lets the caller decide how to handle a failed write instead
            // of assuming the prompt was saved.
            throw e
        }
    }
    
    /**
     * Clear all prompt-related data
     */
    suspend fun clearAll() {
        try {
            Napier.d("\uD83D\uDDD1\uFE0F Clearing all data from DataStore...")
            // Only these five keys are removed and other keys in the same DataStore are kept;
            // afterwards promptMetadataFlow emits the defaults "", 0, 0L, "static" and 0L.
            dataStore.edit { preferences ->
                preferences.remove(CURRENT_PROMPT_KEY)
                preferences.remove(PROMPT_VERSION_KEY)
                preferences.remove(LAST_UPDATED_KEY)
                preferences.remove(PROMPT_SOURCE_KEY)
                preferences.remove(FIRESTORE_TIMESTAMP_KEY)
            }
            Napier.i("✅ All prompt data cleared from DataStore")
        } catch (e: Exception) {
            Napier.e("❌ Error clearing DataStore: ${e.message}", e)
            throw e
        }
    }
}
