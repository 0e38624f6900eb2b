/*
 * Runs onboarding against local Firebase and a temporary preferences file. It makes the saves the
 * early pages make, then shows the welcome page, which must mark the profile as onboarded. setUp
 * points the Firebase data folder and user.home at a fresh temporary directory. tearDown cancels
 * the DataStore scope, restores both properties and deletes the directory. The test signs in
 * before it builds any repository and wires the view model from real repositories. It then checks
 * that the first save leaves onboardingCompleted false, and that the welcome page's save sets it
 * without changing createdAt.
 */
package co.lordanex.meli.feature.onboarding

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runComposeUiTest
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.analytics.FirebaseAnalyticsTracker
import co.lordanex.meli.core.audio.DesktopAudioPlayer
import co.lordanex.meli.core.audio.PlaybackGate
import co.lordanex.meli.core.config.PreferencesLanguageController
import co.lordanex.meli.domain.usecase.ProfileNameUseCase
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.models.AgeRange
import co.lordanex.meli.feature.account.domain.models.Gender
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.auth.data.DesktopAuthRepositoryImpl
import co.lordanex.meli.feature.auth.google.GoogleOAuthClient
import co.lordanex.meli.feature.contacts.data.remote.FirestoreContactsRemote
import co.lordanex.meli.feature.contacts.data.repository.ContactRepositoryImpl
import co.lordanex.meli.feature.contacts.selection.usecase.SaveContactUseCase
import co.lordanex.meli.feature.contacts.selection.usecase.UpdateContactImageUseCase
import co.lordanex.meli.feature.conversation.data.CloudPromptService
import co.lordanex.meli.feature.conversation.data.GeminiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.GenkitTtsService
import co.lordanex.meli.feature.conversation.data.MultiTtsRepositoryImpl
import co.lordanex.meli.feature.conversation.data.OpenAiTtsDataSourceImpl
import co.lordanex.meli.feature.conversation.data.TtsCacheRepositoryImpl
import co.lordanex.meli.feature.importmode.voice.PlayVoiceSampleUseCase
import co.lordanex.meli.feature.importmode.voice.PreFetchVoiceSamplesUseCase
import co.lordanex.meli.feature.importmode.voice.SpeakingStylePromptBuilder
import co.lordanex.meli.feature.importmode.voice.VoiceCatalog
import co.lordanex.meli.feature.onboarding.ui.OnboardingViewModel
import co.lordanex.meli.feature.onboarding.ui.pages.WelcomePage
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.prompt.remote.FirestorePromptFetcher
import co.lordanex.meli.prompt.storage.PromptLocalStore
import co.lordanex.meli.prompts.PromptManager
import dev.gitlive.firebase.auth.mintCustomToken
import firebase.FirebaseProvider
import java.io.File
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

/** The onboarding's saves as its pages make them, ending on the welcome page. */
@OptIn(ExperimentalTestApi::class)
class OnboardingCompletionTest {
    /**
     * Set in setUp, because the temporary path exists only from then on.
     */
    private lateinit var dir: File
    /**
     * Read when the class is built, before setUp overrides it, so tearDown can put back the real
     * home.
     */
    private val home = System.getProperty("user.home")
    /**
     * Owns the DataStore. With SupervisorJob, one failing child does not cancel the others, and
     * tearDown cancels the whole scope before the files are deleted.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @BeforeTest
    fun setUp() {
        // A new directory for each test, so preferences and Firebase data from an earlier run
        // cannot leak in.
        dir = Files.createTempDirectory("onboarding").toFile()
        // Must be set before FirebaseProvider is first used, so local Firebase data is written
        // inside the temporary directory.
        System.setProperty("meli.firebase.dir", File(dir, "firebase").path)
        // Sends anything the code writes under the user's home into the temporary directory.
        System.setProperty("user.home", dir.path)
    }

    @AfterTest
    fun tearDown() {
        // Cancelling first stops DataStore writes before the directory is deleted underneath them.
        scope.cancel()
        System.clearProperty("meli.firebase.dir")
        System.setProperty("user.home", home)
        dir.deleteRecursively()
    }

    @Test
    fun theWelcomePageMarksTheProfileOnboarded() = runComposeUiTest {
        // The desktop auth repository is also handed to the profile, contact and prompt code,
        // which depend on its signed-in state.
        val auth = DesktopAuthRepositoryImpl(GoogleOAuthClient())
        runBlocking {
            // Signs in to Firebase with a minted custom token before the desktop repository's own
            // sign-in; getOrThrow turns a failed Result into a test failure.
            FirebaseProvider.auth.signInWithCustomToken(mintCustomToken("u1", email = "dana@example.com", displayName = "Dana Levi"))
            auth.signInWithGoogle().getOrThrow()
        }
        val profiles = ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), auth)
        // The file lives in the temporary directory, and the settings and the prompt store share
        // one DataStore.
        val dataStore = PreferenceDataStoreFactory.createWithPath(scope = scope) { File(dir, "prefs.preferences_pb").toOkioPath() }
        val settings = SettingsRepository(dataStore)
        val cloud = GenkitTtsService(FirebaseProvider.functions)
        val speech = MultiTtsRepositoryImpl(
            GeminiTtsDataSourceImpl(cloud), OpenAiTtsDataSourceImpl(cloud), settings, profiles, TtsCacheRepositoryImpl(), null, null,
        )
        val contacts = ContactRepositoryImpl(FirestoreContactsRemote(FirebaseProvider.firestore(), FirebaseProvider.storage(), auth))
        val prompts = PromptManager(FirestorePromptFetcher(FirebaseProvider.firestore(), auth), PromptLocalStore(dataStore), CloudPromptService(FirebaseProvider.functions()))
        val onboarding = OnboardingViewModel(
            GetUserProfileUseCase(profiles), SaveUserProfileUseCase(profiles), VoiceCatalog(), SpeakingStylePromptBuilder(),
            PlayVoiceSampleUseCase(speech, DesktopAudioPlayer(), PlaybackGate()), PreFetchVoiceSamplesUseCase(speech), settings,
            ProfileNameUseCase(prompts, profiles), auth, SaveContactUseCase(contacts), UpdateContactImageUseCase(contacts),
            FirebaseAnalyticsTracker(FirebaseProvider.analytics), PreferencesLanguageController(),
        )
        // Pages 1 to 9: legal, the profile answers, the voice (saved when leaving its page).
        runBlocking { assertTrue(onboarding.acceptLegal()) }
        onboarding.updateProfile { it.copy(preferredName = "Dana", gender = Gender.FEMALE, ageRange = AgeRange.AGE_25_34) }
        // Picks the first voice in the catalog, so the catalog must not be empty or first()
        // throws.
        onboarding.setSelectedVoice(onboarding.voices.value.first())
        // saveOnboarding must report success.
        runBlocking { assertTrue(onboarding.saveOnboarding()) }
        // A new use case reads the profile back from storage, not from the view model's copy.
        val firstSave = runBlocking { GetUserProfileUseCase(profiles).getUserProfile().getOrThrow()!! }
        // The earlier saves must not mark onboarding complete.
        assertFalse(firstSave.onboardingCompleted)

        var finished = false
        // Showing the welcome page starts its completion save; onComplete sets the flag that the
        // wait checks.
        setContent { WelcomePage(isVisible = true, onComplete = { finished = true }, viewModel = onboarding) }
        // Allows up to 60 seconds for the save through Firebase; waitUntil throws if the flag
        // never becomes true.
        waitUntil(timeoutMillis = 60_000) { finished }

        val saved = runBlocking { GetUserProfileUseCase(profiles).getUserProfile().getOrThrow()!! }
        assertTrue(saved.onboardingCompleted)
        // An unchanged createdAt shows the completion save updates the existing profile and does
        // not create a new one.
        assertEquals(firstSave.createdAt, saved.createdAt)
        // The terms version recorded when acceptLegal ran earlier has to survive the later save.
        assertEquals("1.1", saved.legalAcceptance?.tosVersion)
        assertEquals("Dana", saved.preferredName)
        assertEquals(Gender.FEMALE, saved.gender)
    }
}
