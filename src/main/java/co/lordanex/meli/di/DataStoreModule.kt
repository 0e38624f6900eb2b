/*
 * Registers one shared preferences DataStore for Koin, created through
 * DataStoreProvider.getOrCreate with a path lambda pointing at a file under the user's home cache
 * directory.
 */
package co.lordanex.meli.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import co.lordanex.meli.prompt.storage.DataStoreProvider
import org.koin.dsl.module

/**
 * Koin module for DataStore and the stores built on it.
 */
val dataStoreModule =
    module {
        single<DataStore<Preferences>> {
            val userHome = System.getProperty("user.home")
            val storagePath = "$userHome/.cache/meli/datastore/meli_preferences.preferences_pb"
            DataStoreProvider.getOrCreate { storagePath }
        }
    }
