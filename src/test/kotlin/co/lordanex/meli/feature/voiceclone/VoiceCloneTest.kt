package co.lordanex.meli.feature.voiceclone

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import co.lordanex.meli.core.audio.AudioPlayer
import co.lordanex.meli.feature.account.StandInAuth
import co.lordanex.meli.feature.account.await
import co.lordanex.meli.feature.account.data.ProfileRepositoryImpl
import co.lordanex.meli.feature.account.domain.models.UserProfile
import co.lordanex.meli.feature.account.dropFirebase
import co.lordanex.meli.feature.account.signedInFirebase
import co.lordanex.meli.feature.settings.data.SettingsRepository
import co.lordanex.meli.feature.voiceclone.data.GenkitVoiceCloneServiceImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceCloneRepositoryImpl
import co.lordanex.meli.feature.voiceclone.data.VoiceSampleRecorder
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneStep
import co.lordanex.meli.feature.voiceclone.ui.VoiceCloneViewModel
import com.google.firebase.functions.FirebaseFunctionsException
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.JsonObject
import okio.Path.Companion.toOkioPath

class VoiceCloneTest {
    private lateinit var dir: File
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var repository: VoiceCloneRepositoryImpl
    private lateinit var settings: SettingsRepository
    private val played = mutableListOf<String>()

    @BeforeTest
    fun setUp() {
        dir = signedInFirebase("u5")
        val profiles = ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth())
        runBlocking { profiles.saveUserProfile(UserProfile(uid = "u5", preferredLanguage = "he")) }
        settings = SettingsRepository(PreferenceDataStoreFactory.createWithPath(scope = scope) {
            Files.createTempDirectory("prefs").resolve("p.preferences_pb").toOkioPath()
        })
        repository = VoiceCloneRepositoryImpl(
            FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth(),
            GenkitVoiceCloneServiceImpl(FirebaseProvider.functions()), scope,
        )
    }

    @AfterTest
    fun cleanUp() {
        scope.cancel()
        dropFirebase(dir)
    }

    private fun viewModel() = VoiceCloneViewModel(
        repository, VoiceSampleRecorder(),
        object : AudioPlayer {
            override suspend fun playBytes(bytes: ByteArray, type: String) {
                played += type
            }
            override suspend fun playResource(name: String) = Unit
            override fun stop() = Unit
        },
        settings,
        ProfileRepositoryImpl(FirebaseProvider.firestore(), FirebaseProvider.storage(), StandInAuth()),
    )

    /** Records from the virtual microphone until [seconds] have passed, then stops. */
    private fun VoiceCloneViewModel.record(seconds: Int) {
        setPermissionGranted(true)
        startRecording()
        uiState.await { it.isRecording }
        if (seconds > 0) uiState.await(seconds + 10L) { it.recordingSeconds >= seconds } else uiState.await { it.amplitude > 0f }
        stopRecording()
        uiState.await { it.step == VoiceCloneStep.PREVIEW }
    }

    private fun voiceDoc(id: String): JsonObject? = runBlocking {
        FirebaseProvider.firestore().collection("users").document("u5").collection("voice").document(id).get()
            .takeIf { it.exists }?.data<JsonObject>()
    }

    @Test
    fun tooShortRecordingIsRefused() {
        val vm = viewModel()
        vm.record(seconds = 0)
        vm.uploadSample()
        val state = vm.uiState.await { it.step == VoiceCloneStep.FAILED }
        assertTrue(state.errorMessage!!.contains("too short"))
        assertEquals(null, voiceDoc("clone"))
        // Retrying keeps the sample for another try.
        vm.restoreStep()
        assertEquals(VoiceCloneStep.PREVIEW, vm.uiState.value.step)
    }

    @Test
    fun recordedVoiceIsClonedListedUsedAndDeleted() {
        VirtualMicrophone.toneHz = 140.0
        val vm = viewModel()
        vm.record(seconds = 4)
        vm.playPreview()
        runBlocking { withTimeout(5_000) { while (played.isEmpty()) delay(20) } }
        assertEquals(listOf("audio/wav"), played)
        vm.uploadSample()
        vm.uiState.await { it.step == VoiceCloneStep.READY && it.hasExistingClone && it.versionsCount == 1 }

        // The clone document holds a voice derived from the sample's pitch.
        val doc = voiceDoc("clone")!!
        assertEquals("ready", doc["status"]!!.jsonPrimitive.content)
        assertEquals(140.0, doc["pitchHz"]!!.jsonPrimitive.content.toDouble(), 5.0)
        assertEquals("he+m3", doc["espeakVoice"]!!.jsonPrimitive.content)
        assertEquals("clone", voiceDoc("selection")!!["activeCloneId"]!!.jsonPrimitive.content)
        assertTrue(repository.getActiveVoice().isReady)

        vm.setVoiceCloneEnabled(true)
        vm.uiState.await { it.useClonedVoice }
        assertTrue(runBlocking { settings.getSubtitles() })

        vm.deleteClonedVoice()
        vm.uiState.await { it.step == VoiceCloneStep.INTRO && it.versionsCount == 0 && !it.useClonedVoice }
        assertEquals(null, voiceDoc("clone"))
        assertFalse(repository.getActiveVoice().isReady)
    }

    @Test
    fun atMostThreeVersionsAreKept() = runBlocking {
        val vm = viewModel()
        suspend fun cloneTone(hz: Double): Result<String> {
            val path = repository.uploadSample(toneWav(hz, 4.0), "audio/wav", 4000).getOrThrow()
            return repository.cloneVoice(path, "audio/wav", 4, "he", "v1", "he")
        }
        listOf(120.0, 200.0, 150.0).forEach { assertEquals("ready", cloneTone(it).getOrThrow()) }
        val versions = repository.versions.first { it.versions.size == 3 }
        assertEquals(listOf(1, 2, 3), versions.versions.map { it.version })
        assertEquals("clone_3", versions.activeCloneId)
        assertEquals("he+f3", voiceDoc("clone_2")!!["espeakVoice"]!!.jsonPrimitive.content)

        val state = vm.uiState.await { it.versionsCount == 3 && it.step == VoiceCloneStep.READY }
        assertFalse(state.canAddVersion)
        vm.resetToIntro()
        assertEquals(VoiceCloneStep.READY, vm.uiState.value.step)
        val refused = cloneTone(130.0).exceptionOrNull() as FirebaseFunctionsException
        assertEquals(FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED, refused.code)

        // Deleting the active version frees a place and makes the newest remaining one active.
        repository.deleteClone().getOrThrow()
        val after = repository.versions.first { it.versions.size == 2 }
        assertEquals("clone_2", after.activeCloneId)
        assertEquals("ready", cloneTone(110.0).getOrThrow())
        assertEquals(3, voiceDoc("clone_3")!!["version"]!!.jsonPrimitive.content.toInt())
    }
}
