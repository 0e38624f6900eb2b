package co.lordanex.meli.feature.settings.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.dropFirebase
import co.lordanex.meli.feature.account.signedInFirebase
import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

class SettingsSyncTest {
    private val file = Files.createTempDirectory("settings").resolve("meli_preferences.preferences_pb")
    private val scopes = mutableListOf<CoroutineScope>()
    private var firebaseDir: File? = null

    @AfterTest
    fun cleanUp() {
        scopes.forEach { it.cancel() }
        firebaseDir?.let(::dropFirebase)
    }

    /** A repository on the preferences file, as one app start opens it. */
    private fun open(signedIn: Boolean = false): SettingsRepository {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob()).also(scopes::add)
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) { file.toOkioPath() }
        return if (signedIn) SettingsRepository(store, StandInAuth(), FirebaseProvider.firestore(), scope) else SettingsRepository(store)
    }

    /** Closes the last repository; the file is released only once the store's scope has completed. */
    private suspend fun close() {
        scopes.removeLast().coroutineContext.job.cancelAndJoin()
    }

    @Test
    fun darkModeAndDwellTimingSurviveARestart() = runBlocking {
        open().apply {
            setDarkMode(true)
            setLastSync(650L)
            setCacheExpiry(3200L)
        }
        close()
        val restarted = open()
        assertTrue(restarted.getDarkMode())
        assertEquals(650L, restarted.observeLastSync().first())
        assertEquals(3200L, restarted.getCacheExpiry())
    }

    @Test
    fun signedInSettingsAreWrittenToAndReadFromTheUsersDocuments() = runBlocking {
        firebaseDir = signedInFirebase("u7")
        val settings = FirebaseProvider.firestore().collection("users").document("u7").collection("settings")
        val repository = open(signedIn = true)

        // No global document yet: the listener restores the defaults once, which creates both.
        withTimeout(10_000) { while (!settings.document("global").get().exists) delay(50) }
        repository.setDarkMode(true)
        assertTrue(settings.document("desktop").get().data(PlatformSettings.serializer()).darkModeEnabled)

        // A change made in the document (another device, the backend) reaches the local store.
        val remote = settings.document("desktop").get().data(PlatformSettings.serializer())
        settings.document("desktop").set(PlatformSettings.serializer(), remote.copy(dwellEnabled = true, dwellTimeMs = 4000))
        withTimeout(10_000) { repository.observeTelemetry().first { it } }
        assertEquals(4000L, repository.getCacheExpiry())
        assertTrue(repository.getDarkMode())

        // A model name that no longer exists falls back to the default; the rest of the document still applies.
        settings.document("global").update("llmModel" to "RETIRED_MODEL", "textInputModeEnabled" to true)
        withTimeout(10_000) { repository.observeVoiceInput().first { it } }
        assertEquals(LlmModel.GEMINI, repository.getDeveloperSettings())
    }
}
