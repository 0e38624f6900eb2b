package co.lordanex.meli.prompt.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path
import okio.Path.Companion.toPath

object DataStoreProvider {
    private val lock = Any()
    private var store: DataStore<Preferences>? = null

    /**
     * Returns the single cached DataStore, creating it on first use.
     * Access is synchronized on a shared lock.
     */
    fun getOrCreate(documentsPathProvider: () -> String): DataStore<Preferences> =
        synchronized(lock) {
            // Later calls return the first store and ignore their provider. DataStore allows only one
            // active instance per file, so it must not be rebuilt.
            store ?: PreferenceDataStoreFactory.createWithPath(
                produceFile = {
                    createPath(documentsPathProvider)
                }
            ).also { store = it }
        }

    private fun createPath(documentsPathProvider: () -> String): Path =
        documentsPathProvider().toPath()
}
