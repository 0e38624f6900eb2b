/*
 * Checks that `SettingsRepository` keeps its values in the preferences file across separate store
 * instances. It also checks that a reset restores defaults without touching other keys stored in
 * the same file. `session` opens a new DataStore on the shared temporary file, hands it to the
 * block, and waits for the store's scope to finish before the next session opens the file.
 */
package co.lordanex.meli.feature.settings

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import co.lordanex.meli.feature.settings.data.CallFlowSettings
import co.lordanex.meli.feature.settings.data.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath
import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull

class SettingsRepositoryTest {
    /**
     * Created once per test class instance; both sessions of a test open this same path.
     */
    private val file = Files.createTempDirectory("settings").resolve("meli_preferences.preferences_pb")

    /** Opens the preferences file as a fresh app start would, runs [block], then closes it. */
    private fun <T> session(block: suspend (SettingsRepository) -> T): T {
        // A new scope per session, so ending it closes only this session's store.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) { file.toOkioPath() }
        try {
            // Whatever the block returns is passed back to the caller.
            return runBlocking { block(SettingsRepository(store)) }
        } finally {
            // The file is released only once the store's scope has completed.
            runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        }
    }

    @Test
    fun changedSettingsSurviveARestart() {
        // The first session writes two values; the second session reads them from the file alone.
        session {
            it.setCallFlow(CallFlowSettings(callSummaryEnabled = true))
            it.setNamedFlag("Carmit", true)
        }
        session {
            assertEquals(true, it.getCallFlow().callSummaryEnabled)
            // Setting the named flag is expected to store that name as the preferred local voice
            // and to switch diagnostics on.
            assertEquals("Carmit", it.getLocalTtsSettings().preferredVoiceName)
            assertEquals(true, it.getDiagnostics())
        }
    }

    @Test
    fun resetRestoresDefaultsButKeepsOtherStoresOfTheFile() {
        // A key that `SettingsRepository` does not manage, written to the same store.
        val prompt = stringPreferencesKey("current_prompt")
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) { file.toOkioPath() }
        runBlocking {
            val settings = SettingsRepository(store)
            store.edit { it[prompt] = "kept" }
            settings.setTelemetry(true)
            settings.setNamedFlag("Carmit", true)
            // After the reset, telemetry reads false and the locale reads null, while the foreign
            // key still holds "kept".
            settings.resetSettings()
            assertFalse(settings.observeTelemetry().first())
            assertNull(settings.getLocale())
            assertEquals("kept", store.data.first()[prompt])
        }
        // Closes the store once the checks are done.
        scope.cancel()
    }
}
