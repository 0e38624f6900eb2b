/*
 * Exercises the profile screens' view models against a Firebase folder signed in as u1, with a
 * known profile saved before each test. Each test changes state through a view model, waits on its
 * StateFlow, then reads the profile back through the repository to check what was stored. The
 * tests cover an edited name, an avatar uploaded and then removed, personalization fields with the
 * language switch, and the chosen offline voice. scope backs the temp DataStores and is cancelled
 * after each test, and the folder is then dropped.
 */
package co.lordanex.meli.feature.account.ui

import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.core.config.AppLanguage
import co.lordanex.meli.core.config.LanguageController
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.await
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.domain.usecase.DeleteUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.GetUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.SaveUserProfileUseCase
import co.lordanex.meli.feature.account.domain.usecase.UploadAvatarUseCase
import co.lordanex.meli.feature.account.dropFirebase
import co.lordanex.meli.feature.account.signedInFirebase
import co.lordanex.meli.feature.conversation.data.EspeakTtsPlayer
import co.lordanex.meli.feature.settings.data.SettingsRepository
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import firebase.FirebaseProvider
import java.io.File
import java.net.URI
import java.nio.file.Files
import kotlin.test.AfterTest
import kotlin.test.BeforeTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertNotNull
import kotlin.test.assertNull
import kotlin.test.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import okio.Path.Companion.toOkioPath

class ProfileScreensTest {
    private lateinit var dir: File
    private lateinit var repository: ProfileRepositoryImpl
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @BeforeTest
    fun signIn() {
        dir = signedInFirebase("u1")
        repository = ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth())
        // The starting profile has responsesPerPage 5 and createdAt 1000, which later checks
        // expect to stay where they are not edited.
        runBlocking { repository.saveUserProfile(UserProfile(uid = "u1", preferredName = "Dana", responsesPerPage = 5, createdAt = 1_000L)) }
    }

    @AfterTest
    fun cleanUp() {
        scope.cancel()
        dropFirebase(dir)
    }

    /**
     * Reads straight from the repository. getOrThrow rethrows a failed read, and !! fails the test
     * when no profile exists.
     */
    private fun storedProfile(): UserProfile = runBlocking { repository.getUserProfile().getOrThrow()!! }

    /**
     * Waits until loading ends, so uiState holds the stored profile before a test edits it or
     * reads it.
     */
    private fun editProfile() = EditProfileViewModel(
        GetUserProfileUseCase(repository), SaveUserProfileUseCase(repository),
        UploadAvatarUseCase(repository), DeleteUserProfileUseCase(repository),
    ).also { vm -> vm.uiState.await { !it.isLoading } }

    @Test
    fun changedNameIsSavedToTheProfile() {
        val vm = editProfile()
        assertEquals("Dana", vm.uiState.value.preferredName)
        vm.updatePreferredName("Noa")
        // The edited name counts as an unsaved change until saveProfile.
        assertTrue(vm.uiState.value.hasUnsavedChanges)
        vm.saveProfile()
        // successMessage appears once the save has finished, so the stored read below sees it.
        vm.uiState.await { it.successMessage != null }
        assertEquals("Noa", storedProfile().preferredName)
        // Saving keeps the original createdAt of 1000.
        assertEquals(1_000L, storedProfile().createdAt)
        // A screen opened afterwards loads the saved name.
        assertEquals("Noa", editProfile().uiState.value.preferredName)
    }

    @Test
    fun uploadedAvatarIsStoredThenRemoved() {
        val vm = editProfile()
        vm.uploadProfileImage(byteArrayOf(1, 2, 3))
        val url = vm.uiState.await { it.profile?.photoUrl != null }.profile!!.photoUrl!!
        assertEquals(url, storedProfile().photoUrl)
        // The photoUrl is a file URI, and the file it names holds exactly the three uploaded
        // bytes.
        assertTrue(File(URI(url)).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        vm.removeProfileImage()
        // Waits until the upload flag is clear and the URL is gone, so the stored read sees the
        // removal.
        vm.uiState.await { !it.isUploadingImage && it.profile?.photoUrl == null }
        assertNull(storedProfile().photoUrl)
        // Other fields stay.
        assertEquals("Dana", storedProfile().preferredName)
    }

    @Test
    fun personalizationChangeIsStoredAndSwitchesTheLanguage() {
        val store = PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("prefs").resolve("p.preferences_pb").toOkioPath()
        }
        val language = FakeLanguage()
        // FakeLanguage starts at HEBREW, so the switch to English can be seen.
        val vm = PersonalizationViewModel(GetUserProfileUseCase(repository), SaveUserProfileUseCase(repository), SettingsRepository(store), language)
        vm.state.await { !it.isLoading }

        vm.updateResponsesPerPage(9)
        // 9 is clamped to the top of 2..5, which gives 5.
        assertEquals(5, vm.state.value.responsesPerPage, "clamped to 2..5")
        vm.updateResponsesPerPage(3)
        // Surrounding spaces are expected to be trimmed before storing.
        vm.addAccessibilityNeed("  large text ")
        vm.updatePreferredLanguage("en")
        // Nothing is saving before saveProfile is called.
        assertFalse(vm.state.value.isSaving)
        vm.saveProfile()
        vm.state.await { it.successMessage != null }

        val saved = storedProfile()
        assertEquals(3, saved.responsesPerPage)
        assertEquals(listOf("large text"), saved.accessibilityNeeds)
        assertEquals("en", saved.preferredLanguage)
        // Saving "en" as the preferred language also switches the language controller to ENGLISH.
        assertEquals(AppLanguage.ENGLISH, language.language)
        // The save is expected to stamp updatedAt.
        assertNotNull(saved.updatedAt)
    }

    @Test
    fun offlineVoicesOfTheProfileLanguageAreListedAndTheChoiceIsTheBackupVoice() {
        val settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("prefs").resolve("p.preferences_pb").toOkioPath()
        })
        val spoken = mutableListOf<String>()
        // The audio player records the MIME type of each playback instead of playing it.
        val player = EspeakTtsPlayer(object : AudioPlayer {
            override suspend fun playBytes(bytes: ByteArray, type: String) { spoken += type }
            override suspend fun playResource(name: String) = Unit
            override fun stop() = Unit
        })
        val vm = OfflineVoicesViewModel(settings, GetUserProfileUseCase(repository), player)
        // The profile speaks Hebrew: only espeak-ng's Hebrew voices are offered.
        val voices = vm.uiState.await { it.voices.isNotEmpty() }.voices
        assertTrue(voices.all { it.languageCode == "he" })

        vm.saveVoice(voices.first())
        // Polls every 20 ms, up to 10 s, until a locale is stored and a sample has been played.
        runBlocking { kotlinx.coroutines.withTimeout(10_000) { while (settings.getLocale() == null || spoken.isEmpty()) kotlinx.coroutines.delay(20) } }
        assertEquals(voices.first().name, runBlocking { settings.getLocalTtsSettings().preferredVoiceName })
        // Choosing a voice plays exactly one sample, as WAV.
        assertEquals(listOf("audio/wav"), spoken)
    }

    /**
     * An in-memory LanguageController. language reads the flow's current value, so setLanguage
     * shows up through both.
     */
    private class FakeLanguage : LanguageController {
        private val flow = MutableStateFlow(AppLanguage.HEBREW)
        override val languageFlow: StateFlow<AppLanguage> = flow
        override val language: AppLanguage get() = flow.value
        override val needsLanguageChoice: Boolean = false
        override val isInitialized: Boolean = true
        override fun setLanguage(language: AppLanguage) {
            flow.value = language
        }
    }
}
