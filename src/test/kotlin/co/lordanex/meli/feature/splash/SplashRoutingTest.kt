/*
 * Drives the splash's routing through the app's real auth, profile, settings, update, language and
 * push parts, all backed by a local Firebase folder and a preferences file inside a fresh
 * temporary directory. setUp points the meli.firebase.dir and user.home properties into that
 * directory, and tearDown puts them back and deletes it. The single test signs in with a different
 * profile before each call to route(), which builds a new SplashViewModel every time and returns
 * its first navigation event, so each step sees the sign-in and profile left by the step before.
 */
package co.lordanex.meli.feature.splash

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.config.LanguageReconciler
import co.lordanex.meli.core.config.PreferencesLanguageController
import co.lordanex.meli.core.settings.appVersionCode
import co.lordanex.meli.core.update.RemoteUpdateConfig
import co.lordanex.meli.core.update.StubUpdateManager
import co.lordanex.meli.core.update.UpdateEvaluator
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.models.LegalAcceptance
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.UpdateTimezoneUseCase
import co.lordanex.meli.feature.auth.data.DesktopAuthRepositoryImpl
import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import co.lordanex.meli.feature.auth.signout.CurrentUserUseCase
import co.lordanex.meli.feature.auth.signout.RefreshUserUseCase
import co.lordanex.meli.feature.notifications.data.DeviceTokenRepository
import co.lordanex.meli.feature.notifications.device.DesktopPushSupport
import co.lordanex.meli.feature.notifications.device.DeviceIdentity
import co.lordanex.meli.feature.notifications.device.usecase.RegisterDeviceForPush
import co.lordanex.meli.feature.settings.data.SettingsRepository
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okio.Path.Companion.toOkioPath

/** Where the splash sends a user, decided by SplashViewModel on the app's own parts. */
class SplashRoutingTest {
    private lateinit var dir: File
    /**
     * Kept so tearDown can restore the real home folder after setUp redirects user.home to the
     * temporary directory.
     */
    private val home = System.getProperty("user.home")
    /**
     * Shared by every preferences store that route() opens during the test, and cancelled in
     * tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @BeforeTest
    fun setUp() {
        dir = Files.createTempDirectory("splash").toFile()
        // Points the local Firebase data at a folder inside the temporary directory.
        System.setProperty("meli.firebase.dir", File(dir, "firebase").path)
        // Any code that reads user.home during the test resolves to the temporary directory.
        System.setProperty("user.home", dir.path)
    }

    @AfterTest
    fun tearDown() {
        scope.cancel()
        System.clearProperty("meli.firebase.dir")
        // The last step of the test sets this minimum version; clearing it keeps it from reaching
        // tests that run later in the same JVM.
        System.clearProperty("meli.remoteConfig.min_required_version_code")
        System.setProperty("user.home", home)
        dir.deleteRecursively()
    }

    /** Starts the splash as the app does and returns where it routes. */
    private fun route(): NavigationEvent = runBlocking {
        // Each call builds every part anew, so the routing reflects the sign-in and profile as
        // they stand at that moment.
        val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        val profiles = ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), auth)
        // The path inside dir does not change between calls, so every route() in one test opens
        // the same preferences file.
        val dataStore = PreferenceDataStoreFactory.createWithPath(scope = scope) { File(dir, "prefs.preferences_pb").toOkioPath() }
        val settings = SettingsRepository(dataStore)
        val splash = SplashViewModel(
            CurrentUserUseCase(auth), RefreshUserUseCase(auth), GetUserProfileUseCase(profiles),
            UpdateEvaluator(RemoteUpdateConfig(), ::appVersionCode, true), StubUpdateManager(),
            UpdateTimezoneUseCase(profiles), LanguageReconciler(PreferencesLanguageController(), dataStore),
            RegisterDeviceForPush(DesktopPushSupport(), DeviceTokenRepository(FirebaseProvider.firestore(), auth), DeviceIdentity(), settings, auth),
        )
        splash.startSplash()
        // Waits up to 20 seconds for the first state whose navigationEvent is not null; if none
        // arrives, withTimeout throws and the test fails.
        withTimeout(20_000) { splash.state.mapNotNull { it.navigationEvent }.first() }
    }

    private fun signInWithProfile(profile: UserProfile?) = runBlocking {
        // Signs in as u1 each time; with a null profile nothing is saved, so no profile exists
        // only because this is the first sign-in of the test.
        FirebaseProvider.auth.signInWithCustomToken(mintCustomToken("u1", email = "dana@example.com"))
        if (profile != null) {
            val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
            // getOrThrow makes a failed save fail the test instead of routing against the previous
            // profile.
            ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), auth).saveUserProfile(profile).getOrThrow()
        }
    }

    @Test
    fun routesEachKindOfUser() {
        // No sign-in has happened yet, so the splash is expected to route to Login.
        assertEquals(NavigationEvent.Login, route(), "no user -> sign-in")

        signInWithProfile(null)
        assertEquals(NavigationEvent.Close, route(), "no profile -> onboarding")

        signInWithProfile(UserProfile(uid = "u1", legalAcceptance = LegalAcceptance("1.1", 1)))
        assertEquals(NavigationEvent.Close, route(), "onboarding not done -> onboarding")

        signInWithProfile(UserProfile(uid = "u1", onboardingCompleted = true, legalAcceptance = LegalAcceptance("1.0", 1)))
        // The last three profiles differ only in onboardingCompleted and legal version: (false,
        // "1.1") expects Close, (true, "1.0") expects Onboarding, and (true, "1.1") expects
        // Settings.
        assertEquals(NavigationEvent.Onboarding, route(), "legal version below 1.1 -> legal consent")

        signInWithProfile(UserProfile(uid = "u1", onboardingCompleted = true, legalAcceptance = LegalAcceptance("1.1", 1)))
        assertEquals(NavigationEvent.Settings, route(), "done -> main")

        // This step comes last because the property stays set until tearDown; the profile from the
        // step before is still saved, so only the version check differs from the Settings case.
        System.setProperty("meli.remoteConfig.min_required_version_code", "99")
        assertEquals(NavigationEvent.ForceUpdate, route(), "forced update -> force update")
    }
}
