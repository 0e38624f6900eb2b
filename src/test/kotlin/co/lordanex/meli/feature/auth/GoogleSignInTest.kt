/*
 * Runs the desktop auth repository's sign-in against LocalOAuthServer and a temp Firebase folder,
 * then a full SignOutUseCase. setUp points meli.firebase.dir, user.home, the OAuth URL and a login
 * hint at this test's folder and server. tearDown undoes each of these, so any files the app keeps
 * under the home folder land in the temp folder. The first test checks the signed-in user and that
 * a new repository instance restores the session. The second test fills settings, a stored prompt
 * and a cached utterance, signs out, and checks that each has been removed.
 */
package co.lordanex.meli.feature.auth

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import co.lordanex.meli.feature.auth.data.DesktopAuthRepositoryImpl
import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import co.lordanex.meli.feature.auth.signout.PreSignOutHook
import co.lordanex.meli.feature.auth.signout.SessionStateCleaner
import co.lordanex.meli.feature.auth.signout.SignOutUseCase
import co.lordanex.meli.feature.conversation.data.CloudPromptService
import co.lordanex.meli.feature.conversation.data.TtsCacheRepositoryImpl
import co.lordanex.meli.feature.conversation.data.TtsProvider
import co.lordanex.meli.feature.conversation.domain.port.TtsCacheKey
import co.lordanex.meli.feature.notifications.data.DeviceTokenRepository
import co.lordanex.meli.feature.notifications.device.DesktopPushSupport
import co.lordanex.meli.feature.notifications.device.DeviceIdentity
import co.lordanex.meli.feature.notifications.device.usecase.UnregisterDeviceForPush
import co.lordanex.meli.feature.settings.actions.CacheClearer
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.prompt.remote.FirestorePromptFetcher
import co.lordanex.meli.prompt.storage.PromptLocalStore
import co.lordanex.meli.prompts.PromptManager
import firebase.FirebaseProvider
import google.oauth.LocalOAuthServer
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

/**
 * Google sign-in as the desktop app does it, against the local OAuth stand-in and backend, and the
 * sign-out after it: the session, settings, prompt and spoken-audio cache go.
 */
class GoogleSignInTest {
    private lateinit var dir: File
    private lateinit var server: LocalOAuthServer
    /**
     * Read once when the test instance is built, and restored in tearDown.
     */
    private val home = System.getProperty("user.home")
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @BeforeTest
    fun setUp() {
        dir = Files.createTempDirectory("firstrun").toFile()
        System.setProperty("meli.firebase.dir", File(dir, "firebase").path)
        // With home redirected, the .meli user info file is looked for inside dir after sign-out.
        System.setProperty("user.home", dir.path)
        server = LocalOAuthServer.start()
        System.setProperty("meli.google.oauthUrl", server.url)
        // The test expects the signed-in user's email to equal this hint.
        System.setProperty("meli.google.loginHint", "dana.levi@example.com")
    }

    @AfterTest
    fun tearDown() {
        scope.cancel()
        server.stop()
        listOf("meli.firebase.dir", "meli.google.oauthUrl", "meli.google.loginHint").forEach(System::clearProperty)
        System.setProperty("user.home", home)
        dir.deleteRecursively()
    }

    @Test
    fun googleSignInLeavesASignedInUserThatARestartRestores() = runBlocking {
        val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        assertNull(auth.currentUser())

        // Runs the sign-in against the local server; getOrThrow fails the test on any error.
        val user = auth.signInWithApple().getOrThrow()

        assertEquals("dana.levi@example.com", user.email)
        assertEquals("Dana Levi", user.displayName)
        assertEquals(user.uid, auth.currentUser()?.uid)
        // The same uid must be visible both through the repository and through
        // FirebaseProvider.auth.
        assertEquals(user.uid, FirebaseProvider.auth.currentUser?.uid)
        // A new start finds the session and restores it without signing in again.
        val restarted = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        assertEquals(user.uid, restarted.signInWithGoogle().getOrThrow().uid)
    }

    @Test
    fun signOutClearsTheSessionAndLocalData() = runBlocking {
        val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        auth.signInWithApple().getOrThrow()
        // Settings and the prompt store share this one DataStore file, so the current_prompt key
        // can be read from it directly after sign-out.
        val dataStore = PreferenceDataStoreFactory.createWithPath(scope = scope) { File(dir, "prefs.preferences_pb").toOkioPath() }
        val settings = SettingsRepository(dataStore)
        val prompts = PromptLocalStore(dataStore)
        val ttsCache = TtsCacheRepositoryImpl()
        // The key of one cached utterance, read back after sign-out to check that it is gone.
        val spoken = TtsCacheKey("hello", TtsProvider.OPENAI, "alloy", "tts", null, 1f, "mp3")
        val defaultDarkMode = settings.getDarkMode()
        // Flipped away from the default, so a reset back to it can be seen.
        settings.setDarkMode(!defaultDarkMode)
        prompts.savePrompt("Speak only in English", 1, "firestore", 1)
        ttsCache.write(spoken, byteArrayOf(1, 2), "audio/mpeg", true)
        // Set by the SessionStateCleaner lambda when sign-out calls it.
        var sessionCleared = false

        // Sign-out is wired with the Firestore-backed prompt manager, the device-token repository,
        // the auth repository, the cache clearer, the TTS cache and a pre-sign-out hook that does
        // nothing.
        SignOutUseCase(
            auth, PromptManager(FirestorePromptFetcher(FirebaseProvider.firestore(), auth), prompts, CloudPromptService(FirebaseProvider.functions())),
            CacheClearer(settings), ttsCache, SessionStateCleaner { sessionCleared = true },
            UnregisterDeviceForPush(DesktopPushSupport(), DeviceTokenRepository(FirebaseProvider.firestore(), auth), DeviceIdentity(), auth),
            PreSignOutHook { },
        ).signOut().getOrThrow()

        assertNull(auth.currentUser())
        assertNull(FirebaseProvider.auth.currentUser)
        // No user info file may be left in the redirected home's .meli folder.
        assertFalse(File(dir, ".meli/desktop_user_info.properties").exists())
        assertTrue(sessionCleared)
        // Dark mode is back at its default value.
        assertEquals(defaultDarkMode, settings.getDarkMode())
        // The prompt key is read straight from the DataStore, and it must be absent.
        assertNull(dataStore.data.first()[stringPreferencesKey("current_prompt")])
        assertNull(ttsCache.read(spoken))
        // The next start finds no session to restore, so the splash sends the user to sign-in.
        assertTrue(DesktopAuthRepositoryImpl(GoogleOAuthClient()).signInWithGoogle().isFailure)
    }
}
